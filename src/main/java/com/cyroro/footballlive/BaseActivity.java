/*
 * Base screen that other activities extend for a banner ad and full-screen ads. The banner is
 * optional: it exists only after a subclass calls initAdBanner, and the lifecycle overrides skip
 * it while it is null. showAd relies on the static VersionUtils.checked flag, so the first call in
 * the process behaves differently from later ones. Results of later full-screen ads reach the
 * subclass through the AdListener set with setAdListener.
 */
package com.cyroro.footballlive;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyroro.footballlive.item.AdModBanner;
import com.cyroro.footballlive.item.InterstitialAdManager;
import com.cyroro.footballlive.util.VersionUtils;

public class BaseActivity extends AppCompatActivity implements AdModBanner.BannerListener {
    private AdModBanner adBanner;

    /**
     * Call only after setContentView, because the layout must already contain the adModBanner
     * view.
     */
    public void initAdBanner() {
        adBanner = findViewById(R.id.adModBanner);
        adBanner.setListener(this);
        adBanner.loadAd(this);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed() {
    }

    public AdModBanner getAdBanner() {
        return adBanner;
    }

    /**
     * The first call in the process only sets the flag and calls show with false, and it installs
     * no listener. Each later call passes true and forwards close or unavailable events to the
     * AdListener.
     */
    public void showAd() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        if (!VersionUtils.checked) {
            VersionUtils.checked = true;
            manager.show(this, false);
        } else {
            manager.show(this, true);
            manager.setListener(new InterstitialAdManager.InterstitialListener() {
                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onAdUnavailable() {
                    if (listener != null) {
                        listener.onAdFailed();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is null unless initAdBanner ran, so these checks keep activities without a
        // banner working.
        if (adBanner != null) adBanner.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adBanner != null) adBanner.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adBanner != null) adBanner.resume();
    }

    /**
     * May be null; both forwarding callbacks check it before use.
     */
    private AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public interface AdListener {
        void onAdClosed();

        void onAdFailed();
    }
}
