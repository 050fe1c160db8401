/*
 * Wires the icon, caption and pointer fields of a DotMapMarkerView to its layout and nulls them
 * again on unbind.
 */
package com.melvetro.scompass.map.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;

public class DotMapMarkerView_ViewBinding implements Unbinder {
  private DotMapMarkerView target;

  @UiThread
  public DotMapMarkerView_ViewBinding(DotMapMarkerView target) {
    this(target, target);
  }

  @UiThread
  public DotMapMarkerView_ViewBinding(DotMapMarkerView target, View source) {
    this.target = target;

    // Typed lookups throw if no view has the id or the view has another class.
    target.ivMarkerIcon = Utils.findRequiredViewAsType(source, R.id.iv_markerIcon, "field 'ivMarkerIcon'", ImageView.class);
    target.tvDotDes = Utils.findRequiredViewAsType(source, R.id.tv_dotDes, "field 'tvDotDes'", TextView.class);
    // The pointer is looked up without a type check because its field is a plain View.
    target.vTriangleDown = Utils.findRequiredView(source, R.id.v_triangleDown, "field 'vTriangleDown'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DotMapMarkerView target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMarkerIcon = null;
    target.tvDotDes = null;
    target.vTriangleDown = null;
  }
}
