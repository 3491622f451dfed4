package com.cyroro.footballlive.item;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyroro.footballlive.R;
import com.cyroro.footballlive.util.ConnectivityUtils;

/**
 * Process-wide singleton holding one interstitial. pendingShow records a show request. adOpened is
 * set true in the listener's onAdOpened and false in onAdClosed or on a failed load.
 */
public class InterstitialAdManager {
    private InterstitialAd interstitial;
    private boolean adOpened;
    private boolean pendingShow;
    private static InterstitialAdManager sInstance;

    public interface InterstitialListener {
        void onAdClosed();

        void onAdUnavailable();
    }

    private InterstitialListener listener;

    public static InterstitialAdManager getInstance() {
        if (sInstance == null)
            sInstance = new InterstitialAdManager();
        return sInstance;
    }

    /**
     * Load ads interstitial
     */
    private void loadAd(Context context) {
        // With no ad object or no network, this reports unavailable instead of sending a request.
        if (interstitial == null || !ConnectivityUtils.isOnline(context)) {
            notifyListener();
            return;
        }
        // A request is sent only while interstitial.isLoading() is false; otherwise the listener hears
        // unavailable.
        if (!interstitial.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        } else {
            notifyListener();
        }
    }

    private void showIfReady() {
        // Every early return reports unavailable, including when no show was requested.
        // pendingShow is cleared only after show() is called.
        if (interstitial == null || !interstitial.isLoaded() || adOpened || !pendingShow) {
            notifyListener();
            return;
        }

        interstitial.show();
        pendingShow = false;
    }

    private void notifyListener() {
        if (listener != null)
            listener.onAdUnavailable();
    }

    public InterstitialAdManager setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Show ads interstitial
     */
    public void show(final Context context, boolean wantShow) {
        // A false wantShow leaves an earlier pending request in place.
        if (wantShow) {
            this.pendingShow = true;
        }

        // When no ad is ready, the request is dropped and a new InterstitialAd replaces the old
        // one, unless interstitial.isLoading() is true.
        if (interstitial != null && !adOpened && interstitial.isLoaded()) {
            showIfReady();
        } else {
            pendingShow = false;
            if (interstitial != null && interstitial.isLoading()) {
                notifyListener();
                return;
            }

            interstitial = new InterstitialAd(context);
            String adsUnid = context.getString(R.string.ads_full_screen);
            interstitial.setAdUnitId(adsUnid);

            if (!ConnectivityUtils.isOnline(context)) {
                notifyListener();
                return;
            }

            loadAd(context);

            // onAdOpened and onAdClosed each request again through loadAd with the context captured
            // here; a failure waits for the next show. onAdLoaded tries showIfReady and then reports onAdClosed.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    showIfReady();
                    if (listener != null)
                        listener.onAdClosed();
                    pendingShow = false;

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    adOpened = false;
                    notifyListener();
                    super.onAdFailedToLoad(i);
                    pendingShow = false;
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    adOpened = true;
                    loadAd(context);
                    pendingShow = false;
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    adOpened = false;
                    loadAd(context);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                }
            });
        }
    }

}
