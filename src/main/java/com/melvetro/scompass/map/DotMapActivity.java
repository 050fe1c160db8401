/*
 * Shows a single saved point on an AMap map. launch serializes the LocationBean to JSON in the
 * intent. onCreate binds the views, starts the map view, parses the point back and adds one marker
 * whose icon depends on whether the point has audio. The activity forwards its own lifecycle calls
 * to the map view, and the on-screen buttons switch the map type, zoom, or hide the other
 * controls.
 */
package com.melvetro.scompass.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.map.helper.MapStyleUtil;
import app.util.JsonUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;
import com.melvetro.scompass.map.entity.LocationBean;
import com.melvetro.scompass.map.widget.BaseMapView;
import com.melvetro.scompass.map.widget.DotBreviaryView;

import java.util.ArrayList;

public class DotMapActivity extends BaseActivity {
    @BindView(R.id.mapView)
    public BaseMapView mapView;
    @BindView(R.id.map_change)
    public ImageView mapChange;
    @BindView(R.id.map_zoomin)
    public ImageView mapZoomin;
    @BindView(R.id.map_zoomout)
    public ImageView mapZoomout;
    @BindView(R.id.map_hiddenShow)
    public ImageView mapHiddenShow;

    private AMap map;
    private ArrayList<Marker> markers;
    private LocationBean location;

    private String title;

    private String userName;
    private static final String TITLE_EXTRA = "dot_map_Title";
    private static final String POINT_EXTRA = "POINT_DTO";
    private static final String USER_NAME_EXTRA = "u_Name";
    private static final String HAS_HTML_EXTRA = "have_html_text";

    /**
     * The point travels as a JSON string under POINT_DTO rather than as a Parcelable, and onCreate
     * parses it back into the same type with JsonUtils.
     */
    public static void launch(Context context, LocationBean point, String title, String userName, boolean hasHtmlText) {
        Intent intent = new Intent(context, DotMapActivity.class);
        intent.putExtra(POINT_EXTRA, JsonUtils.toJson(point));
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(USER_NAME_EXTRA, userName);
        intent.putExtra(HAS_HTML_EXTRA, hasHtmlText);
        context.startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_dot_map;
    }

    @Override
    public void onViewInitialized() {
        findViewById(R.id.top_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // mapView.onCreate must come after ButterKnife.bind, which fills mapView, and before
        // initMap asks it for the map.
        mapView.onCreate(savedInstanceState);
        title = getIntent().getStringExtra(TITLE_EXTRA);
        String json = getIntent().getStringExtra(POINT_EXTRA);
        // If parsing yields null, showMarkers adds nothing and the map shows no marker.
        location = JsonUtils.parseObject(json, LocationBean.class);
        userName = getIntent().getStringExtra(USER_NAME_EXTRA);
        initMap();
        showMarkers();

    }


    @Override
    public void onDestroy() {
        // The map view is destroyed before super.onDestroy, the reverse of onCreate, where it is
        // created after super.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // This runs on every resume, so the style is applied again when the user comes back from
        // MapChangerActivity.
        MapStyleUtil.applyDefaultMapStyle(map, null, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        map = mapView.getMap();
    }

    private void showMarkers() {
        if (location != null) {
            ArrayList<MarkerOptions> options = new ArrayList<>();
            ArrayList<View> itemViews = new ArrayList<>();

            MarkerOptions markerOptions = new MarkerOptions();
            // A non-empty audio value picks the voice icon, and anything else, null or empty,
            // picks the plain mark. Both anchor at the horizontal center and bottom edge, so the
            // icon's lower tip sits on the coordinate.
            if (!TextUtils.isEmpty(location.getAudio())) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.icon_voice, new BitmapFactory.Options())));
                markerOptions.anchor(0.5f, 1);
                markerOptions.position(new LatLng(location.getLat(), location.getLng()));

                options.add(markerOptions);
            } else {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark, new BitmapFactory.Options())));
                markerOptions.anchor(0.5f, 1);
                markerOptions.position(new LatLng(location.getLat(), location.getLng()));

                options.add(markerOptions);
            }

            DotBreviaryView breviaryView = new DotBreviaryView(this);
            breviaryView.bindLocation(location, true, true);
            itemViews.add(breviaryView);

            // markers holds the Marker objects returned for the options list, which here has
            // exactly one entry.
            markers = map.addMarkers(options, true);

            updateMarkerIcons();
        }
    }

    /**
     * Swaps each added marker to the click variant of its icon, chosen by the same audio test as
     * showMarkers, so the point appears selected right away. It relies on markers being set, which
     * happens only when location is non-null.
     */
    private void updateMarkerIcons() {
        Bitmap bitmap;
        for (int i = 0; i < markers.size(); i++) {
            if (!TextUtils.isEmpty(location.getAudio())) {
                bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_voice_click, new BitmapFactory.Options());
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_mark_click, new BitmapFactory.Options());
            }

            Marker marker = markers.get(i);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }

    }


    @OnClick({R.id.map_change, R.id.map_zoomin, R.id.map_zoomout, R.id.map_hiddenShow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.map_change:
                //切换地图
                MapChangerActivity.start(this);
                break;
            case R.id.map_zoomin:
                map.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.map_zoomout:
                map.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.map_hiddenShow:
                // The visibility of mapChange stands for all three controls. Example: while they
                // are visible, isShow is true, so the three become invisible and unclickable and
                // the toggle shows the show_controls image. The next tap reverses each.
                boolean isShow = mapChange.getVisibility() == View.VISIBLE;
                mapHiddenShow.setImageResource(isShow ? R.mipmap.show_controls : R.mipmap.hidden_controls);
                mapChange.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
                mapZoomin.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
                mapZoomout.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
                mapChange.setClickable(!isShow);
                mapZoomin.setClickable(!isShow);
                mapZoomout.setClickable(!isShow);
                break;
        }
    }
}
