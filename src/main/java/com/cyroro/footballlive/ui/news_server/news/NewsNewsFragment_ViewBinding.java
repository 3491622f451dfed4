/*
 * Attaches the fragment's recycler view, progress overlay and error text to views found under the
 * given root, requiring each to have its stated type. unbind nulls the three fields and drops the
 * fragment reference. Calling it a second time throws.
 */
package com.cyroro.footballlive.ui.news_server.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.footballlive.R;

public class NewsNewsFragment_ViewBinding implements Unbinder {
    private NewsNewsFragment target;

    public NewsNewsFragment_ViewBinding(NewsNewsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'mRlProgress'", RelativeLayout.class);
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'mTvError'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsNewsFragment target = this.target;
        // Guards against a second unbind, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRlProgress = null;
        target.mTvError = null;
    }
}
