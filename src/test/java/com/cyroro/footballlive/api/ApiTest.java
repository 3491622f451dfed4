/*
 * Exercises ApiManager's service and the status routing of ApiCallback against a TestServer. The
 * anonymous callback turns each hook into one text line in calls, so a test compares what fired as
 * a string. answer() sets the checkv3.php reply, runs the call synchronously, hands the response
 * to onResponse directly and returns the first recorded line, or null when no hook fired.
 */
package com.cyroro.footballlive.api;

import com.cyroro.footballlive.TestServer;
import com.cyroro.footballlive.model.LiveResponseNewServer;
import com.cyroro.footballlive.model.NewsDetailResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    @Rule
    public final TestServer server = new TestServer();
    private final List<String> calls = new ArrayList<>();

    private final ApiCallback<LiveResponseNewServer> callback = new ApiCallback<LiveResponseNewServer>(RuntimeEnvironment.getApplication()) {
        @Override
        public void onResult(LiveResponseNewServer data, int code) {
            calls.add("result " + code + " " + data.getLink_live1());
        }

        @Override
        public void onError(ApiError error) {
            calls.add("error " + error.getStatusCode() + " " + error.getMessage());
        }

        @Override
        public void onUnauthorized(String method, ApiError error) {
            calls.add("unauthorized " + method);
        }

        @Override
        public void onGone(ApiError error) {
            calls.add("gone");
        }

        @Override
        public void onUpgradeRequired(ApiError error) {
            calls.add("upgrade");
        }
    };

    private ApiService service() {
        // The base URL given here is not contacted; the first test shows its path kept while
        // requests go to the footballlive.server machine that TestServer sets.
        return ApiManager.init(RuntimeEnvironment.getApplication(), "https://config.example/controllink/master/").getService();
    }

    private String answer(MockResponse response) throws IOException {
        server.answers.put("checkv3.php", response);
        Call<LiveResponseNewServer> call = service().getLiveNewServer();
        callback.onResponse(call, call.execute());
        // Removing the line leaves calls empty for the next answer, so each assertion sees only
        // its own response.
        return calls.isEmpty() ? null : calls.remove(0);
    }

    private static MockResponse status(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body);
    }

    @Test
    public void theSettingSendsRequestsToThisMachineKeepingPathAndQuery() throws Exception {
        service().getLiveNewServer().enqueue(callback);
        TestServer.await(() -> !calls.isEmpty());
        // No reply was set for checkv3.php, so this link comes from the file of that name under
        // stubs/server/data.
        assertEquals("result 200 http://data.example/LiveSoccerAppThue/datanews.php", calls.get(0));
        assertEquals("/controllink/master/checkv3.php", server.server.takeRequest().getPath());

        // A second init with another base shows that whichever base path is given is kept,
        // together with the query.
        ApiManager.init(RuntimeEnvironment.getApplication(), "http://news-api.example/LiveSoccerAppThue/")
                .getService().getNewsDetail("n2").execute();
        assertEquals("/LiveSoccerAppThue/newsall.php?idnews=n2", server.server.takeRequest().getPath());
    }

    @Test
    public void statusCodesReachTheirHooks() throws IOException {
        assertEquals("result 201 x", answer(TestServer.json("{\"link_live1\":\"x\"}").setResponseCode(201)));
        assertEquals("unauthorized /controllink/master/checkv3.php", answer(status(401, "{}")));
        assertEquals("gone", answer(status(410, "{}")));
        assertEquals("upgrade", answer(status(426, "{}")));
        // 500, 503 and 504 all report the same fixed message, not the message in the body.
        for (int code : new int[]{500, 503, 504}) {
            assertEquals("error " + code + " Message eror", answer(status(code, "{\"message\":\"down\"}")));
        }
        // 444 reaches none of the hooks, so answer returns null.
        assertEquals(null, answer(status(444, "{}")));
        // For 418 the message field of the body is passed through.
        assertEquals("error 418 short", answer(status(418, "{\"statusCode\":1,\"message\":\"short\"}")));
        // An error body that is not JSON falls back to the HTTP reason phrase.
        assertEquals("error 400 Client Error", answer(status(400, "not json")));
    }

    @Test
    public void aTransportFailureIsAnErrorWithStatus500() throws Exception {
        Call<LiveResponseNewServer> call = service().getLiveNewServer();
        // Shutting the server down before enqueue makes the call fail in transport, which the
        // callback reports as status 500 with the text asserted below.
        server.server.shutdown();
        call.enqueue(callback);
        TestServer.await(() -> !calls.isEmpty());
        assertEquals("error 500 Message ", calls.get(0));
    }
}
