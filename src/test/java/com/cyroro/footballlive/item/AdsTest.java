package com.cyroro.footballlive.item;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyroro.footballlive.BaseActivity;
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
import static org.robolectric.Shadows.shadowOf;

/** The banner and the interstitial with the ad stand-in, which never fills. */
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
    public void theBannerRowHidesWhenNoAdLoadsAndTheScreenHearsTheInterstitialFailOnce() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, new Intent()).setup().get();
        View ads = activity.findViewById(R.id.lnAds);
        assertEquals(View.VISIBLE, ads.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, ads.getVisibility());

        final List<String> interstitial = new ArrayList<>();
        activity.setAdListener(new BaseActivity.AdListener() {
            @Override
            public void onAdClosed() {
                interstitial.add("closed");
            }

            @Override
            public void onAdFailed() {
                interstitial.add("failed");
            }
        });
        activity.showAd();
        shadowOf(Looper.getMainLooper()).idleFor(3500, TimeUnit.MILLISECONDS);
        // The failed load is not asked again until the next show.
        assertEquals(Collections.singletonList("failed"), interstitial);
    }
}
