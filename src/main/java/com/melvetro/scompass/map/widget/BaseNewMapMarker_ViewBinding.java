/*
 * Fills and clears the three view fields of a BaseNewMapMarker, which is the work ButterKnife.bind
 * triggers for that class. The constructor looks up each view by id in source, and unbind later
 * nulls the same fields.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseNewMapMarker_ViewBinding implements Unbinder {
  private BaseNewMapMarker target;

  @UiThread
  public BaseNewMapMarker_ViewBinding(BaseNewMapMarker target) {
    this(target, target);
  }

  @UiThread
  public BaseNewMapMarker_ViewBinding(BaseNewMapMarker target, View source) {
    this.target = target;

    // Each typed lookup fails at once if no view has that id or the view is of another class, so
    // the layout and the field types must stay in step.
    target.ciDot = Utils.findRequiredViewAsType(source, R.id.ci_dot, "field 'ciDot'", CircleImageView.class);
    target.ivVr = Utils.findRequiredViewAsType(source, R.id.iv_vr, "field 'ivVr'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNewMapMarker target = this.target;
    // A second unbind is rejected because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ciDot = null;
    target.ivVr = null;
    target.tvMessage = null;
  }
}
