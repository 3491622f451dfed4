/*
 * Robolectric tests of LiveNewsActivity and the screens it opens, run against TestServer, a JUnit
 * rule whose answers map lets a test replace the reply for a path such as checkv3.php,
 * datanews.php, newsall.php or fball.json before the activity is built. open() builds the home
 * screen and waits until each of the four tab lists holds three rows, so most tests start from a
 * loaded pager. Started intents are taken from the activity's shadow and passed back to
 * Robolectric to build NewsDetailActivity, TrollActivity or the player. Offline cases clear the
 * active network on the ConnectivityManager shadow before setup.
 */
package com.cyroro.footballlive.ui.news_server;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroro.footballlive.R;
import com.cyroro.footballlive.TestServer;
import com.cyroro.footballlive.Ui;
import com.cyroro.footballlive.ui.livemath_play.LiveMathPlayerActivity;
import com.cyroro.footballlive.ui.news_server.news.NewsDetailActivity;
import com.cyroro.footballlive.ui.troll.TrollActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.cyroro.footballlive.ui.news_server.hightligh.HighLightNewsFragment;
import com.cyroro.footballlive.ui.news_server.livemath.LiveMatchNewsFragment;
import com.cyroro.footballlive.ui.news_server.news.NewsNewsFragment;
import com.cyroro.footballlive.ui.news_server.troll.TrollNewsFragment;
import com.cyroro.footballlive.ui.views.item.ConfirmDialog;
import com.cyroro.footballlive.ui.views.item.InfoDialog;
import com.cyroro.footballlive.ui.views.item.ListItemDecoration;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news-server home, its live and highlight tabs and its info dialog. */
@RunWith(RobolectricTestRunner.class)
public class LiveNewsActivityTest {
    /**
     * Each test gets its own server. answers overrides replies, and server.server counts and
     * records the requests it receives.
     */
    @Rule
    public final TestServer server = new TestServer();
    private LiveNewsActivity activity;

    /**
     * The await conditions check this for null before reading a count, because a tab's list may
     * not exist yet while loading.
     */
    private RecyclerView list(Class<? extends Fragment> type) {
        return Ui.list(activity, type);
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(LiveNewsActivity.class).setup().get();
        // Polls until all four lists exist with exactly three items; a missing list or any other
        // count keeps it waiting.
        TestServer.await(() -> {
            for (Class<? extends Fragment> type : new Class[]{LiveMatchNewsFragment.class,
                    HighLightNewsFragment.class, NewsNewsFragment.class, TrollNewsFragment.class}) {
                if (list(type) == null || list(type).getAdapter().getItemCount() != 3) {
                    return false;
                }
            }
            return true;
        });
        // A person takes a moment before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /**
     * The activity reads connectivity during setup, so this must run before buildActivity. The
     * network stays off for the rest of the test.
     */
    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    private void tapTab(NavigationTabStrip strip, int index) {
        // Layout comes first so the strip has a real width. x is the centre of one of four equal
        // tabs; for example, width 400 and index 2 gives 400 × 2.5 / 4 = 250.
        Ui.layout(activity);
        float x = strip.getWidth() * (index + 0.5f) / 4;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a single tap; y = 10 keeps it inside the
        // strip.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private String headerTitle() {
        return Ui.text(activity.findViewById(R.id.header), R.id.tvTitle);
    }

    private int headerIcon() {
        // This compares the resource id the drawable was created from, so it can be checked
        // against R.drawable constants.
        return shadowOf(((ImageView) activity.findViewById(R.id.imgHeader)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fourTabsMoveWithTheStripAndTheHeaderAndReloadFetchesAgain() throws Exception {
        open();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        NavigationTabStrip strip = activity.findViewById(R.id.nts);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Troll", pager.getAdapter().getPageTitle(3));

        // A tap on the strip moves the pager and updates the header. imgNext is hidden on the News
        // tab.
        tapTab(strip, 2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("News", headerTitle());
        assertEquals(R.drawable.ic_new, headerIcon());
        assertEquals(View.GONE, activity.findViewById(R.id.imgNext).getVisibility());

        // Changing the pager directly must move the strip's index too, so the two stay in sync in
        // both directions.
        pager.setCurrentItem(3);
        assertEquals(3, strip.getTabIndex());
        assertEquals("Troll", headerTitle());
        assertEquals(R.drawable.ic_troll, headerIcon());

        pager.setCurrentItem(0);
        assertEquals(0, strip.getTabIndex());
        assertEquals(R.drawable.ic_live, headerIcon());
        // imgNext on the live tab reloads; the wait passes once at least two more requests reach
        // the server.
        int requests = server.server.getRequestCount();
        activity.findViewById(R.id.imgNext).performClick();
        TestServer.await(() -> server.server.getRequestCount() >= requests + 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewPager).getVisibility());
    }

    @Test
    public void aFailedOrEmptyConfigShowsTheErrorText() throws Exception {
        // Both a 500 status and a JSON null body must end with tvError shown and llTab hidden.
        // Each pass builds a fresh activity on the new reply.
        for (MockResponse config : new MockResponse[]{new MockResponse().setResponseCode(500), TestServer.json("null")}) {
            server.answers.put("checkv3.php", config);
            activity = Robolectric.buildActivity(LiveNewsActivity.class).setup().get();
            TestServer.await(() -> activity.findViewById(R.id.tvError).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.llTab).getVisibility());
        }
    }

    @Test
    public void offlineShowsTheNoNetworkDialog() {
        // The dialog is shown during setup, with no looper idle needed.
        goOffline();
        activity = Robolectric.buildActivity(LiveNewsActivity.class).setup().get();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.no_network), Ui.text(dialog.findViewById(android.R.id.content), R.id.tv_message));
    }

    @Test
    public void liveRowsShowTheMatchAndOpenTheirLinks() throws Exception {
        open();
        RecyclerView live = list(LiveMatchNewsFragment.class);
        View first = Ui.row(live, 0);
        assertEquals("2 - 1", Ui.text(first, R.id.tvScore));
        assertEquals("67'", Ui.text(first, R.id.tvTime));
        assertEquals("Arsenal", Ui.text(first, R.id.tvNameHome));
        assertEquals("England", Ui.text(first, R.id.tvType));
        assertEquals("LIVE", Ui.text(first, R.id.tvStatus));
        // For the first match in the default data, tvLink3 is shown and tvLink4 is hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvLink3).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tvLink4).getVisibility());
        assertEquals("Get link again", Ui.text(first, R.id.tvGetLink));

        // Tapping a link starts the player directly with that link's URL in arg_url_player.
        first.findViewById(R.id.tvLink2).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveMathPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://stream.example/new/arsenal-chelsea-sd.m3u8", player.getStringExtra("arg_url_player"));

        // A second tap within 500 ms is dropped.
        first.performClick();
        // The drop window starts at the link tap, so the row tap right after it gives no toast.
        // After a 500 ms advance, a row tap is handled and asks the user to pick a link.
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        first.performClick();
        assertEquals(activity.getString(R.string.please_click_link), ShadowToast.getTextOfLatestToast());
    }

    /** Binds the row's holder to another item, as the list does when it recycles the row. */
    @SuppressWarnings("unchecked")
    private static void rebind(RecyclerView list, View row, int position) {
        // The raw adapter type is the reason for the unchecked suppression. Rebinding a holder
        // that already shows data proves that fields missing from the new item clear the old text.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), position);
    }

    @Test
    public void emptyFieldsShowVsNoStatusOrBlankTextEvenInARecycledRow() throws Exception {
        // A link whose path repeats the start of its host.
        server.answers.put("checkv3.php", TestServer.json("{\"link_live1\":\"http://news.example/news\"}"));
        // The "news" key matches the path of link_live1 in the config above, so this reply feeds
        // the lists. Item 1 has an empty away score and status FT, which show as "vs" and a blank
        // status. Item 2 has no url, which hides llLink and changes the label to "Get link".
        server.answers.put("news", TestServer.json("{\"LIVE\":["
                + "{\"id\":\"1\",\"home_team_name\":\"Arsenal\",\"home_score\":\"1\",\"away_score\":\"\",\"status\":\"FT\",\"url\":\"u\"},"
                + "{\"id\":\"2\",\"status\":\"TR\u1ef0C TI\u1ebeP\"}],"
                + "\"NEWS\":[{\"title\":\"Derby\",\"date\":\"today\"},{},{}],\"HIGHLIGHT\":[{},{},{}]}"));
        activity = Robolectric.buildActivity(LiveNewsActivity.class).setup().get();
        TestServer.await(() -> list(LiveMatchNewsFragment.class) != null
                && list(LiveMatchNewsFragment.class).getAdapter().getItemCount() == 2
                && list(NewsNewsFragment.class) != null && list(NewsNewsFragment.class).getAdapter().getItemCount() == 3);
        View first = Ui.row(list(LiveMatchNewsFragment.class), 0);
        assertEquals("vs", Ui.text(first, R.id.tvScore));
        assertEquals("", Ui.text(first, R.id.tvStatus));
        View second = Ui.row(list(LiveMatchNewsFragment.class), 1);
        assertEquals("TR\u1ef0C TI\u1ebeP", Ui.text(second, R.id.tvStatus));
        assertEquals(View.GONE, second.findViewById(R.id.llLink).getVisibility());
        assertEquals("Get link", Ui.text(second, R.id.tvGetLink));

        // Row 0 is rebound to item 2, which has no home team, so tvNameHome must be cleared. The
        // news row is rebound to an empty object, so its title and time must be blank.
        rebind(list(LiveMatchNewsFragment.class), first, 1);
        assertEquals("", Ui.text(first, R.id.tvNameHome));
        View news = Ui.row(list(NewsNewsFragment.class), 0);
        rebind(list(NewsNewsFragment.class), news, 1);
        assertEquals("", Ui.text(news, R.id.tvTitle));
        assertEquals("", Ui.text(news, R.id.tvTime));
    }

    @Test
    public void getLinkReloadsThroughTheActivityAndScrollsBackToTheMatch() throws Exception {
        StringBuilder matches = new StringBuilder();
        // This builds 20 matches, ids m0 to m19, with a comma before each one except the first.
        for (int i = 0; i < 20; i++) {
            matches.append(i == 0 ? "" : ",").append("{\"id\":\"m").append(i).append("\",\"url\":\"u\"}");
        }
        // Twenty rows are enough that position 15 lies off the first screen, so the later
        // scroll-back check means something.
        server.answers.put("datanews.php", TestServer.json("{\"LIVE\":[" + matches + "],\"NEWS\":[{},{},{}],\"HIGHLIGHT\":[{},{},{}]}"));
        activity = Robolectric.buildActivity(LiveNewsActivity.class).setup().get();
        TestServer.await(() -> list(LiveMatchNewsFragment.class) != null
                && list(LiveMatchNewsFragment.class).getAdapter().getItemCount() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        RecyclerView live = list(LiveMatchNewsFragment.class);
        live.scrollToPosition(15);
        Ui.layout(activity);
        int requests = server.server.getRequestCount();
        // Get link on row 15 toasts link_available and starts a reload. The test then scrolls to
        // the top before the reload lands, to show that the list returns to the match and not just
        // to where it was.
        Ui.row(live, 15).findViewById(R.id.tvGetLink).performClick();
        assertEquals(activity.getString(R.string.link_available), ShadowToast.getTextOfLatestToast());

        live.scrollToPosition(0);
        Ui.layout(activity);
        TestServer.await(() -> server.server.getRequestCount() >= requests + 2
                && list(LiveMatchNewsFragment.class).getAdapter().getItemCount() == 20);
        shadowOf(Looper.getMainLooper()).idle();
        Ui.layout(activity);
        LinearLayoutManager layout = (LinearLayoutManager) live.getLayoutManager();
        // After the reload, row 15 must be on screen and the list must not be at the top.
        assertTrue(layout.findFirstVisibleItemPosition() <= 15 && 15 <= layout.findLastVisibleItemPosition());
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void highlightRowsHaveDividersAndOpenThePlayerWithBothParts() throws Exception {
        open();
        RecyclerView highlights = list(HighLightNewsFragment.class);
        assertTrue(highlights.getItemDecorationAt(0) instanceof ListItemDecoration);
        assertEquals("Bayern 2 - 2 Dortmund", Ui.text(Ui.row(highlights, 1), R.id.tvHighLight));
        // Tapping a highlight row sends both part URLs and the highlight flag, the same extras
        // PlayerTest.highlight builds.
        Ui.tapRow(highlights, 1);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveMathPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://video.example/new/hl2-part1.mp4", player.getStringExtra("arg_url_player"));
        assertEquals("http://video.example/new/hl2-part2.mp4", player.getStringExtra("arg_url_player_two"));
        assertTrue(player.getBooleanExtra("arg_from_high_light", false));
    }

    @Test
    public void theInfoDialogRatesAndShares() throws Exception {
        open();
        activity.findViewById(R.id.imgRight).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InfoDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertEquals("market://details?id=com.cyroro.footballlive", shadowOf(activity).getNextStartedActivity().getDataString());

        // Without a store app, rating opens the store's web page.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves. The market URI then fails and the http fallback goes to the browser
        // registered here. Turning the check off afterwards keeps the share chooser from needing a
        // resolvable target.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.imgRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.cyroro.footballlive",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.findViewById(R.id.imgRight).performClick();
        // The positive button shares through a chooser that wraps ACTION_SEND, with the store web
        // URL as the text.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.cyroro.footballlive", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newsRowsOpenTheDetailWhichFetchesTheArticle() throws Exception {
        open();
        RecyclerView news = list(NewsNewsFragment.class);
        assertEquals("La Liga", Ui.text(Ui.row(news, 1), R.id.tvType));
        Ui.tapRow(news, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The article reply is set only now, after the lists have loaded. The header title comes
        // from the row's intent, not from the reply's title "t".
        server.answers.put("newsall.php", TestServer.json("{\"title\":\"t\",\"new_desc\":\"<p>The whole story</p>\"}"));
        final NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        TestServer.await(() -> screen.findViewById(R.id.rlProgress).getVisibility() == View.GONE);
        assertEquals("Coach signs a new three-year deal", Ui.text(screen.findViewById(R.id.header), R.id.tvTitle));
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("<p>The whole story</p>"));
        assertEquals(View.GONE, screen.findViewById(R.id.tvError).getVisibility());
        String path = "";
        // takeRequest blocks until the next recorded request; earlier requests are skipped until
        // the article fetch, whose idnews must be row 1's id.
        while (!path.contains("newsall.php")) {
            path = server.server.takeRequest().getPath();
        }
        assertEquals("/LiveSoccerAppThue/newsall.php?idnews=n2", path);
    }

    @Test
    public void aFailedArticleShowsTheErrorTextAndOfflineTheNoNetworkDialog() throws Exception {
        // In both passes the 404 shows tvError. The assertion ties being online to the latest
        // dialog not being a ConfirmDialog, so only the offline pass raises one.
        server.answers.put("newsall.php", new MockResponse().setResponseCode(404));
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("arg_id_news", "n1");
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                goOffline();
            }
            final NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
            TestServer.await(() -> screen.findViewById(R.id.tvError).getVisibility() == View.VISIBLE);
            assertEquals(online, !(ShadowDialog.getLatestDialog() instanceof ConfirmDialog));
        }
    }

    @Test
    public void theTrollTabReadsItsLinkThenOpensAZoomableImage() throws Exception {
        open();
        RecyclerView trolls = list(TrollNewsFragment.class);
        // The row's title becomes the TrollActivity header, and the PhotoView must have received a
        // drawable.
        assertEquals("Goalkeeper of the week", Ui.text(Ui.row(trolls, 1), R.id.tvTroll));
        Ui.tapRow(trolls, 1);
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrollActivity.class.getName(), image.getComponent().getClassName());

        TrollActivity screen = Robolectric.buildActivity(TrollActivity.class, image).setup().get();
        assertEquals("Goalkeeper of the week", Ui.text(screen.findViewById(R.id.header), R.id.tvTitle));
        assertNotNull(((PhotoView) screen.findViewById(R.id.photoView)).getDrawable());
    }

    @Test
    public void theDetailScreensCloseWhenTheRemoteCheckSaysSo() throws Exception {
        // With allowRun false, the detail screen finishes even when built with no extras. allowRun
        // true combined with force_update 2 is also expected to close the troll screen.
        server.answers.put("fball.json", TestServer.json("{\"allowRun\":false}"));
        final NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
        TestServer.await(detail::isFinishing);
        server.answers.put("fball.json", TestServer.json("{\"allowRun\":true,\"force_update\":2}"));
        final TrollActivity troll = Robolectric.buildActivity(TrollActivity.class).setup().get();
        TestServer.await(troll::isFinishing);
    }
}
