/*
 * Holds one Retrofit client and its ApiService for the whole app. init must run before
 * getInstance, which otherwise throws. Each init call replaces the previous instance. The client
 * uses Gson conversion and 120-second connect, read and write timeouts. Its interceptor adds two
 * fixed headers to every request and, when configured, sends requests to another server.
 */
package com.cyroro.footballlive.api;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import lombok.AccessLevel;
import lombok.Getter;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiManager {
    private String accessToken;

    /**
     * The getter is package-private; ApiCallback uses it to get the error-body converter.
     */
    @Getter(AccessLevel.PACKAGE)
    private Retrofit retrofit;

    private static ApiManager instance;

    @Getter
    private ApiService service;

    private ApiManager(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createClientBuilder().build())
                .build();
        service = retrofit.create(ApiService.class);
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            throw new NullPointerException("Please init Api Service before using !!!!");
        }
        return instance;
    }

    /**
     * The Context is used only to look up the token; the constructor itself needs just the base
     * URL.
     */
    public static ApiManager init(Context context, String baseUrl) {
        instance = new ApiManager(baseUrl);
        instance.accessToken = getAccessToken(context);
        return instance;
    }

    private static String getAccessToken(Context context) {
        return "accessToken";
    }

    private OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(120000, TimeUnit.MILLISECONDS)
                .readTimeout(120000, TimeUnit.MILLISECONDS)
                .writeTimeout(120000, TimeUnit.MILLISECONDS);

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                        .method(original.method(), original.body());
                // header() replaces any value already set for that name rather than adding a
                // second one.
                requestBuilder.header("header1", "header1");

                requestBuilder.header("header2", "header2");

                // The footballlive.server property (e.g. http://127.0.0.1:8080) sends every request
                // to that scheme, host and port, keeping path and query.
                HttpUrl server = HttpUrl.parse(System.getProperty("footballlive.server", ""));
                // HttpUrl.parse returns null for the default empty string or for an invalid value,
                // so requests keep their original URL unless the property holds a full URL. If the
                // property gives no port, HttpUrl uses the scheme's default port.
                if (server != null) {
                    requestBuilder.url(original.url().newBuilder().scheme(server.scheme())
                            .host(server.host()).port(server.port()).build());
                }

                return chain.proceed(requestBuilder.build());
            }
        });
        return builder;
    }
}
