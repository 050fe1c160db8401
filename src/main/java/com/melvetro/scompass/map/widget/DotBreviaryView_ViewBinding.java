/*
 * Looks up the ten child views of a DotBreviaryView by id, stores them in its public fields and
 * clears them again on unbind. ButterKnife.bind(this, this) in that class passes the view as both
 * target and source. After unbind every field is null, so the view's bind methods must not run
 * again until the view is bound anew.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class DotBreviaryView_ViewBinding implements Unbinder {
  private DotBreviaryView target;

  @UiThread
  public DotBreviaryView_ViewBinding(DotBreviaryView target) {
    this(target, target);
  }

  @UiThread
  public DotBreviaryView_ViewBinding(DotBreviaryView target, View source) {
    this.target = target;

    target.ciLocusUserHead = Utils.findRequiredViewAsType(source, R.id.ci_locus_userHead, "field 'ciLocusUserHead'", CircleImageView.class);
    target.ivDotImage = Utils.findRequiredViewAsType(source, R.id.iv_dotImage, "field 'ivDotImage'", ImageView.class);
    target.ivLocusMore = Utils.findRequiredViewAsType(source, R.id.iv_locus_more, "field 'ivLocusMore'", ImageView.class);
    target.llBtnContent = Utils.findRequiredViewAsType(source, R.id.ll_btnContent, "field 'llBtnContent'", LinearLayout.class);
    // The layout must use BaseTextView for tv_dotDes, because a plain TextView there makes this
    // typed lookup throw.
    target.tvDotDes = Utils.findRequiredViewAsType(source, R.id.tv_dotDes, "field 'tvDotDes'", BaseTextView.class);
    target.tvGoThere = Utils.findRequiredViewAsType(source, R.id.tv_goThere, "field 'tvGoThere'", TextView.class);
    target.tvLocusAboutWay = Utils.findRequiredViewAsType(source, R.id.tv_locus_aboutWay, "field 'tvLocusAboutWay'", TextView.class);
    target.tvLocusName = Utils.findRequiredViewAsType(source, R.id.tv_locus_name, "field 'tvLocusName'", TextView.class);
    target.tvLocusUserName = Utils.findRequiredViewAsType(source, R.id.tv_locus_userName, "field 'tvLocusUserName'", TextView.class);
    target.tvPickDot = Utils.findRequiredViewAsType(source, R.id.tv_pickDot, "field 'tvPickDot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DotBreviaryView target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a second call throws instead
    // of clearing the fields of a view it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ciLocusUserHead = null;
    target.ivDotImage = null;
    target.ivLocusMore = null;
    target.llBtnContent = null;
    target.tvDotDes = null;
    target.tvGoThere = null;
    target.tvLocusAboutWay = null;
    target.tvLocusName = null;
    target.tvLocusUserName = null;
    target.tvPickDot = null;
  }
}
