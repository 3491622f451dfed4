/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is ever filled. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers every load with onAdFailedToLoad(ERROR_CODE_NO_FILL) a second later on the main thread. */
class NoFill {
    private final Handler handler = new Handler(Looper.getMainLooper());
    AdListener listener;
    boolean loading;

    void load() {
        loading = true;
        handler.postDelayed(() -> {
            loading = false;
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }, 1000);
    }

    void cancel() {
        handler.removeCallbacksAndMessages(null);
        loading = false;
    }
}
