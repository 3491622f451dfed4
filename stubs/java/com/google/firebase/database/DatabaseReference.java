/* Stand-in for the Firebase Realtime Database client (not served): reads a node over HTTP from the server that the footballlive.server property names. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One read of <footballlive.server>/<path>.json a listener; the answer comes on the main thread. */
public class DatabaseReference {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        String server = System.getProperty("footballlive.server");
        if (server == null) {
            cancel(listener, "no footballlive.server set");
            return listener;
        }
        Request request = new Request.Builder().url(server.replaceAll("/+$", "") + "/" + path + ".json").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                cancel(listener, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        cancel(listener, "HTTP " + response.code());
                        return;
                    }
                    final JsonElement value = new JsonParser().parse(response.body().string());
                    mainHandler.post(() -> listener.onDataChange(new DataSnapshot(value)));
                } catch (RuntimeException e) {
                    cancel(listener, e.toString());
                } finally {
                    response.close();
                }
            }
        });
        return listener;
    }

    private void cancel(final ValueEventListener listener, String message) {
        final DatabaseError error = new DatabaseError(message);
        mainHandler.post(() -> listener.onCancelled(error));
    }
}
