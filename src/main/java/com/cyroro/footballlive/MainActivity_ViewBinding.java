/*
 * Connects the btnClick view to MainActivity.clickButton through a debouncing click listener.
 * unbind removes the listener and drops both references.
 */
package com.cyroro.footballlive;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    view = Utils.findRequiredView(source, R.id.btnClick, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickButton();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view.setOnClickListener(null);
    view = null;
  }
}
