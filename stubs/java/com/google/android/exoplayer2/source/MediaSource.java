/* Stand-in for ExoPlayer 2 (not served in the version this code calls): no decoding. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** The media a factory made for one uri. */
public class MediaSource {
    final Uri uri;

    public MediaSource(Uri uri) {
        this.uri = uri;
    }
}
