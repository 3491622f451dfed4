/*
 * Runs LiveActivity against TestServer stub data: each of its four tab fragments loads a list from
 * a link in the checklivesport.php reply, rows open the player, news and troll screens, and the
 * fball.json check can send the app home or prompt for an update. Tabs are made by the pager and
 * fill from network replies, so tests wait with TestServer.await. list() is null until a tab's
 * fragment has a view, and opened() reads the class of the next started activity.
 */
package com.cyroro.footballlive.ui.live;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.cyroro.footballlive.MainActivity;
import com.cyroro.footballlive.R;
import com.cyroro.footballlive.TestServer;
import com.cyroro.footballlive.Ui;
import com.cyroro.footballlive.ui.live.highlight.HighLightFragment;
import com.cyroro.footballlive.ui.live.livemath.LiveMatchFragment;
import com.cyroro.footballlive.ui.live.news.NewsFragment;
import com.cyroro.footballlive.ui.live.troll.TrollFragment;
import com.cyroro.footballlive.ui.livemath_play.LiveMathPlayerActivity;
import com.cyroro.footballlive.ui.news.NewsActivity;
import com.cyroro.footballlive.ui.troll.TrollActivity;
import com.cyroro.footballlive.ui.views.item.ConfirmDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older home, its four tabs and NewsActivity. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    @Rule
    public final TestServer server = new TestServer();
    private LiveActivity activity;

    private RecyclerView list(Class<? extends Fragment> type) {
        return Ui.list(activity, type);
    }

    private String opened() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fourTabsFetchTheirOwnLinksAndRowsOpenTheirScreens() throws Exception {
        activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // Waits until all four tabs exist and each list holds three rows, as in the stub data
        // files.
        TestServer.await(() -> {
            for (Class<? extends Fragment> type : new Class[]{LiveMatchFragment.class, HighLightFragment.class,
                    NewsFragment.class, TrollFragment.class}) {
                if (list(type) == null || list(type).getAdapter().getItemCount() != 3) {
                    return false;
                }
            }
            return true;
        });
        // One more second of looper time lets delayed posts run before rows are touched.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(4, ((CustomViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());

        // The first live row's tvLink1 opens the player with that row's stream link under
        // arg_url_player.
        Ui.row(list(LiveMatchFragment.class), 0).findViewById(R.id.tvLink1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveMathPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://stream.example/old/arsenal-chelsea-hd.m3u8", player.getStringExtra("arg_url_player"));

        // Highlight rows pass their link under arg_url_player_two instead.
        Ui.tapRow(list(HighLightFragment.class), 0);
        assertEquals("http://video.example/old/hl1-part2.mp4", shadowOf(activity).getNextStartedActivity().getStringExtra("arg_url_player_two"));

        // Row 1 is tapped, so the expected title is the second news item's.
        Ui.tapRow(list(NewsFragment.class), 1);
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("Coach signs a new three-year deal", news.getStringExtra("arg_title_news"));

        Ui.tapRow(list(TrollFragment.class), 0);
        assertEquals(TrollActivity.class.getName(), opened());

        // Counting requests before the click lets the wait check that imgNext led to at least five
        // more; which URLs they hit is not checked.
        int requests = server.server.getRequestCount();
        activity.findViewById(R.id.imgNext).performClick();
        TestServer.await(() -> server.server.getRequestCount() >= requests + 5);
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTabWhoseLinkIsEmptyOrFailsShowsTheErrorText() throws Exception {
        // The highlight link is empty, the news link points at gone.php, which the test expects to
        // fail, and the troll link is answered with status 500.
        server.answers.put("checklivesport.php", TestServer.json("{\"link_live\":\"http://data.example/xwc18/live.php\","
                + "\"link_highlight\":\"\",\"link_news\":\"http://data.example/xwc18/gone.php\",\"link_troll\":\"http://data.example/xwc18/troll.php\"}"));
        server.answers.put("troll.php", new MockResponse().setResponseCode(500));
        activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // All three failing tabs must show their error text while the live tab still fills its
        // three rows, so one failure does not block the others.
        TestServer.await(() -> list(TrollFragment.class) != null
                && Ui.fragment(activity, TrollFragment.class).getView().findViewById(R.id.tvError).getVisibility() == View.VISIBLE
                && Ui.fragment(activity, NewsFragment.class).getView().findViewById(R.id.tvError).getVisibility() == View.VISIBLE
                && list(LiveMatchFragment.class).getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, Ui.fragment(activity, HighLightFragment.class).getView().findViewById(R.id.tvError).getVisibility());
        assertEquals(View.GONE, Ui.fragment(activity, LiveMatchFragment.class).getView().findViewById(R.id.tvError).getVisibility());

        // An empty live link shows the error text with no spinner left over it.
        server.answers.put("checklivesport.php", TestServer.json("{\"link_live\":\"\"}"));
        activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        TestServer.await(() -> list(LiveMatchFragment.class) != null);
        View live = Ui.fragment(activity, LiveMatchFragment.class).getView();
        assertEquals(View.VISIBLE, live.findViewById(R.id.tvError).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.rlProgress).getVisibility());
    }

    @Test
    public void getLinkReloadsPastAMatchWithoutAnId() throws Exception {
        // Two matches, the first without an id and the second with id m1.
        server.answers.put("live.php", TestServer.json("{\"data\":[{\"url\":\"u\"},{\"id\":\"m1\",\"url\":\"u\"}]}"));
        activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        TestServer.await(() -> list(LiveMatchFragment.class) != null && list(LiveMatchFragment.class).getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        int requests = server.server.getRequestCount();
        // Clicking get-link on row 1, the match with an id, starts the reload.
        Ui.row(list(LiveMatchFragment.class), 1).findViewById(R.id.tvGetLink).performClick();
        // The second request comes after the list was emptied for the reload.
        TestServer.await(() -> server.server.getRequestCount() >= requests + 2
                && list(LiveMatchFragment.class).getAdapter().getItemCount() == 2);
    }

    @Test
    public void theRemoteCheckSendsItHomeOrAsksForAnUpdate() throws Exception {
        // allowRun false alone is enough to send the screen back to MainActivity.
        server.answers.put("fball.json", TestServer.json("{\"allowRun\":false}"));
        activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        TestServer.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), opened());

        // force_update 5 with packageName p brings up the update dialog, whose positive button
        // opens the store page for p.
        server.answers.put("fball.json", TestServer.json("{\"allowRun\":true,\"force_update\":5,\"packageName\":\"p\"}"));
        activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals("market://details?id=p", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void newsActivityShowsTheArticleFromItsExtras() {
        // The activity takes the title and the HTML body from these two extras and needs no
        // server.
        Intent intent = new Intent().putExtra("arg_title_news", "Title").putExtra("arg_content_news", "<b>Body</b>");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        assertEquals("Title", Ui.text(news.findViewById(R.id.header), R.id.tvTitle));
        // The body reaches the WebView through loadDataWithBaseURL; contains allows for extra
        // markup around it.
        assertTrue(shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("<b>Body</b>"));
    }
}
