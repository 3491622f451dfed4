/*
 * Assigns LiveNewsActivity's six layout views (pager, tab strip, header, ad container, tab row and
 * error text) from the given root by id and type, throwing an IllegalStateException if any is
 * missing or of another class. unbind nulls the same six fields so the activity no longer
 * references its views, and it throws if called twice, since the first call clears target.
 */
package com.cyroro.footballlive.ui.news_server;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.cyroro.footballlive.R;
import com.cyroro.footballlive.item.Header;
import com.cyroro.footballlive.ui.live.CustomViewPager;

public class LiveNewsActivity_ViewBinding implements Unbinder {
  private LiveNewsActivity target;

  public LiveNewsActivity_ViewBinding(LiveNewsActivity target, View source) {
    this.target = target;

    // The type check requires a CustomViewPager here; a plain ViewPager under this id would fail
    // at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mNavigationTabStrip = Utils.findRequiredViewAsType(source, R.id.nts, "field 'mNavigationTabStrip'", NavigationTabStrip.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
    target.mLnAds = Utils.findRequiredViewAsType(source, R.id.lnAds, "field 'mLnAds'", LinearLayout.class);
    target.mllTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'mllTab'", LinearLayout.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'mTvError'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveNewsActivity target = this.target;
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
