/*
 * Connects MapExploreStateView to its layout. For each of the three button ids, it finds the view,
 * casts it to TextView into the matching field, and routes its clicks to onViewClicked. unbind
 * clears the fields, detaches all three listeners, and throws if called twice.
 */
package com.melvetro.scompass.map.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;

public class MapExploreStateView_ViewBinding implements Unbinder {
    private MapExploreStateView target;

    /**
     * Each button's view is held separately so unbind can detach its listener after the target's
     * fields are cleared.
     */
    private View stateBtnView;
    private View takePhotoView;
    private View takeGalleryView;

    @UiThread
    public MapExploreStateView_ViewBinding(MapExploreStateView target) {
        this(target, target);
    }

    @UiThread
    public MapExploreStateView_ViewBinding(final MapExploreStateView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this field and method when the id is
        // missing. castView then fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_state_btn, "field 'tv_state_btn' and method 'onViewClicked'");
        target.tv_state_btn = Utils.castView(view, R.id.tv_state_btn, "field 'tv_state_btn'", TextView.class);
        stateBtnView = view;
        // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'tv_take_photo' and method 'onViewClicked'");
        target.tv_take_photo = Utils.castView(view, R.id.tv_take_photo, "field 'tv_take_photo'", TextView.class);
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_gallery, "field 'tv_take_gallery' and method 'onViewClicked'");
        target.tv_take_gallery = Utils.castView(view, R.id.tv_take_gallery, "field 'tv_take_gallery'", TextView.class);
        takeGalleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapExploreStateView target = this.target;
        // A null target means bindings were already cleared, so a second unbind throws rather than
        // touching cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_state_btn = null;
        target.tv_take_photo = null;
        target.tv_take_gallery = null;

        // Listeners are detached so the buttons no longer call into a released target.
        stateBtnView.setOnClickListener(null);
        stateBtnView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        takeGalleryView.setOnClickListener(null);
        takeGalleryView = null;
    }
}
