/*
 * Starts the interstitial ad manager and then sets up Firebase once, when the application process
 * is created, before any activity runs.
 */
package com.cyroro.footballlive;

import android.app.Application;

import com.cyroro.footballlive.item.InterstitialAdManager;
import com.cyroro.footballlive.util.FirebaseManager;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        InterstitialAdManager.getInstance().show(this, false);
        FirebaseManager.getInstance().init(this);
    }
}
