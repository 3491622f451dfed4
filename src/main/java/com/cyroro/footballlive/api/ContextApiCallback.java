/*
 * ApiCallback variant that keeps its own copy of the context. onError and onUnauthorized still go
 * to the base methods, which do nothing. onGone and onUpgradeRequired are overridden to do
 * nothing. Subclasses must still implement onResult.
 */
package com.cyroro.footballlive.api;

import android.content.Context;

public abstract class ContextApiCallback<T> extends ApiCallback<T> {
    private Context context;

    public ContextApiCallback(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
    }

    @Override
    public void onUnauthorized(String method, ApiError error) {
        super.onUnauthorized(method,error);
    }

    @Override
    public void onGone(ApiError error) {
    }

    @Override
    public void onUpgradeRequired(ApiError error) {
    }
}
