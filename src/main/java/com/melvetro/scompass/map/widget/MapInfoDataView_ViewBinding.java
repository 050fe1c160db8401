/*
 * Connects MapInfoDataView to its inflated layout. The constructor looks up the eleven text views
 * by id and stores them in the target's public fields. It routes clicks on both info_hide and
 * ll_information to the target's hide method through debouncing listeners. unbind undoes all of
 * this in one pass and throws if called again.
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

public class MapInfoDataView_ViewBinding implements Unbinder {
    private MapInfoDataView target;

    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View hideButton;
    private View containerView;

    @UiThread
    public MapInfoDataView_ViewBinding(MapInfoDataView target) {
        // The target view itself is the search root for every id.
        this(target, target);
    }

    @UiThread
    public MapInfoDataView_ViewBinding(final MapInfoDataView target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is missing or the
        // view is not a TextView, so the layout must hold all eleven views.
        target.altitudeView = Utils.findRequiredViewAsType(source, R.id.info_altitude, "field 'altitudeView'", TextView.class);
        target.coordinateView = Utils.findRequiredViewAsType(source, R.id.info_coordinate, "field 'coordinateView'", TextView.class);
        target.data1TipView = Utils.findRequiredViewAsType(source, R.id.info_data_tip1, "field 'data1TipView'", TextView.class);
        target.data1View = Utils.findRequiredViewAsType(source, R.id.info_data1, "field 'data1View'", TextView.class);
        target.data2TipView = Utils.findRequiredViewAsType(source, R.id.info_data_tip2, "field 'data2TipView'", TextView.class);
        target.data2View = Utils.findRequiredViewAsType(source, R.id.info_data2, "field 'data2View'", TextView.class);
        target.data3TipView = Utils.findRequiredViewAsType(source, R.id.info_data_tip3, "field 'data3TipView'", TextView.class);
        target.data3View = Utils.findRequiredViewAsType(source, R.id.info_data3, "field 'data3View'", TextView.class);
        target.data4TipView = Utils.findRequiredViewAsType(source, R.id.info_data_tip4, "field 'data4TipView'", TextView.class);
        target.data4View = Utils.findRequiredViewAsType(source, R.id.info_data4, "field 'data4View'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'titleView'", TextView.class);
        // Only a click listener is bound for this id; the view is not stored on the target.
        hideButton = Utils.findRequiredView(source, R.id.info_hide, "method 'hide'");
        hideButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hide(p0);
            }
        });
        // Clicks on the container reach hide as well, and hide tells the two sources apart by view
        // id.
        containerView = Utils.findRequiredView(source, R.id.ll_information, "method 'hide'");
        containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hide(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapInfoDataView target = this.target;
        // A null target means bindings were already cleared, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are nulled so the target no longer holds its views after unbinding.
        target.altitudeView = null;
        target.coordinateView = null;
        target.data1TipView = null;
        target.data1View = null;
        target.data2TipView = null;
        target.data2View = null;
        target.data3TipView = null;
        target.data3View = null;
        target.data4TipView = null;
        target.data4View = null;
        target.titleView = null;

        // Detaching both listeners stops later clicks from calling hide on a released target.
        hideButton.setOnClickListener(null);
        hideButton = null;
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
