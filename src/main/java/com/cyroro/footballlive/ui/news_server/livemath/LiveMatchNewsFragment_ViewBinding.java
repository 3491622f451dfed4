/*
 * Connects the three view fields of LiveMatchNewsFragment to views looked up by id in the given
 * root view, using ButterKnife's Unbinder form.
 */
package com.cyroro.footballlive.ui.news_server.livemath;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.footballlive.R;

public class LiveMatchNewsFragment_ViewBinding implements Unbinder {
    private LiveMatchNewsFragment target;

    public LiveMatchNewsFragment_ViewBinding(LiveMatchNewsFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is absent or the
        // view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'mRlProgress'", RelativeLayout.class);
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'mTvError'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the fragment reference is dropped; the view fields already set on the fragment stay
        // as they are.
        this.target = null;
    }
}
