package com.cyroro.footballlive.ui.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    /**
     * Static, so each new fragment overwrites it for every instance. It holds the class name of
     * the fragment created last.
     */
    public static String logTag;

    private Context context;

    public BaseFragment() {
        logTag = getClass().getSimpleName();
        Log.d(logTag, "new instance by default constructor");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached again for getContext below API 23: a view made again from the back stack comes
        // after onDestroyView cleared it, without a new onCreate.
        context = getActivity();
        // Not attached to the container here; the fragment manager adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for getContext below API 23.
        context = getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews so the bound views are set there.
        ButterKnife.bind(this, view);
        initViews(view, getArguments(), savedInstanceState);
    }

    public abstract void initViews(@NonNull final View view, @Nullable final Bundle args, @Nullable final Bundle savedInstanceState);

    // Below API 23 the context cached in onCreate is returned instead.
    @Override
    public Context getContext() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? context : super.getContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Below API 23, getContext returns null from here until onCreateView runs again.
        context = null;
    }
}
