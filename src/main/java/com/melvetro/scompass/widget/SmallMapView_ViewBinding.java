/*
 * Connects SmallMapView to its inflated layout: it looks up the map view and the full-screen
 * image, stores them in the target's public fields, and routes debounced clicks on the image to
 * onViewClicked. unbind reverses this once, clearing the fields and the listener.
 */
package com.melvetro.scompass.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;
import com.melvetro.scompass.map.widget.BaseMapView;

public class SmallMapView_ViewBinding implements Unbinder {
  private SmallMapView target;

  private View viewIvFullScreen;

  @UiThread
  public SmallMapView_ViewBinding(SmallMapView target) {
    // When no separate root is given, the target view itself is searched for the child views.
    this(target, target);
  }

  @UiThread
  public SmallMapView_ViewBinding(final SmallMapView target, View source) {
    this.target = target;

    View view;
    target.baseMapView = Utils.findRequiredViewAsType(source, R.id.baseMapView, "field 'baseMapView'", BaseMapView.class);
    // The view is kept both as the target's field and locally, so unbind can remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_fullScreen, "field 'ivFullScreen' and method 'onViewClicked'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_fullScreen, "field 'ivFullScreen'", ImageView.class);
    viewIvFullScreen = view;
    // A debouncing listener drops rapid repeat taps, so one burst of taps opens the full-screen
    // map once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallMapView target = this.target;
    // Clearing target on the first call makes any second unbind fail here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseMapView = null;
    target.ivFullScreen = null;

    viewIvFullScreen.setOnClickListener(null);
    viewIvFullScreen = null;
  }
}
