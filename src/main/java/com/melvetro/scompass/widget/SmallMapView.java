/*
 * A compact map card that inflates its own layout, binds its views, and sizes the map to a fixed
 * screen-width ratio. initMap must be called first, because it creates the map object that
 * addMarkers, addPolylines and setPointInfo draw on, with zoom and scroll gestures turned off.
 * setPointInfo stores one location and places a single marker for it. The full-screen button uses
 * that stored location to open DotMapActivity, so it relies on setPointInfo having been called.
 * destroyMap passes the destroy event on to the map view.
 */
package com.melvetro.scompass.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.ScreenUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.melvetro.scompass.R;
import com.melvetro.scompass.map.DotMapActivity;
import com.melvetro.scompass.map.entity.LocationBean;
import com.melvetro.scompass.map.widget.BaseMapView;
import com.melvetro.scompass.map.widget.DotMapMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 描述：小地图
 */
public class SmallMapView extends LinearLayout {

    @BindView(R.id.baseMapView)
    public BaseMapView baseMapView;
    @BindView(R.id.iv_fullScreen)
    public ImageView ivFullScreen;
    /**
     * Null until initMap runs, so every drawing method depends on that call coming first.
     */
    private AMap map;
    private LocationBean pointInfo;

    public SmallMapView(Context context) {
        this(context, null);
    }

    public SmallMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_small_map, this);
        ButterKnife.bind(this, this);
        final ViewGroup.LayoutParams layoutParams = baseMapView.getLayoutParams();
        // The height keeps a 375:200 ratio to the screen width, for example a 1080 px wide screen
        // gives a 576 px tall map.
        layoutParams.height = (ScreenUtils.getScreenWidth() * 200) / 375;
    }


    public void addMarkers(ArrayList<MarkerOptions> markerOptions, boolean moveToCenter) {
        // moveToCenter is passed on to AMap, which can move the camera to the added markers.
        map.addMarkers(markerOptions, moveToCenter);
    }

    public void addPolylines(ArrayList<PolylineOptions> polylineOptions) {
        for (PolylineOptions options : polylineOptions) {
            map.addPolyline(options);
        }
    }

    public void initMap(Bundle savedInstanceState) {
        // The map view needs the saved state from its host's lifecycle before getMap returns a
        // usable map.
        baseMapView.onCreate(savedInstanceState);
        map = baseMapView.getMap();
        map.getUiSettings().setZoomGesturesEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(false);
    }

    /**
     * This delegates to the two-argument constructor, so defStyleAttr is not used.
     */
    public SmallMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public void destroyMap() {
        if (baseMapView != null) {
            baseMapView.onDestroy();
        }
    }

    @OnClick(R.id.iv_fullScreen)
    public void onViewClicked() {

        String title = "";
        // A non-empty name is used as the title as it is. Otherwise the title is built from the
        // point's time, formatted as year_month_day, followed by its user name.
        if (!TextUtils.isEmpty(pointInfo.getName())) {
            title = pointInfo.getName();
        } else {
            title = String.format(Locale.CHINESE, "%s %s的发现",
                    new SimpleDateFormat("yyyy_MM_dd", Locale.CHINESE).format(pointInfo.getTime()),
                    pointInfo.getUname());
        }

        // The last argument tells the activity whether the point has HTML text.
        DotMapActivity.launch(getContext(), this.pointInfo, title,
                this.pointInfo.getUname(),
                !TextUtils.isEmpty(pointInfo.getHtmlText()));
    }

    public void setPointInfo(LocationBean pointInfo) {
        this.pointInfo = pointInfo;
        //markers
        MarkerOptions markerOption = new MarkerOptions()
                .infoWindowEnable(false)
                .anchor(0.5f, 1)
                .position(new LatLng(pointInfo.getLat(), pointInfo.getLng()));

        // Points with an image get the mark icon, and all others get the voice icon.
        if (!TextUtils.isEmpty(pointInfo.getImg())) {
            markerOption.icon(BitmapDescriptorFactory.fromView(new DotMapMarkerView(getContext()).setMarkerIcon(R.drawable.icon_mark)));//image
        } else {
            markerOption.icon(BitmapDescriptorFactory.fromView(new DotMapMarkerView(getContext()).setMarkerIcon(R.drawable.icon_voice)));//voice

        }

        ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
        markerOptions.add(markerOption);
        // true asks the map to centre on this single marker.
        addMarkers(markerOptions, true);
    }
}
