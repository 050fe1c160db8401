/*
 * Configures an AMap map view once, at construction. It hides the zoom buttons, shows the scale
 * bar, turns off rotate and tilt gestures, sets the logo position and moves the camera to a fixed
 * latitude and longitude at zoom 3.5. Every constructor reaches the two-argument one, so this
 * setup always runs.
 */
package com.melvetro.scompass.map.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

public class BaseMapView extends MapView {
    public BaseMapView(Context context) {
        this(context, null);
    }

    public BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureMap();
    }

    /**
     * defStyleAttr is dropped, so the view is built as if only attrs were given.
     */
    public BaseMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void configureMap() {
        this.getMap().getUiSettings().setZoomControlsEnabled(false);
        this.getMap().getUiSettings().setScaleControlsEnabled(true);
        this.getMap().getUiSettings().setRotateGesturesEnabled(false);
        this.getMap().getUiSettings().setTiltGesturesEnabled(false);
        this.getMap().getUiSettings().setLogoPosition(0);

        CameraUpdate target = CameraUpdateFactory.newLatLngZoom(
                new LatLng(34.051268, 107.583780), 3.5f);

        this.getMap().moveCamera(target);
    }
}
