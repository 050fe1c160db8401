/*
 * Connects DotMapActivity's map view and four control images to its fields. The constructor finds
 * each required view by id, casts it and stores it in the activity. For the map-change, hide/show
 * and two zoom images it also keeps the view and installs a debouncing listener that forwards to
 * onViewClicked. unbind nulls the five fields, detaches the four listeners and refuses a second
 * call.
 */
package com.melvetro.scompass.map;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;
import com.melvetro.scompass.map.widget.BaseMapView;

public class DotMapActivity_ViewBinding implements Unbinder {
  private DotMapActivity target;

  private View mapChangeView;

  private View mapHiddenShowView;

  private View mapZoominView;

  private View mapZoomoutView;

  @UiThread
  public DotMapActivity_ViewBinding(DotMapActivity target) {
    // The search root defaults to the window's decor view, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DotMapActivity_ViewBinding(final DotMapActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, with the field and method named in the message, instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.map_change, "field 'mapChange' and method 'onViewClicked'");
    target.mapChange = Utils.castView(view, R.id.map_change, "field 'mapChange'", ImageView.class);
    mapChangeView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a quick
    // double tap on a control runs onViewClicked once.
    mapChangeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_hiddenShow, "field 'mapHiddenShow' and method 'onViewClicked'");
    target.mapHiddenShow = Utils.castView(view, R.id.map_hiddenShow, "field 'mapHiddenShow'", ImageView.class);
    mapHiddenShowView = view;
    mapHiddenShowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mapView has no click binding, so only the field is assigned and no view reference is kept
    // for unbind.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", BaseMapView.class);
    view = Utils.findRequiredView(source, R.id.map_zoomin, "field 'mapZoomin' and method 'onViewClicked'");
    target.mapZoomin = Utils.castView(view, R.id.map_zoomin, "field 'mapZoomin'", ImageView.class);
    mapZoominView = view;
    mapZoominView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_zoomout, "field 'mapZoomout' and method 'onViewClicked'");
    target.mapZoomout = Utils.castView(view, R.id.map_zoomout, "field 'mapZoomout'", ImageView.class);
    mapZoomoutView = view;
    mapZoomoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DotMapActivity target = this.target;
    // Clearing target first means any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapChange = null;
    target.mapHiddenShow = null;
    target.mapView = null;
    target.mapZoomin = null;
    target.mapZoomout = null;

    // Listeners are removed from the stored views so they no longer call into the activity after
    // it is released.
    mapChangeView.setOnClickListener(null);
    mapChangeView = null;
    mapHiddenShowView.setOnClickListener(null);
    mapHiddenShowView = null;
    mapZoominView.setOnClickListener(null);
    mapZoominView = null;
    mapZoomoutView.setOnClickListener(null);
    mapZoomoutView = null;
  }
}
