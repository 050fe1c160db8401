/*
 * Assigns the nine child views of a DotDetailHeadView from its inflated layout and nulls them on
 * unbind, which is the work ButterKnife.bind(this, this) triggers in that class. Each field is
 * filled by id with a type check, so renaming an id or changing a view's class in the layout must
 * be matched in the field declarations.
 */
package com.melvetro.scompass.map.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;
import com.melvetro.scompass.widget.SmallMapView;

public class DotDetailHeadView_ViewBinding implements Unbinder {
  private DotDetailHeadView target;

  @UiThread
  public DotDetailHeadView_ViewBinding(DotDetailHeadView target) {
    this(target, target);
  }

  @UiThread
  public DotDetailHeadView_ViewBinding(DotDetailHeadView target, View source) {
    this.target = target;

    target.digAlt = Utils.findRequiredViewAsType(source, R.id.dig_alt, "field 'digAlt'", TextView.class);
    target.digDataLinear = Utils.findRequiredViewAsType(source, R.id.dig_dataLinear, "field 'digDataLinear'", LinearLayout.class);
    target.digDate = Utils.findRequiredViewAsType(source, R.id.dig_date, "field 'digDate'", TextView.class);
    target.digDes = Utils.findRequiredViewAsType(source, R.id.dig_des, "field 'digDes'", TextView.class);
    target.digDotImage = Utils.findRequiredViewAsType(source, R.id.dig_dot_image, "field 'digDotImage'", ImageView.class);
    target.digE = Utils.findRequiredViewAsType(source, R.id.dig_E, "field 'digE'", TextView.class);
    target.digN = Utils.findRequiredViewAsType(source, R.id.dig_N, "field 'digN'", TextView.class);
    // small_map must be a SmallMapView in the layout, since bindLocation and recycleMap call its
    // map methods through this field.
    target.smallMap = Utils.findRequiredViewAsType(source, R.id.small_map, "field 'smallMap'", SmallMapView.class);
    target.tvDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_desTitle, "field 'tvDesTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DotDetailHeadView target = this.target;
    // Rejects a second unbind, since the first one already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.digAlt = null;
    target.digDataLinear = null;
    target.digDate = null;
    target.digDes = null;
    target.digDotImage = null;
    target.digE = null;
    target.digN = null;
    // After this, recycleMap sees null and skips destroying the map.
    target.smallMap = null;
    target.tvDesTitle = null;
  }
}
