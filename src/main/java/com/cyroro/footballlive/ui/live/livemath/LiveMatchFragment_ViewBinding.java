/*
 * Connects a LiveMatchFragment's recyclerView, rlProgress and tvError fields to views found under
 * the given root, and clears them again on unbind. The constructor requires each view to be found
 * with the stated type. unbind may run only once: a second call finds target already null and
 * throws IllegalStateException.
 */
package com.cyroro.footballlive.ui.live.livemath;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.footballlive.R;

public class LiveMatchFragment_ViewBinding implements Unbinder {
  private LiveMatchFragment target;

  public LiveMatchFragment_ViewBinding(LiveMatchFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'mRlProgress'", RelativeLayout.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'mTvError'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveMatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRlProgress = null;
    target.mTvError = null;
  }
}
