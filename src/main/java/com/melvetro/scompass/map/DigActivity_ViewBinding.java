/*
 * Wires DigActivity's views to its fields and click handler. The two-argument constructor looks up
 * each required view by id in source and assigns it to the matching public field. Clicks on the
 * thumbnail and the full-size viewer are routed to onViewClicked through a debouncing listener.
 * unbind reverses this by nulling the fields and listeners, and it may run only once.
 */
package com.melvetro.scompass.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;
import com.github.chrisbanes.photoview.PhotoView;

public class DigActivity_ViewBinding implements Unbinder {
  private DigActivity target;

  private View ivDigPhotoView;

  private View photoViewView;

  @UiThread
  public DigActivity_ViewBinding(DigActivity target) {
    // The one-argument form searches the whole window decor view, so it must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DigActivity_ViewBinding(final DigActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from source, and the quoted field name appears
    // in the message.
    target.etDigContent = Utils.findRequiredViewAsType(source, R.id.et_dig_content, "field 'etDigContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_dig_photo, "field 'ivDigPhoto' and method 'onViewClicked'");
    target.ivDigPhoto = Utils.castView(view, R.id.iv_dig_photo, "field 'ivDigPhoto'", ImageView.class);
    ivDigPhotoView = view;
    ivDigPhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.photoView, "field 'photoView' and method 'onViewClicked'");
    target.photoView = Utils.castView(view, R.id.photoView, "field 'photoView'", PhotoView.class);
    photoViewView = view;
    photoViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDigSave = Utils.findRequiredViewAsType(source, R.id.tv_dig_save, "field 'tvDigSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDigContent = null;
    target.ivDigPhoto = null;
    target.photoView = null;
    target.tvDigSave = null;

    // The View references are kept only so their listeners can be cleared here.
    ivDigPhotoView.setOnClickListener(null);
    ivDigPhotoView = null;
    photoViewView.setOnClickListener(null);
    photoViewView = null;
  }
}
