package com.cyroro.footballlive;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.rules.ExternalResource;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * A MockWebServer that answers like stubs/server: the file of stubs/server/data named by the last
 * path segment, unless a test set another answer for that name. Its url is the footballlive.server
 * setting while it runs. Use it as a @Rule.
 */
public class TestServer extends ExternalResource {
    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());

    public final MockWebServer server = new MockWebServer();
    public final Map<String, MockResponse> answers = new HashMap<>();

    @Override
    protected void before() throws IOException {
        QUIET.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String name = path.substring(path.lastIndexOf('/') + 1);
                if (answers.containsKey(name)) {
                    return answers.get(name);
                }
                Path file = Paths.get("stubs/server/data", name);
                try {
                    return Files.isRegularFile(file) ? json(new String(Files.readAllBytes(file), "UTF-8"))
                            : new MockResponse().setResponseCode(404);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        server.start();
        System.setProperty("footballlive.server", "http://127.0.0.1:" + server.getPort());
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    @Override
    protected void after() {
        System.clearProperty("footballlive.server");
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until done holds, as the app's callbacks arrive from the network. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.call()) {
            throw new AssertionError("timed out");
        }
    }
}
