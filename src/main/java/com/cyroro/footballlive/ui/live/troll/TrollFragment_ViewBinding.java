/*
 * Connects TrollFragment's three view fields to views in a layout and clears them again. The
 * constructor finds each id in source and assigns it to the matching field, and ButterKnife throws
 * if a view is missing or has another type.
 */
package com.cyroro.footballlive.ui.live.troll;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.footballlive.R;

public class TrollFragment_ViewBinding implements Unbinder {
    private TrollFragment target;

    public TrollFragment_ViewBinding(TrollFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'mRlProgress'", RelativeLayout.class);
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'mTvError'", TextView.class);
    }

    @Override
    public void unbind() {
        TrollFragment target = this.target;
        if (target == null) {
            return;
        }
        // Dropping target first makes any later unbind call return at once.
        this.target = null;
        target.mRecyclerView = null;
        target.mRlProgress = null;
        target.mTvError = null;
    }
}
