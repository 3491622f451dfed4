/*
 * Connects the full-screen player activity's fields and click handlers to views in its layout, and
 * undoes that connection later. The constructor looks up each view by id in the given root and
 * assigns it to the activity's field. For clickable views it attaches a debouncing listener that
 * forwards to the matching activity method. Those views are also kept in this object's own fields,
 * because unbind needs them to detach the listeners after it clears the activity's fields.
 */
package com.cyroro.footballlive.ui.livemath_play;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.cyroro.footballlive.R;

public class LiveMathPlayerFullScreenActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private LiveMathPlayerFullScreenActivity target;

  /**
   * Each view that carries a click listener is held here so unbind can remove that listener; views
   * bound only as fields need no entry.
   */
  private View viewPlay;

  private View viewPart1;

  private View viewPart2;

  private View viewClose;

  private View viewRefresh;

  private View viewFullScreen;

  private View viewCloseAd;

  public LiveMathPlayerFullScreenActivity_ViewBinding(final LiveMathPlayerFullScreenActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent from source or the view has another class, so a layout change fails at bind time.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", SimpleExoPlayerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", CircularProgressView.class);
    // The play button is both a field and a click target, so it is found once as a plain View,
    // cast separately, and the same instance is kept in viewPlay for unbind.
    view = Utils.findRequiredView(source, R.id.exo_play, "field 'mImgPlay' and method 'clickPlayVideo'");
    target.mImgPlay = Utils.castView(view, R.id.exo_play, "field 'mImgPlay'", ImageView.class);
    viewPlay = view;
    // DebouncingOnClickListener forwards only the first of rapid repeated taps, so a double tap
    // does not run clickPlayVideo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPlayVideo();
      }
    });
    target.mLnAds = Utils.findRequiredViewAsType(source, R.id.lnAds, "field 'mLnAds'", LinearLayout.class);
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'mLlAction'", LinearLayout.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'mLlProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPart1, "field 'mTvPart1' and method 'clickPart1'");
    target.mTvPart1 = Utils.castView(view, R.id.tvPart1, "field 'mTvPart1'", TextView.class);
    viewPart1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPart1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPart2, "field 'mTvPart2' and method 'clickPart2'");
    target.mTvPart2 = Utils.castView(view, R.id.tvPart2, "field 'mTvPart2'", TextView.class);
    viewPart2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPart2();
      }
    });
    target.mTvCopyRight = Utils.findRequiredViewAsType(source, R.id.tvCopyRightOf, "field 'mTvCopyRight'", TextView.class);
    // These last four views are click targets only, with no activity field, so the description
    // passed for error messages names just the method.
    viewClose = Utils.findRequiredView(source, R.id.imgCloseAction, "method 'clickClose'");
    viewClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    viewRefresh = Utils.findRequiredView(source, R.id.imgRefreshAction, "method 'clickRefresh'");
    viewRefresh.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefresh();
      }
    });
    viewFullScreen = Utils.findRequiredView(source, R.id.imgFullAction, "method 'clickFullScreen'");
    viewFullScreen.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFullScreen();
      }
    });
    viewCloseAd = Utils.findRequiredView(source, R.id.imgCloseAd, "method 'closeAd'");
    viewCloseAd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeAd();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of the method use it, while
    // any repeated call sees null and throws.
    LiveMathPlayerFullScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;
    target.mProgressView = null;
    target.mImgPlay = null;
    target.mLnAds = null;
    target.mLlAction = null;
    target.mLlProgress = null;
    target.mTvPart1 = null;
    target.mTvPart2 = null;
    target.mTvCopyRight = null;

    // Each anonymous listener holds the activity, so removing the listeners and dropping the view
    // references breaks the link between views and activity.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewPart1.setOnClickListener(null);
    viewPart1 = null;
    viewPart2.setOnClickListener(null);
    viewPart2 = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewCloseAd.setOnClickListener(null);
    viewCloseAd = null;
  }
}
