/*
 * Drives LiveNewsActivity against a TestServer whose fball.json reply each test sets, covering the
 * outcomes of the remote check: leaving for MainActivity, a non-cancelable update dialog that
 * opens the store, and staying put. The reply arrives over the network, so each test waits with
 * TestServer.await, which idles the main looper until its condition holds.
 */
package com.cyroro.footballlive;

import android.app.Dialog;
import android.content.Intent;

import com.cyroro.footballlive.ui.news_server.LiveNewsActivity;
import com.cyroro.footballlive.ui.views.item.ConfirmDialog;
import com.cyroro.footballlive.util.FirebaseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The remote app check on the news-server home: the Firebase node "fball" decides whether the screen stays. */
@RunWith(RobolectricTestRunner.class)
public class RemoteCheckTest {
    @Rule
    public final TestServer server = new TestServer();

    /**
     * The reply is registered before the activity is built, so a request made while the activity
     * starts already finds it.
     */
    private LiveNewsActivity start(MockResponse fball) {
        server.answers.put("fball.json", fball);
        return Robolectric.buildActivity(LiveNewsActivity.class).setup().get();
    }

    /**
     * Counts only a showing ConfirmDialog, so a dismissed or different dialog reads as null, which
     * the tests treat as no update prompt.
     */
    private static ConfirmDialog confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ConfirmDialog && dialog.isShowing() ? (ConfirmDialog) dialog : null;
    }

    @Test
    public void runNotAllowedGoesBackToMainActivity() throws Exception {
        final LiveNewsActivity activity = start(TestServer.json("{\"allowRun\":false,\"force_update\":1}"));
        TestServer.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHigherForceUpdateShowsAnUpdateDialogThatOpensTheStore() throws Exception {
        final LiveNewsActivity activity = start(TestServer.json(
                "{\"allowRun\":true,\"force_update\":2,\"packageName\":\"com.example.other\"}"));
        // Here force_update 2 brings up the dialog, while force_update 1 in the last test does
        // not.
        TestServer.await(() -> confirmDialog() != null);
        ConfirmDialog dialog = confirmDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(R.string.new_version_app),
                ((android.widget.TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the packageName in the reply, not from the app's own
        // package.
        assertEquals("market://details?id=com.example.other", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCurrentVersionOrAFailedReadStays() throws Exception {
        // Three replies that must all leave the screen alone: a current force_update, an HTTP 500,
        // and a body that is not valid JSON.
        for (MockResponse fball : new MockResponse[]{TestServer.json("{\"allowRun\":true,\"force_update\":1}"),
                new MockResponse().setResponseCode(500), TestServer.json("{bad")}) {
            // Logs are cleared each round so the wait below sees only the FirebaseManager log
            // written for this round's reply.
            ShadowLog.clear();
            LiveNewsActivity activity = start(fball);
            // The log entry marks that the check has finished; only after it do the missing finish
            // and missing dialog prove anything.
            TestServer.await(() -> !ShadowLog.getLogsForTag(FirebaseManager.TAG).isEmpty());
            assertFalse(activity.isFinishing());
            assertEquals(null, confirmDialog());
        }
    }
}
