/*
 * Connects a PlanRoutePointMarkerView to its two TextViews. The constructor finds each required id
 * under source and stores it in the target's field, and unbind clears both fields and the target.
 * A second unbind throws IllegalStateException because the target is already null.
 */
package com.melvetro.scompass.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;

public class PlanRoutePointMarkerView_ViewBinding implements Unbinder {
  private PlanRoutePointMarkerView target;

  @UiThread
  public PlanRoutePointMarkerView_ViewBinding(PlanRoutePointMarkerView target) {
    // Uses the marker itself as the view in which to search for the ids.
    this(target, target);
  }

  @UiThread
  public PlanRoutePointMarkerView_ViewBinding(PlanRoutePointMarkerView target, View source) {
    this.target = target;

    target.tvKilometres = Utils.findRequiredViewAsType(source, R.id.tv_kilometres, "field 'tvKilometres'", TextView.class);
    target.tvNumIndex = Utils.findRequiredViewAsType(source, R.id.tv_numIndex, "field 'tvNumIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanRoutePointMarkerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKilometres = null;
    target.tvNumIndex = null;
  }
}
