package com.cyroro.footballlive.api;

import android.content.Context;

/**
 * Keeps its own context reference alongside the parent's. Only 410 and 426 are overridden, as
 * no-ops.
 */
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
    void onUnauthorized(String method, ApiError error) {
        super.onUnauthorized(method,error);
    }

    @Override
    void onGone(ApiError error) {
    }

    @Override
    void onUpgradeRequired(ApiError error) {
    }
}
