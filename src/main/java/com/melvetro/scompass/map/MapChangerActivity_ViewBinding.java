/*
 * Wires MapChangerActivity to its layout. It stores the GridLayout in gridView and gives each of
 * the three style tiles a debouncing listener that forwards to onViewClicked, which picks the
 * style from the tile's id. The tile references are kept only so that unbind can clear their
 * listeners along with the gridView field; unbind may run only once.
 */
package com.melvetro.scompass.map;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;

public class MapChangerActivity_ViewBinding implements Unbinder {
  private MapChangerActivity target;

  private View viewDark;

  private View viewNormalSate;

  private View viewFlat;

  @UiThread
  public MapChangerActivity_ViewBinding(MapChangerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapChangerActivity_ViewBinding(final MapChangerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a GridLayout, rather than leaving gridView null.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.map_change_dark, "method 'onViewClicked'");
    viewDark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_change_normal_sate, "method 'onViewClicked'");
    viewNormalSate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_change_flat, "method 'onViewClicked'");
    viewFlat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapChangerActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of calling
    // setOnClickListener on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;

    viewDark.setOnClickListener(null);
    viewDark = null;
    viewNormalSate.setOnClickListener(null);
    viewNormalSate = null;
    viewFlat.setOnClickListener(null);
    viewFlat = null;
  }
}
