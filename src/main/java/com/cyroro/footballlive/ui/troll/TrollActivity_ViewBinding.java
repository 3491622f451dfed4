/*
 * Connects the photo view, the ad container and the header of TrollActivity to the views in an
 * inflated layout and later releases them. The constructor finds each view by id and casts it,
 * failing if any is missing. unbind clears the three fields and throws IllegalStateException if it
 * is called a second time.
 */
package com.cyroro.footballlive.ui.troll;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.cyroro.footballlive.R;
import com.cyroro.footballlive.item.Header;

public class TrollActivity_ViewBinding implements Unbinder {
  private TrollActivity target;

  public TrollActivity_ViewBinding(TrollActivity target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    target.mLnAds = Utils.findRequiredViewAsType(source, R.id.lnAds, "field 'mLnAds'", LinearLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
  }

  @Override
  public void unbind() {
    TrollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mLnAds = null;
    target.mHeader = null;
  }
}
