/*
 * Retrofit callback that sorts each response into a success hook or an error hook. On a 2xx
 * response, it passes the body and HTTP code to onResult. Otherwise it parses the error body into
 * ApiError with the shared Retrofit converter and routes the result by status code. The hooks
 * other than onResult do nothing unless a subclass overrides them.
 */
package com.cyroro.footballlive.api;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {
    private Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        //success
        if (response.isSuccessful()) {
            onResult(response.body(), response.code());
        }
        //error
        else {
            // Uses the same Gson setup as ApiManager, so init must have run first or getInstance
            // throws.
            Converter<ResponseBody, ApiError> converter = ApiManager.getInstance().getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

            ApiError error;
            try {
                error = converter.convert(response.errorBody());
                // The HTTP code replaces any status code parsed from the body, so routing always
                // follows the real response code.
                error.setStatusCode(response.code());
            } catch (IOException | JsonSyntaxException e) {
                // If the body can't be read or parsed, the error is built from the HTTP code and
                // reason phrase instead.
                error = new ApiError(response.code(), response.message());
            }

            switch (error.getStatusCode()) {
                case 401:
                    onUnauthorized(Uri.parse(call.request().url().toString()).getEncodedPath(), error);
                    break;

                case 410:
                    onGone(error);
                    break;

                case 426:
                    onUpgradeRequired(error);
                    break;

                case 500:
                    error.setMessage("Message eror");
                    onError(error);

                    break;

                case 503:
                    error.setMessage("Message eror");
                    onError(error);
                    break;

                case 504:
                    error.setMessage("Message eror");
                    onError(error);
                    break;

                // A 444 response is dropped and triggers no callback.
                case 444:
                    break;

                default:
                    onError(error);
            }
        }
    }

    public abstract void onResult(T data, int code);

    /**
     * Transport failures such as timeouts are reported as a status 500 without going through the
     * switch, so their message stays as built here.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(ApiError
                .builder()
                .statusCode(500)
                .message("Message ")
                .build());
    }

    public void onError(ApiError error) {
    }

    public void onUnauthorized(String method, ApiError error) {
    }

    public void onGone(ApiError error) {
    }

    public void onUpgradeRequired(ApiError error) {
    }
}
