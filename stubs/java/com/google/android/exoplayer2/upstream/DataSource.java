/* Stand-in for ExoPlayer 2 (not served in the version this code calls): no decoding. */
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
