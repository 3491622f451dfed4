/*
 * A LinearLayout that inflates the admodbanner layout, keeps the AdView found inside it and passes
 * load and lifecycle calls on to that AdView. Callers set a BannerListener, call loadAd to request
 * a banner, and mirror the activity lifecycle through pause, resume and destroy. The listener
 * field is read only when an ad callback fires, so a listener set after loadAd still hears that
 * load's outcome.
 */
package com.cyroro.footballlive.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyroro.footballlive.R;

public class AdModBanner extends LinearLayout {
    /**
     * Assigned once in initView from the inflated layout; pause, resume and destroy check it for
     * null before use.
     */
    private AdView adView;

    /**
     * Receives the success or failure of a loadAd request; onAdFailed carries no error code.
     */
    public interface BannerListener {
        void onAdLoaded();

        void onAdFailed();
    }

    private BannerListener listener;

    public AdModBanner(Context context) {
        this(context, null);
    }

    public AdModBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once whichever constructor is
     * used.
     */
    public AdModBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // the single child of this LinearLayout.
        View viewMain = LayoutInflater.from(context).inflate(R.layout.admodbanner, this, false);
        addView(viewMain);

        this.adView = viewMain.findViewById(R.id.adViewBanner);
    }

    /**
     * Returns this so a call such as setListener(l).loadAd(ctx) can be chained.
     */
    public AdModBanner setListener(BannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void pause() {
        if (adView != null)
            adView.pause();
    }

    /**
     * The listener is attached after loadAd is called. Its onAdLoaded and onAdFailedToLoad callbacks
     * report to BannerListener before calling super.
     */
    public void loadAd(final Context context) {
        // Each call builds a new default request, so calling loadAd twice sends two requests.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Each call installs a new AdListener, replacing the one from any earlier loadAd.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null)
                    listener.onAdLoaded();
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                if (listener != null)
                    listener.onAdFailed();
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    public void resume() {
        if (adView != null)
            adView.resume();
    }

    public void destroy() {
        if (adView != null)
            adView.destroy();
    }
}
