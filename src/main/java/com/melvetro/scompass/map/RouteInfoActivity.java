/*
 * Displays one recorded route on an AMap map. onCreate reads the route id from the intent, binds
 * views, starts the map view and its location layer, then subscribes to the recorded points stored
 * for that id. Each emitted list becomes LatLng points for drawPath, which reuses a single
 * polyline and the start and finish markers, then calls fitToPoints. fitToPoints builds the bounds
 * on an io thread and moves the camera on the main thread. The map view is told about every
 * resume, pause and destroy, and onViewClicked handles the three map controls.
 */
package com.melvetro.scompass.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.map.AppPrefs;
import app.map.helper.MapStyleUtil;
import app.recording.dao.RecordingDataManager;
import app.util.ToastUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;
import com.melvetro.scompass.map.database_entity.RecordedPathTable;
import com.melvetro.scompass.map.entity.LocationBean;
import com.melvetro.scompass.map.widget.BaseMapView;
import com.melvetro.scompass.map.widget.DotMapMarkerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RouteInfoActivity extends BaseActivity {
    // UI elements ---------------------------------------------------------------------------------
    @BindView(R.id.map_change)
    public ImageView mapChange;
    @BindView(R.id.map_hiddenShow)
    public ImageView mapHiddenShow;
    @BindView(R.id.mapView)
    public BaseMapView mapView;
    private LinearLayout linearLayout;

    // constants -----------------------------------------------------------------------------------
    private static final String ROUTE_ID_EXTRA_KEY = "route_db_ID";

    // extras & args -------------------------------------------------------------------------------
    private String routeId = "";

    // Map Overlays --------------------------------------------------------------------------------
    private Polyline pathLine;
    /**
     * Created by the first drawPath call and later updated in place with setMarkerOptions rather
     * than added again.
     */
    private Marker startMarker;
    /**
     * Same reuse rule as startMarker, placed on the last point of the path.
     */
    private Marker finishMarker;
    /**
     * Each drawPath call removes and destroys every marker in this list, then clears it.
     */
    private List<Marker> pathMarkers;
    /**
     * Filled by addLocationMarkers; toggleMarkersVisibility flips the visibility of every marker
     * in it.
     */
    private List<Marker> markers;
    /**
     * Assigned in initMap; every overlay and camera call goes through it, so initMap must run
     * before any drawing.
     */
    private AMap map;

    @Override
    public void performDataRequest() {

    }

    @Override
    public int provideContentView() {
        return R.layout.activity_mydetail_track;
    }

    @Override
    public void onViewInitialized() {
        // The top-line return view simply closes the activity.
        findViewById(R.id.return_topLine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 根据点的集合计算bounds，并移动地图镜头
     *
     * @param points 需要适配的点集合
     */
    private void fitToPoints(final List<LatLng> points) {
        // Building the bounds runs on the io scheduler, and observeOn delivers the builder so
        // moveCameraToBounds runs on the main thread.
        Observable.create(new ObservableOnSubscribe<LatLngBounds.Builder>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<LatLngBounds.Builder> emitter) throws Exception {
                RouteInfoActivity.buildBounds(points, emitter);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LatLngBounds.Builder>() {
                    @Override
                    public final void accept(LatLngBounds.Builder builder) {
                        // Any exception while building the bounds or moving the camera is printed
                        // and dropped, leaving the camera where it was.
                        try {
                            moveCameraToBounds(builder);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Removes the markers from any earlier call before adding new ones, so at most one set is on
     * the map.
     */
    private void addLocationMarkers(List<LocationBean> list) {
        if (markers != null) {
            for (Marker marker : markers) {
                marker.remove();
            }
        }
        markers = new ArrayList<>();
        for (LocationBean locationBean : list) {
            // A point is skipped only when both lat and lng are exactly 0; for example lat 0 with
            // lng 30 is still drawn.
            if (locationBean.getLat() != 0 || locationBean.getLng() != 0) {
                // Only items whose road is null or at most 0 get a marker; road 2 is skipped.
                if (locationBean.getRoad() == null || locationBean.getRoad() <= 0) {
                    MarkerOptions options = new MarkerOptions();
                    // The icon is chosen in priority order: VR when vrUrl is non-empty, otherwise
                    // the image mark when img is non-empty, otherwise the voice icon.
                    if (!TextUtils.isEmpty(locationBean.getVrUrl())) {
                        DotMapMarkerView view = new DotMapMarkerView(RouteInfoActivity.this);
                        options.icon(BitmapDescriptorFactory.fromView(view
                                .setMarkerIcon(R.drawable.icon_vr)
                                .setDescription(locationBean.getDes())));
                        // Anchor (0.5, 1.0) puts the bottom centre of the icon on the coordinate.
                        options.anchor(0.5f, 1.0f);
                        options.position(new LatLng(locationBean.getLat(), locationBean.getLng()));
                        markers.add(map.addMarker(options));
                    } else if (!TextUtils.isEmpty(locationBean.getImg())) {
                        DotMapMarkerView view = new DotMapMarkerView(RouteInfoActivity.this);
                        options.icon(BitmapDescriptorFactory.fromView(view
                                .setMarkerIcon(R.drawable.icon_mark)
                                .setDescription(locationBean.getDes())));
                        options.anchor(0.5f, 1.0f);
                        options.position(new LatLng(locationBean.getLat(), locationBean.getLng()));
                        markers.add(map.addMarker(options));
                    } else {
                        DotMapMarkerView view = new DotMapMarkerView(RouteInfoActivity.this);
                        options.icon(BitmapDescriptorFactory.fromView(view.setMarkerIcon(R.drawable.icon_voice)
                                .setDescription(locationBean.getDes())));
                        options.anchor(0.5f, 1.0f);
                        options.position(new LatLng(locationBean.getLat(), locationBean.getLng()));
                        markers.add(map.addMarker(options));
                    }

                }
            }
        }
    }

    /**
     * Reads only the first marker's state and sets every marker to its opposite, so a mixed set
     * ends up uniform; a null or empty list does nothing.
     */
    private void toggleMarkersVisibility() {
        if (markers != null && markers.size() > 0) {
            boolean isVisible = markers.get(0).isVisible();
            for (Marker marker : markers) {
                marker.setVisible(!isVisible);
            }
        }
    }


    /**
     * Must run after mapView.onCreate, because it takes the map from the view.
     */
    private void initMap() {
        map = mapView.getMap();
        map.setMapCustomEnable(true);


        //自定义定位蓝点图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.icon_pointer));
        // The location icon rotates with the device heading, and the camera is not moved to the
        // user's position.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        //自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(android.graphics.Color.argb(0, 0, 0, 0));
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(android.graphics.Color.argb(0, 0, 0, 0));
        //兩秒定位一次
        myLocationStyle.interval(2000);
        // The stroke and fill colours above are fully transparent, so the accuracy circle is not
        // visible; fixes are requested every 2000 ms.
        map.setMyLocationStyle(myLocationStyle);
        //开启定位图层
        map.setMyLocationEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding assigns mapView, so it has to come before mapView.onCreate and initMap.
        ButterKnife.bind(this);

        routeId = getIntent().getStringExtra(ROUTE_ID_EXTRA_KEY);

        // The map view receives the saved state here before the map is fetched from it.
        this.mapView.onCreate(savedInstanceState);
        initMap();

        loadData();
    }

    //加载数据..
    private void loadData() {
        loadRecordedPath();
    }

    private void loadRecordedPath() {
        // Every list emitted for this uuid redraws the path. The subscription is tied to the
        // activity lifecycle. An error is shown to the user as a toast.
        RecordingDataManager.getInstance().observePathsByUuid(routeId)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<RecordedPathTable>>() {
                    @Override
                    public void accept(List<RecordedPathTable> list) throws Exception {
                        // A fresh list is built for each emission and keeps the table order, so
                        // the first row becomes the start marker and the last becomes the finish
                        // marker.
                        final ArrayList<LatLng> path = new ArrayList<>();
                        for (RecordedPathTable item : list) {
                            path.add(new LatLng(item.getLat(), item.getLng()));
                        }
                        drawPath(path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show("加载失败");
                    }
                });
    }

    /**
     * Includes every point in one builder, then emits it once and completes, so each subscriber
     * gets a single value.
     */
    public static void buildBounds(List<LatLng> list, ObservableEmitter<LatLngBounds.Builder> emitter) throws Exception {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        Iterator<LatLng> it = list.iterator();
        while (it.hasNext()) {
            builder.include(it.next());
        }
        emitter.onNext(builder);
        emitter.onComplete();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the activity to be started from a context that is not an
     * activity.
     */
    public static void start(Context context, String routeId) {
        Intent starter = new Intent(context, RouteInfoActivity.class);
        starter.putExtra(ROUTE_ID_EXTRA_KEY, routeId);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before the base class finishes its own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Runs on every resume, including when returning from MapChangerActivity opened by the
        // map_change button.
        MapStyleUtil.applyDefaultMapStyle(map, null, null);
    }

    /**
     * 画出轨迹线路
     */
    public void drawPath(List<LatLng> points) {
        try {
            // zIndex 99 draws the path above overlays with a lower z-index; width comes from
            // AppPrefs.defaultScale, and the line uses the red texture.
            PolylineOptions options = new PolylineOptions().zIndex(99);

            options.setPoints(points);
            options.width(AppPrefs.defaultScale)
                    .setCustomTexture(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.line_texture_red, new BitmapFactory.Options())));
            // One polyline is kept: the first call adds it, and later calls replace its options.
            if (pathLine == null) {
                pathLine = map.addPolyline(options);
            } else {
                pathLine.setOptions(options);
            }

            if (pathMarkers != null) {
                for (Marker marker : pathMarkers) {
                    marker.remove();
                    marker.destroy();
                }
                pathMarkers.clear();
            } else {
                pathMarkers = new ArrayList<>();
            }
            if (points != null) {
                for (int i = 0; i < points.size(); i++) {
                    // The last index is tested before index 0, so a one-point list gets only a
                    // finish marker. With three points, index 0 gets the start marker, index 2
                    // gets the finish marker and index 1 gets none.
                    if (i == points.size() - 1) {
                        MarkerOptions markerOptions = new MarkerOptions()
                                .anchor(0.5f, 0.5f)
                                .position(new LatLng(points.get(i).latitude,
                                        points.get(i).longitude));

                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                                getResources(),
                                R.drawable.icon_finish, new BitmapFactory.Options())));
                        if (finishMarker == null) {
                            finishMarker = map.addMarker(markerOptions);
                        } else {
                            finishMarker.setMarkerOptions(markerOptions);
                        }
                        finishMarker.setInfoWindowEnable(false);
                    } else if (i == 0) {
                        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                                getResources(),
                                R.drawable.icon_start, new BitmapFactory.Options()));
                        MarkerOptions markerOptions = new MarkerOptions().icon(des)
                                .anchor(0.5f, 0.5f)
                                .position(new LatLng(points.get(i).latitude,
                                        points.get(i).longitude));
                        if (startMarker == null) {
                            startMarker = map.addMarker(markerOptions);
                        } else {
                            startMarker.setMarkerOptions(markerOptions);
                        }
                        startMarker.setInfoWindowEnable(false);

                    }
                }
            }
        } catch (Exception e) {
        }

        // Called outside the try block, so the camera is fitted even when drawing throws.
        fitToPoints(points);
    }

    public void moveCameraToBounds(LatLngBounds.Builder builder) throws Exception {
        // The bounds are fitted with 150 pixels of padding on each side.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
    }

    @OnClick({R.id.map_change, R.id.map_hiddenShow, R.id.map_locate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.map_change:
                MapChangerActivity.start(RouteInfoActivity.this);
                break;
            case R.id.map_hiddenShow:
                // hidden is true when the controls are currently visible and are about to be
                // hidden; mapChange then becomes invisible and stops taking clicks.
                boolean hidden = mapChange.getVisibility() == View.VISIBLE;
                mapHiddenShow.setImageResource(hidden ? R.mipmap.show_controls : R.mipmap.hidden_controls);
                mapChange.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
                mapChange.setClickable(!hidden);
                if (hidden) {
                    // Markers are toggled only on the click that hides the controls, not on the
                    // click that shows them again.
                    toggleMarkersVisibility();
                }

                break;
            case R.id.map_locate:
                //定位到我的位置
                if (map.getMyLocation() == null) {
                    // With no location fix yet, the click does nothing.
                    break;
                }
                // Centres on the current fix at zoom level 14.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(map.getMyLocation().getLatitude(),
                        map.getMyLocation().getLongitude()), 14));
                break;
            default:
                break;
        }
    }
}
