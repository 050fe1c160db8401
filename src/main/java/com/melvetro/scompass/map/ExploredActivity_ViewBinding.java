/*
 * Connects ExploredActivity to its layout. The constructor finds the name EditText and stores it
 * in etExploredName. It then gives the save view and the top-left button debouncing click
 * listeners that both call the activity's single onViewClicked(View), so that method must branch
 * on the clicked view's id. unbind undoes all of this and may run only once.
 */
package com.melvetro.scompass.map;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;

public class ExploredActivity_ViewBinding implements Unbinder {
  private ExploredActivity target;

  private View viewDigSave;

  private View viewTopLeftBtn;

  @UiThread
  public ExploredActivity_ViewBinding(ExploredActivity target) {
    // Searches the activity's whole window, so its content view must already be set;
    // Utils.findRequiredView throws when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExploredActivity_ViewBinding(final ExploredActivity target, View source) {
    this.target = target;

    View view;
    target.etExploredName = Utils.findRequiredViewAsType(source, R.id.et_explored_name, "field 'etExploredName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dig_save, "method 'onViewClicked'");
    viewDigSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_left_btn, "method 'onViewClicked'");
    viewTopLeftBtn = view;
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
    ExploredActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails here instead of touching
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExploredName = null;

    viewDigSave.setOnClickListener(null);
    viewDigSave = null;
    viewTopLeftBtn.setOnClickListener(null);
    viewTopLeftBtn = null;
  }
}
