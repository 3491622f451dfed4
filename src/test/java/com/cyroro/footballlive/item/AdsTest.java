package com.cyroro.footballlive.item;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyroro.footballlive.R;
import com.cyroro.footballlive.ui.news.NewsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12 with the ad stand-in, which never fills. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** The manager lives as long as the process; a test starts with a fresh one, as a new process would. */
    @Before
    public void newProcess() throws Exception {
        Field instance = InterstitialAdManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theBannerRowHidesWhenNoAdLoadsAndTheInterstitialAsksAgainShowingNothing() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, new Intent()).setup().get();
        View ads = activity.findViewById(R.id.lnAds);
        assertEquals(View.VISIBLE, ads.getVisibility());
        final List<String> interstitial = new ArrayList<>();
        InterstitialAdManager.getInstance().setListener(new InterstitialAdManager.InterstitialListener() {
            @Override
            public void onAdClosed() {
                interstitial.add("closed");
            }

            @Override
            public void onAdUnavailable() {
                interstitial.add("unavailable");
            }
        });

        shadowOf(Looper.getMainLooper()).idleFor(3500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, ads.getVisibility());
        // Each failed load is followed by a new request, which fails in turn.
        assertTrue(interstitial.size() >= 3);
        assertEquals(Collections.nCopies(interstitial.size(), "unavailable"), interstitial);
    }
}
