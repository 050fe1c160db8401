/*
 * Connects LongClickAddPointView to its inflated layout. The constructor looks up the three views
 * by id and stores them in the target's fields. It also routes clicks on view_addPoint to
 * onViewClicked through a debouncing listener. unbind reverses this, and a second call throws.
 */
package com.melvetro.scompass.map.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;

public class LongClickAddPointView_ViewBinding implements Unbinder {
    private LongClickAddPointView target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View addPointView;

    @UiThread
    public LongClickAddPointView_ViewBinding(LongClickAddPointView target) {
        // Passing the target as the source means every id is searched inside the view itself.
        this(target, target);
    }

    @UiThread
    public LongClickAddPointView_ViewBinding(final LongClickAddPointView target, View source) {
        this.target = target;

        // The lookup fails with an error naming the quoted field if the id is missing or the view
        // has a different type.
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
        addPointView = Utils.findRequiredView(source, R.id.view_addPoint, "method 'onViewClicked'");
        addPointView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LongClickAddPointView target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLocation = null;
        target.tvLocation = null;
        target.tv_address_name = null;

        // Detaching the listener stops later clicks from reaching a released target.
        addPointView.setOnClickListener(null);
        addPointView = null;
    }
}
