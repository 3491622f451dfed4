/*
 * Assigns NewsActivity's web view, ad container and header from the layout by id and type,
 * throwing if any is missing or of another class. unbind nulls the same fields so the activity
 * stops referencing its views, and a second unbind throws because target is already null.
 */
package com.cyroro.footballlive.ui.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.footballlive.R;
import com.cyroro.footballlive.item.Header;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mLnAds = Utils.findRequiredViewAsType(source, R.id.lnAds, "field 'mLnAds'", LinearLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLnAds = null;
    target.mHeader = null;
  }
}
