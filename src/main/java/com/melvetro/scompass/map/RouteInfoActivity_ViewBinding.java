/*
 * Connects RouteInfoActivity's fields and click handler to views found by id. The constructor
 * stores the activity, looks up the two ImageViews and the map view, and attaches debouncing
 * listeners to map_change, map_hiddenShow and map_locate, all forwarding to onViewClicked. unbind
 * reverses this by nulling the fields and listeners, and it may be called once only.
 */
package com.melvetro.scompass.map;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;
import com.melvetro.scompass.map.widget.BaseMapView;

public class RouteInfoActivity_ViewBinding implements Unbinder {
    private RouteInfoActivity target;

    private View viewMapChange;
    private View viewMapHiddenShow;
    private View viewMapLocate;

    @UiThread
    public RouteInfoActivity_ViewBinding(RouteInfoActivity target) {
        // The window's decor view is used as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RouteInfoActivity_ViewBinding(final RouteInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the text names the field and method in
        // that error message.
        view = Utils.findRequiredView(source, R.id.map_change, "field 'mapChange' and method 'onViewClicked'");
        target.mapChange = Utils.castView(view, R.id.map_change, "field 'mapChange'", ImageView.class);
        viewMapChange = view;
        // The debouncing listener ignores a repeat click until the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.map_hiddenShow, "field 'mapHiddenShow' and method 'onViewClicked'");
        target.mapHiddenShow = Utils.castView(view, R.id.map_hiddenShow, "field 'mapHiddenShow'", ImageView.class);
        viewMapHiddenShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", BaseMapView.class);
        // map_locate gets only a listener, no activity field.
        view = Utils.findRequiredView(source, R.id.map_locate, "method 'onViewClicked'");
        viewMapLocate = view;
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
        RouteInfoActivity target = this.target;
        // A second unbind call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapChange = null;
        target.mapHiddenShow = null;
        target.mapView = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous click classes.
        viewMapChange.setOnClickListener(null);
        viewMapChange = null;
        viewMapHiddenShow.setOnClickListener(null);
        viewMapHiddenShow = null;
        viewMapLocate.setOnClickListener(null);
        viewMapLocate = null;
    }
}
