/*
 * Robolectric tests that start LiveMathPlayerActivity and LiveMathPlayerFullScreenActivity with
 * player extras, then check the ExoPlayer on the player view, the part selectors, dialogs, toasts
 * and returned results. The helpers build a two-part highlight intent, read the current player
 * from the view, and tap bound controls while advancing the main looper. Many assertions compare
 * player identity with assertNotSame, because the activity swaps in a new SimpleExoPlayer rather
 * than reusing the old one. The full-screen tests run both directions: the inline screen starting
 * full screen for a result, and full screen handing its result back.
 */
package com.cyroro.footballlive.ui.livemath_play;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyroro.footballlive.R;
import com.cyroro.footballlive.Ui;
import com.cyroro.footballlive.item.AdModBanner;
import com.cyroro.footballlive.ui.player.PlayerManager;
import com.cyroro.footballlive.ui.views.item.ConfirmDialog;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inline and the full-screen player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Later assertions compare extras and results with these two URLs, so the full-screen tests
     * depend on them staying distinct.
     */
    private static final String PART1 = "http://video.example/hl1-part1.mp4";
    private static final String PART2 = "http://video.example/hl1-part2.mp4";

    /**
     * With both URLs and the highlight flag set, the tests expect tvPart2 to be visible and
     * tvPart1 to start selected.
     */
    private static Intent highlight() {
        return new Intent().putExtra("arg_url_player", PART1).putExtra("arg_url_player_two", PART2)
                .putExtra("arg_from_high_light", true);
    }

    /**
     * The player is read from the view on every call rather than cached, because the activity can
     * replace it; tests hold an earlier reference only to prove that replacement happened.
     */
    private static SimpleExoPlayer player(Activity activity) {
        return ((SimpleExoPlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    /** A tap on a bound control; ButterKnife takes the next tap once the looper has run. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without this 10 ms advance, a second tap in the same test would be ignored; the tvPart2
        // and then tvPart1 taps in the highlight test rely on it.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
    }

    private static boolean selected(Activity activity, int part) {
        return activity.findViewById(part).isSelected();
    }

    @Test
    public void aLiveUrlPlaysWithItsControls() {
        Intent intent = new Intent().putExtra("arg_url_player", "http://vtv.stream.example/vtv6.m3u8");
        LiveMathPlayerActivity activity = Robolectric.buildActivity(LiveMathPlayerActivity.class, intent).setup().get();
        SimpleExoPlayer first = player(activity);
        assertTrue(first.getPlayWhenReady());
        assertEquals("Copyright VTV", Ui.text(activity.getWindow().getDecorView(), R.id.tvCopyRight));
        assertEquals(View.GONE, activity.findViewById(R.id.llProgress).getVisibility());

        // This is a plain click with no looper idle, so the spinner is checked before any queued
        // player state changes are delivered.
        activity.findViewById(R.id.exo_play).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_view).getVisibility());
        // The stand-in reports buffering, then ready: the spinner goes.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_view).getVisibility());
        // After the idle, the play button has built a new player, so the one read at setup is no
        // longer on the view.
        assertNotSame(first, player(activity));

        tap(activity, R.id.imgRefresh);
        assertTrue(player(activity).getPlayWhenReady());
        tap(activity, R.id.imgClose);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playingAgainReleasesTheEarlierPlayer() {
        // The idle lets the activity's own player settle before a second, separate PlayerManager
        // starts its players.
        LiveMathPlayerActivity activity = Robolectric.buildActivity(LiveMathPlayerActivity.class, highlight()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> states = new ArrayList<>();
        // This manager is separate from the activity's, and only onReady is recorded, so the list
        // counts how many of its players reached ready.
        PlayerManager manager = new PlayerManager(activity);
        manager.setCallback(new PlayerManager.PlayerCallback() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onBuffering() {
            }

            @Override
            public void onIdle() {
            }

            @Override
            public void onReady() {
                states.add("ready");
            }

            @Override
            public void onEnded() {
            }
        });
        SimpleExoPlayerView view = activity.findViewById(R.id.player_view);
        manager.play(view, PART1, true);
        // The second play comes before the looper runs, so the first player is released before any
        // of its state changes are delivered.
        manager.play(view, PART2, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the second player is left to report.
        assertEquals(Collections.singletonList("ready"), states);
    }

    @Test
    public void anEmptyUrlShowsTheErrorDialog() {
        // The dialog is raised during setup, so it can be checked without idling the looper.
        LiveMathPlayerActivity activity = Robolectric.buildActivity(LiveMathPlayerActivity.class,
                new Intent().putExtra("arg_url_player", "")).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals(activity.getString(R.string.error_url),
                Ui.text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_message));
    }

    @Test
    public void aHighlightSwitchesPartsAndMovesOnAtTheEndOfPartOne() {
        LiveMathPlayerActivity activity = Robolectric.buildActivity(LiveMathPlayerActivity.class, highlight()).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPart2).getVisibility());
        assertTrue(selected(activity, R.id.tvPart1));

        tap(activity, R.id.tvPart2);
        assertTrue(selected(activity, R.id.tvPart2));
        assertFalse(selected(activity, R.id.tvPart1));
        tap(activity, R.id.tvPart1);
        assertTrue(selected(activity, R.id.tvPart1));

        // The first onEnded on part 1 moves to part 2. A second onEnded on part 2 leaves part 2
        // selected and does not go back to part 1.
        activity.onEnded();
        assertTrue(selected(activity, R.id.tvPart2));
        activity.onEnded();
        assertTrue(selected(activity, R.id.tvPart2));
    }

    @Test
    public void anErrorOrIdleToastsAndTheNextPlayRebuildsThePlayer() {
        LiveMathPlayerActivity activity = Robolectric.buildActivity(LiveMathPlayerActivity.class, highlight()).setup().get();
        SimpleExoPlayer first = player(activity);
        // onError toasts error_url and pauses the current player; the next play tap builds a fresh
        // player that plays. onIdle below is expected to cause the same rebuild.
        activity.onError("broken");
        assertEquals(activity.getString(R.string.error_url), ShadowToast.getTextOfLatestToast());
        assertFalse(first.getPlayWhenReady());
        tap(activity, R.id.exo_play);
        assertNotSame(first, player(activity));
        assertTrue(player(activity).getPlayWhenReady());

        SimpleExoPlayer second = player(activity);
        activity.onIdle();
        tap(activity, R.id.exo_play);
        assertNotSame(second, player(activity));
    }

    @Test
    public void fullScreenOpensForAResultAndItsResultIsTakenBack() {
        LiveMathPlayerActivity activity = Robolectric.buildActivity(LiveMathPlayerActivity.class, highlight()).setup().get();
        SimpleExoPlayer part1 = player(activity);
        // The seek to 4000 ms becomes arg_player_position in the request-code-100 intent, and the
        // inline player is paused while full screen is open.
        part1.seekTo(4000);
        tap(activity, R.id.imgFull);
        ShadowActivity.IntentForResult full = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, full.requestCode);
        assertEquals(PART1, full.intent.getStringExtra("arg_url_player"));
        assertEquals(4000, full.intent.getIntExtra("arg_player_position", 0));
        assertFalse(player(activity).getPlayWhenReady());

        // The result names part 2 at 9000 ms and playing, so the activity selects tvPart2, builds
        // a new player, seeks it to 9000 and plays.
        shadowOf(activity).receiveResult(full.intent, Activity.RESULT_OK, new Intent()
                .putExtra("arg_url_player", PART2).putExtra("arg_player_position", 9000).putExtra("arg_player_playing", true));
        assertTrue(selected(activity, R.id.tvPart2));
        // Part 2 was chosen in full screen: part 1's player makes way for a new one.
        assertNotSame(part1, player(activity));
        assertTrue(player(activity).getPlayWhenReady());
        assertEquals(9000, player(activity).getCurrentPosition());
    }

    @Test
    public void fullScreenStartsWhereTheInlinePlayerWasAndBackReturnsTheResult() {
        // Here arg_url_player holds the current part, part 2, and arg_url_player_one holds part 1,
        // the reverse of the inline intent; the position 5000 is restored on the new player.
        Intent intent = highlight().putExtra("arg_url_player", PART2).putExtra("arg_url_player_one", PART1)
                .putExtra("arg_player_position", 5000);
        LiveMathPlayerFullScreenActivity activity = Robolectric.buildActivity(LiveMathPlayerFullScreenActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAction).getVisibility());
        assertTrue(selected(activity, R.id.tvPart2));
        assertEquals(5000, player(activity).getCurrentPosition());

        // Closing returns RESULT_OK with the current URL, the position (still 5000 after only a 10
        // ms idle) and playing set to true.
        tap(activity, R.id.imgCloseAction);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(PART2, result.getStringExtra("arg_url_player"));
        assertEquals(5000, result.getIntExtra("arg_player_position", 0));
        assertTrue(result.getBooleanExtra("arg_player_playing", false));
    }

    @Test
    public void theFullScreenAdRowShowsAtMostOnceInFiveMinutesAndCloses() throws Exception {
        LiveMathPlayerFullScreenActivity activity = Robolectric.buildActivity(LiveMathPlayerFullScreenActivity.class,
                new Intent().putExtra("arg_url_player", "http://stream.example/a.m3u8")).setup().get();
        // The private listener is read by reflection so the test can fire onAdLoaded and
        // onAdFailed directly, with no ad being loaded.
        Field field = AdModBanner.class.getDeclaredField("listener");
        field.setAccessible(true);
        AdModBanner.BannerListener banner = (AdModBanner.BannerListener) field.get(activity.getAdBanner());
        View ads = activity.findViewById(R.id.lnAds);

        // Worked trace: at +5 min a load shows the row and the close button hides it; at +9 min a
        // load is ignored, because only 4 minutes have passed since the last showing; at +10 min
        // it shows again, and onAdFailed hides it.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        banner.onAdLoaded();
        assertEquals(View.VISIBLE, ads.getVisibility());
        tap(activity, R.id.imgCloseAd);
        assertEquals(View.GONE, ads.getVisibility());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        banner.onAdLoaded();
        assertEquals(View.GONE, ads.getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        banner.onAdLoaded();
        assertEquals(View.VISIBLE, ads.getVisibility());
        banner.onAdFailed();
        assertEquals(View.GONE, ads.getVisibility());
    }
}
