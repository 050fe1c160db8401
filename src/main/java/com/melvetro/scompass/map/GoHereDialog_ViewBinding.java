/*
 * Binds GoHereDialog to its inflated dialog view. Each of the three map entries is looked up once,
 * cast to TextView, stored in the dialog's matching field and given a debouncing click listener
 * that forwards to onViewClicked. The view references are kept here so that unbind can detach the
 * listeners; unbind also nulls the dialog's fields and may be called only once.
 */
package com.melvetro.scompass.map;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;

public class GoHereDialog_ViewBinding implements Unbinder {
  private GoHereDialog target;

  private View viewBaiduMap;

  private View viewGaoDeMap;

  private View viewTencentMap;

  @UiThread
  public GoHereDialog_ViewBinding(final GoHereDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_BaiduMap, "field 'tvBaiduMap' and method 'onViewClicked'");
    // castView throws if the view with this id is not a TextView, so a layout change to another
    // widget type fails at bind time rather than later.
    target.tvBaiduMap = Utils.castView(view, R.id.tv_BaiduMap, "field 'tvBaiduMap'", TextView.class);
    viewBaiduMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_GaoDeMap, "field 'tvGaoDeMap' and method 'onViewClicked'");
    target.tvGaoDeMap = Utils.castView(view, R.id.tv_GaoDeMap, "field 'tvGaoDeMap'", TextView.class);
    viewGaoDeMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_TencentMap, "field 'tvTencentMap' and method 'onViewClicked'");
    target.tvTencentMap = Utils.castView(view, R.id.tv_TencentMap, "field 'tvTencentMap'", TextView.class);
    viewTencentMap = view;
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
    GoHereDialog target = this.target;
    // Clearing target on the first call makes a second call fail with this exception instead of
    // dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaiduMap = null;
    target.tvGaoDeMap = null;
    target.tvTencentMap = null;

    viewBaiduMap.setOnClickListener(null);
    viewBaiduMap = null;
    viewGaoDeMap.setOnClickListener(null);
    viewGaoDeMap = null;
    viewTencentMap.setOnClickListener(null);
    viewTencentMap = null;
  }
}
