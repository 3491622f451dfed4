/*
 * Connects LiveMathPlayerActivity's bound fields and click methods to the views of its layout. The
 * constructor looks up each id in the source view, stores the view in the activity and attaches
 * click listeners that forward to the activity's methods. unbind undoes all of this.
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

public class LiveMathPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private LiveMathPlayerActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, including views the
   * activity has no field for.
   */
  private View viewPlayVideo;

  private View viewPart1;

  private View viewPart2;

  private View viewClose;

  private View viewRefresh;

  private View viewFullScreen;

  public LiveMathPlayerActivity_ViewBinding(final LiveMathPlayerActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id or a view of another type makes binding fail here
    // instead of leaving a null field.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", SimpleExoPlayerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", CircularProgressView.class);
    // The play icon is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.exo_play, "field 'mImgPlay' and method 'clickPlayVideo'");
    target.mImgPlay = Utils.castView(view, R.id.exo_play, "field 'mImgPlay'", ImageView.class);
    viewPlayVideo = view;
    // The debouncing listener drops clicks that arrive before its queued re-enable runs, so a
    // quick double tap calls clickPlayVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPlayVideo();
      }
    });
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
    target.mTvCopyRight = Utils.findRequiredViewAsType(source, R.id.tvCopyRight, "field 'mTvCopyRight'", TextView.class);
    // The close, refresh and full-screen buttons are bound only for their click methods, so only
    // this class holds references to them.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'clickRefresh'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFull, "method 'clickFullScreen'");
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFullScreen();
      }
    });
  }

  @Override
  public void unbind() {
    LiveMathPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;
    target.mProgressView = null;
    target.mImgPlay = null;
    target.mLlProgress = null;
    target.mTvPart1 = null;
    target.mTvPart2 = null;
    target.mTvCopyRight = null;

    // Removing the listeners drops the references that the views hold to the activity through the
    // anonymous listeners.
    viewPlayVideo.setOnClickListener(null);
    viewPlayVideo = null;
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
  }
}
