/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is ever filled. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final NoFill noFill = new NoFill();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        noFill.load();
    }

    public void setAdListener(AdListener listener) {
        noFill.listener = listener;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        noFill.cancel();
    }
}
