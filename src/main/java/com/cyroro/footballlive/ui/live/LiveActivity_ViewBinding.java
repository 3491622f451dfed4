/*
 * Gives LiveActivity the views named by its @BindView fields, looking each one up by id in the
 * source view and casting it to the field's type, and lets those references be dropped once.
 */
package com.cyroro.footballlive.ui.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.cyroro.footballlive.R;
import com.cyroro.footballlive.item.Header;

/**
 * Assigns LiveActivity's views by id at construction and clears them again in unbind().
 */
public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so layout ids and field types must agree.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mNavigationTabStrip = Utils.findRequiredViewAsType(source, R.id.nts, "field 'mNavigationTabStrip'", NavigationTabStrip.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
    target.mLnAds = Utils.findRequiredViewAsType(source, R.id.lnAds, "field 'mLnAds'", LinearLayout.class);
    target.mllTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'mllTab'", LinearLayout.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'mTvError'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of quietly clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNavigationTabStrip = null;
    target.mHeader = null;
    target.mLnAds = null;
    target.mllTab = null;
    target.mTvError = null;
  }
}
