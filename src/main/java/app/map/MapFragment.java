/*
 * Runs the map screen: a map view with custom tile overlays, POI and label layers loaded for the
 * tiles the camera shows, the user's recorded dots and saved tracks read from the database, and
 * the path of a recording in progress. Location fixes from an AMapLocationClient are filtered,
 * written with a running mileage on a background executor, and drawn as a red polyline.
 * ExploreManager's callback fills realTimeData with elapsed time, speed and mileage, which posted
 * runnables bind to the info panel. Camera and gallery photos, or a long-pressed point, open
 * DigActivity with a location. Bus events trigger reloads, and the map view's lifecycle is
 * forwarded from the fragment's callbacks, so onViewCreated must create the map before any other
 * map call.
 */
package app.map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.ui.decor.ViewPagerAdapter;
import app.recording.dao.RecordingDataManager;
import app.map.explore.ExploreManager;
import app.map.helper.MapStyleUtil;
import app.map.helper.TileGeoUtils;
import app.map.layer.PoiLoadLayer;
import app.location.callback.LocationCallback;
import app.map.tile.TileOverlays;
import app.core.base.thread.AppExecutors;
import app.compass.params.BaseLoadingFragment;
import app.util.DensityUtils;
import app.util.ProviderAuthority;
import app.util.ResourceUtil;
import app.util.ToastUtil;
import app.permission.core.PermissionGroups;
import app.permission.core.PermissionHelper;
import app.permission.core.callback.PermissionCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileProjection;
import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.R;
import com.melvetro.scompass.map.DigActivity;
import com.melvetro.scompass.map.ExploredActivity;
import com.melvetro.scompass.map.GuJiActivity;
import com.melvetro.scompass.map.MapChangerActivity;
import com.melvetro.scompass.map.database_entity.RecordedDotTable;
import com.melvetro.scompass.map.database_entity.RecordingPathTable;
import com.melvetro.scompass.map.entity.HandmapImgDTO;
import com.melvetro.scompass.map.entity.LayerEntity;
import com.melvetro.scompass.map.entity.LocusLabelDTO;
import com.melvetro.scompass.map.entity.PointPOIDTO;
import com.melvetro.scompass.map.entity.RealTimeLocationData;
import com.melvetro.scompass.map.entity.TrackPointMarkBean;
import com.melvetro.scompass.map.entity.TrackingDataModel;
import com.melvetro.scompass.map.event.EditLocationEvent;
import com.melvetro.scompass.map.event.EventExploreStatusChange;
import com.melvetro.scompass.map.event.EventMapLayerChange;
import com.melvetro.scompass.map.event.EventNormalDot;
import com.melvetro.scompass.map.event.EventSingleDotEditFinish;
import com.melvetro.scompass.map.event.EventTrack;
import com.melvetro.scompass.map.event.PathSaveEvent;
import com.melvetro.scompass.map.utils.TileEnum;
import com.melvetro.scompass.map.widget.AutoHeightViewPager;
import com.melvetro.scompass.map.widget.BaseMapView;
import com.melvetro.scompass.map.widget.DotBreviaryView;
import com.melvetro.scompass.map.widget.DotMapMarkerView;
import com.melvetro.scompass.map.widget.LongClickAddPointView;
import com.melvetro.scompass.map.widget.MapExploreStateView;
import com.melvetro.scompass.map.widget.MapInfoDataView;
import com.melvetro.scompass.widget.PlanRoutePointMarkerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements View.OnTouchListener for the zoom and locate buttons, so they act while pressed and
 * not only on release; the text buttons and the recording button go through onClick instead.
 */
public class MapFragment extends BaseLoadingFragment implements View.OnTouchListener {
    private static final String TAG = "MapFragment";

    public BaseMapView mapView;
    public File cameraPhotoFile;
    public TextView gpsText;
    public ImageView setOffHint;
    public ConstraintLayout controlLayout;
    public AutoHeightViewPager breviaryPager;
    public LongClickAddPointView longClickAddPointView;
    public ImageView followImage;
    public MapExploreStateView exploreStateView;
    public MapInfoDataView infoDataView;
    public TextView pauseToast;
    public TextView zoomText;

    /**
     * Taken from mapView in initMap. Most methods here use it without a null check, so they may
     * only run after onViewCreated has built the map.
     */
    private AMap aMap;
    /**
     * Inflated once by getInfoWindowView and returned for every marker's info window; mileageText
     * points into this same view.
     */
    private View infoWindowView;
    private boolean mapInitialized;
    /**
     * Starts true, so track lines and markers created before the first track load completes are
     * added hidden, whatever the tracking preference says; onComplete in reloadTracks sets it to
     * false.
     */
    private boolean markersHidden = true;
    /**
     * Marks the first point of the recording; appendRecordingPoint removes it on every fix and
     * recordingListener adds it again from the rebuilt polyline.
     */
    private Marker startMarker;
    /**
     * The live recording line, drawn at zIndex 100 so it sits above saved tracks at 98; both
     * appendRecordingPoint and recordingListener write to it.
     */
    private Polyline recordingPolyline;
    private TileOverlay routeTileOverlay;
    private TileOverlay flatTileOverlay;
    private TileOverlay satelliteTileOverlay;
    private ViewPagerAdapter breviaryAdapter;
    private TextView mileageText;
    /**
     * Held so reloadRecordedDots can dispose of the previous database subscription before it
     * subscribes again.
     */
    public Disposable markerLoadDisposable;
    /**
     * Captured in onSubscribe of the track load and disposed of in onDestroyView, so no result
     * lands on a destroyed map.
     */
    private Disposable trackDisposable;
    /**
     * 轨迹线列表
     */
    private List<Polyline> trackPolylines;
    /**
     * 轨迹点（sql数据库查询结果)
     */
    private List<Marker> trackMarkers;
    /**
     * Follows the device in onMyLocationChanged and only carries the mileage info window that
     * showMileageInfoWindow shows, resizes or hides.
     */
    private Marker locationMarker;
    private ImageView recordingStartButton;
    /**
     * 判断有无定位权限
     */
    private boolean hasLocationPermission;
    /**
     * A long-pressed point waiting for a gallery photo. The flag is set by pickPhotoAt and is
     * cleared by a map touch, a cancelled pick, a missing file or a finished dig, so a later photo
     * uses the device fix instead.
     */
    private LatLng pickLatLng;
    private boolean pickingPhotoAtMap;
    private Marker pickMarker;
    /**
     * Last fix from the map's own location layer; startDigWithImage needs it when no point was
     * picked and refuses to dig while it is null.
     */
    private AMapLocation lastLocation;
    /**
     * 当前选中的轨迹点图标
     */
    private Marker selectedMarker;
    /**
     * 以轨迹id为key，为每个轨迹点建立index
     */
    private ArrayMap<Long, List<Marker>> markersByTrackId;

    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * 正在记录的轨迹坐标
     */
    private List<LatLng> trackPoints = new ArrayList<>();

    /**
     * Posted 3 seconds after showSetOffHint shows the hint; removed again in onDestroyView so it
     * never touches a view that is gone.
     */
    private Runnable hideSetOffHintTask = new Runnable() {
        @Override
        public void run() {
            setOffHint.setVisibility(View.GONE);
        }
    };

    /**
     * Posted by onHiddenChanged, so the location layer is reset 100 ms after the fragment is shown
     * or hidden.
     */
    private Runnable refreshLocationTask = new Runnable() {
        @Override
        public final void run() {
            updateMyLocationStyle();
        }
    };

    /**
     * Both methods return the same inflated view, so the mileage layout is used as the whole
     * window and not only as its contents.
     */
    private AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView();
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView();
        }
    };

    /**
     * 清除已打点的图标，重新从数据库加载
     */
    private void reloadRecordedDots() {
        // Any query still running is disposed so its late results cannot add markers. Each list
        // the query emits (again after every change of the table) replaces the markers: they are
        // removed from the map and destroyed before the list is cleared. A failed query is ignored.
        if (markerLoadDisposable != null && !markerLoadDisposable.isDisposed()) {
            markerLoadDisposable.dispose();
        }
        markerLoadDisposable = RecordingDataManager.getInstance().observeAllDots().compose(bindToLifecycle()).subscribe(new Consumer<List<RecordedDotTable>>() {
            @Override
            public void accept(List<RecordedDotTable> recordedDots) throws Exception {
                for (Marker marker : dotMarkers) {
                    marker.remove();
                    marker.destroy();
                }
                dotMarkers.clear();
                if (recordedDots != null && recordedDots.size() > 0) {
                    for (RecordedDotTable recordedDot : recordedDots) {
                        addRecordedDotMarker(recordedDot);
                    }
                }
                // The panel's dot count is read again once the dots are on the map.
                updateInfoDataView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * 移动地图后，刷新图层
     *
     * @param cameraPosition {target}
     */
    private void updateLayersForCamera(CameraPosition cameraPosition) {
        // Converts the camera's visible bounds into a tile range at currentZoom with 1024-pixel
        // tiles; callers set currentZoom before this runs, and each layer below loads only the
        // tiles in that range.
        final TileProjection tilePrj = aMap.getProjection().fromBoundsToTile(aMap.getProjection().
                getMapBounds(cameraPosition.target, cameraPosition.zoom), currentZoom, 1024);
        final ArrayList<Long> validLayers = new ArrayList<>();
        // The layers switched on in layerEntities are the ones loaded below.
        for (LayerEntity layer : layerEntities) {
            if (layer.getOpen()) {
                validLayers.add(layer.getLyid());
            }
        }

        // With no tile range nothing is loaded or cleared, so the layers keep whatever they showed
        // before.
        if (tilePrj != null) {
            //设置自定义图层
            if (PrefKeys.MAP_GOOGLE.equals(MapStyleUtil.getSavedMapStyle())) {
                handmapLayer.loadTiles(getContext(), aMap, currentZoom, tilePrj);
            } else {
                handmapLayer.clearAll();
            }


            refreshLocusLabels();

            // Layers 102 and 101 have their own loaders and are loaded whenever they are switched
            // on, at any zoom.
            if (validLayers.contains(102L)) {
                poiLayerId102.loadTiles(getContext(), aMap, currentZoom, tilePrj);
            } else {
                poiLayerId102.clearAll();
            }

            if (validLayers.contains(101L)) {
                poiLayerId101.loadTiles(getContext(), aMap, currentZoom, tilePrj);
            } else {
                poiLayerId101.clearAll();
            }
            // Taken out of validLayers so that only the remaining ids are treated as ordinary POI
            // layers below.
            validLayers.remove(Long.valueOf(102L));
            validLayers.remove(Long.valueOf(101L));


            // From zoom 16 up, layer 6 replaces the ordinary POI layers: they are cleared but kept
            // in poiLayersById, so zooming back out reuses the same loaders.
            if (currentZoom >= 16) {
                poiLayerId6.loadTiles(getContext(), aMap, currentZoom, tilePrj);
                for (PointPoiLoader<PointPOIDTO> value : poiLayersById.values()) {
                    value.clearAll();
                }
            } else {
                poiLayerId6.clearAll();
                //普通POI
                Map<Long, PointPoiLoader<PointPOIDTO>> currentLayerId = new HashMap<>();

                // Loaders are moved out of poiLayersById so that what remains afterwards are the
                // layers no longer switched on. Example: the map held {3, 5} and layers 5 and 7
                // are on; 5 is reused, 7 is created, 3 is released, and the map becomes {5, 7}.
                for (Long poiId : validLayers) {
                    PointPoiLoader<PointPOIDTO> layer = poiLayersById.remove(poiId);
                    if (layer == null) {
                        layer = PointPoiLoader.getOrCreatePoiLayer(poiId);
                    }
                    layer.loadTiles(getContext(), aMap, currentZoom, tilePrj);
                    currentLayerId.put(poiId, layer);
                }

                for (PointPoiLoader<PointPOIDTO> layer : poiLayersById.values()) {
                    layer.release();
                }
                poiLayersById.clear();
                poiLayersById.putAll(currentLayerId);
            }
        }
    }

    /**
     * Waits 2 seconds after the activity is created and only acts if fine location is granted and
     * the map already has a fix; it then centres on the fix at zoom 14 and, one second later,
     * switches the location layer to following.
     */
    private void moveToMyLocationDelayed() {
        if (PermissionHelper.with(DFApp.appContext, Manifest.permission.ACCESS_FINE_LOCATION).isGranted()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (aMap.getMyLocation() != null) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), 14));
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), 14));
                        // The hint shows for 2 seconds and is then set to INVISIBLE, not GONE;
                        // nothing in this class sets it back to GONE, so this check and the one in
                        // onTouch let it appear at most once per view.
                        if (followImage.getVisibility() == View.GONE) {
                            Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    followImage.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onNext(Long value) {
                                    followImage.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (aMap != null && aMap.getMyLocationStyle() != null) {
                                    enableLocationFollowMode();
                                }
                            }
                        }, 1000);
                    }
                }
            }, 2000);
        }
    }

    /**
     * 停止定位客户端，移除定位监听器
     */
    private void stopLocationClient() {
        // Stops updates and detaches locationListener before the client is destroyed, so no fix
        // arrives afterwards; the field keeps the destroyed client, and startLocation replaces it.
        if (null != locationClient) {
            // stop定位。
            locationClient.stopLocation();
            //移除定位监听器
            locationClient.unRegisterLocationListener(locationListener);
        }
        if (null != locationClient)
            locationClient.onDestroy();
    }

    /**
     * Status -1 or 0 shows icon_signal1, 1 shows icon_signal3, and any other value shows
     * icon_signal0; initMap starts with 1 and recordingListener passes the GPS accuracy status of
     * each fix.
     */
    private void updateSignalIcon(int status) {
        Drawable drawable;
        if (status == -1 || status == 0) {
            drawable = ResourceUtil.getDrawable(R.drawable.icon_signal1);
        } else if (status != 1) {
            drawable = ResourceUtil.getDrawable(R.drawable.icon_signal0);

        } else {
            drawable = ResourceUtil.getDrawable(R.drawable.icon_signal3);
        }
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // size first, or the icon would not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        gpsText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置 标签上的轨迹总里程，
     *
     * @param mileage {正在记录轨迹-输入总里程}, {""-隐藏}
     */
    private void showMileageInfoWindow(String mileage) {
        // Stays null until getInfoWindowView has inflated the window, which initMap forces through
        // the adapter, so a call before that does nothing.
        if (mileageText == null) {
            return;
        }

        if (!TextUtils.isEmpty(mileage)) {
            // Both widths are read from the last measurement, which setText does not update at
            // once, so a size change takes effect on a following call.
            final int oldWidth = mileageText.getMeasuredWidth();
            mileageText.setText(mileage);

            final int width = mileageText.getMeasuredWidth();
            Log.d(TAG, "setInfoWindowMileage: old=" + oldWidth + " new=" + width);
            // A width of 0, before the view was ever measured, falls back to 40dp. Example: at 0
            // the x offset is dp2px(40)/2 + dp2px(11), which is 31dp, and the y offset is
            // dp2px(18)/2 + dp2px(27)/2, about 22dp.
            final int layoutWidth = width == 0 ? DensityUtils.dp2px(40) : width;
            // The marker's options are rebuilt only when the width changed or the window is
            // closed, so steady updates only change the text.
            if (oldWidth != layoutWidth || !locationMarker.isInfoWindowShown()) {
                locationMarker.setMarkerOptions(locationMarker.getOptions()
                        .infoWindowEnable(true)
                        //设置InfoWindow偏移量 单位像素
                        .setInfoWindowOffset(
                                layoutWidth / 2 + DensityUtils.dp2px(11),
                                DensityUtils.dp2px(18) / 2 + DensityUtils.dp2px(27) / 2
                        )
                );
            }
            //显示自定义View气泡(刷新大小)
            if (!locationMarker.isInfoWindowShown()) {
                locationMarker.showInfoWindow();
            }
        } else {
            locationMarker.hideInfoWindow();
        }
    }

    /**
     * 显示路书时加载轨迹点标签，否则清除
     */
    private void refreshLocusLabels() {
        // The route preference defaults to true; it decides both whether the route tile overlay is
        // visible and whether locus labels are loaded.
        final boolean showRoute = AppPrefs.getBoolean(PrefKeys.KEY_EXPLORE_SHOW_ROUTE, true);

        if (routeTileOverlay != null) {
            routeTileOverlay.setVisible(showRoute);
        }

        if (showRoute) {
            //轨迹点
            CameraPosition cp = aMap.getCameraPosition();
            // Updates the shared currentZoom from the live camera, so the labels use the same
            // integer zoom as the other layers.
            currentZoom = (int) cp.zoom;
            locusLabelLayer.loadTiles(getContext(),
                    aMap, currentZoom, aMap.getProjection().
                            fromBoundsToTile(aMap.getProjection().
                                    getMapBounds(cp.target, cp.zoom), currentZoom, 1024));
        } else {
            //轨迹点
            locusLabelLayer.clearAll();
        }
    }

    /**
     * 更新 轨迹点DTO 底部布局内容
     *
     * @param pagerList   轨迹点DTO viewpager
     * @param selectIndex 第一个选中 position
     */
    private void showBreviaryPager(List<View> pagerList, int selectIndex) {
        breviaryAdapter = new ViewPagerAdapter(pagerList);
        // The pager listener set in initMap selects points as pages change; when the pager is
        // already on selectIndex, the first point of the track is selected directly before the
        // adapter is swapped.
        if (breviaryPager.getCurrentItem() == selectIndex) {
            selectTrackPoint(0);
        }
        breviaryPager.setAdapter(breviaryAdapter);
        breviaryPager.setCurrentItem(selectIndex);
        breviaryPager.setVisibility(pagerList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Removing the pending hide first restarts the 3-second timer, so repeated calls keep the hint
     * up 3 seconds after the last one.
     */
    private void showSetOffHint() {
        if (setOffHint != null) {
            setOffHint.removeCallbacks(hideSetOffHintTask);
            setOffHint.setVisibility(View.VISIBLE);
            setOffHint.postDelayed(hideSetOffHintTask, 3000);
        }
    }

    /**
     * Posts the binding to the base class's handler instead of binding at once, so callbacks on
     * other threads and repeated updates all bind later on that handler.
     */
    private void updateInfoDataView() {
        postCallback(new Runnable() {
            public final void run() {
                pushRealTimeData();
            }
        });
    }

    /**
     * Clears every layer and drops the ordinary POI loaders from the map without releasing them;
     * the loaders for layers 102, 101 and 6 stay and are only cleared.
     */
    private void clearLayers() {
        locusLabelLayer.clearAll();
        handmapLayer.clearAll();
        for (PointPoiLoader<PointPOIDTO> value : this.poiLayersById.values()) {
            value.clearAll();
        }
        poiLayersById.clear();

        poiLayerId102.clearAll();
        poiLayerId101.clearAll();
        poiLayerId6.clearAll();
    }

    /**
     * Does nothing until handleMarkerClick has set selectedMarker. It takes the marker at
     * selectIndex in the same track's list, which must be in range, swaps the icons from normal to
     * selected, and pans to that point without changing the zoom.
     */
    private void selectTrackPoint(int selectIndex) {
        if (selectedMarker != null) {
            //重置上一个坐标点图标 和当前选中marker
            selectedMarker.setIcon(createTrackPointIcon((TrackPointMarkBean) selectedMarker.getObject(), false));
            Marker selectTrackMark = markersByTrackId.get(((TrackPointMarkBean) selectedMarker.getObject()).getTagLocusId()).get(selectIndex);
            selectedMarker = selectTrackMark;
            selectedMarker.setIcon(createTrackPointIcon((TrackPointMarkBean) selectTrackMark.getObject(), true));

            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(((TrackPointMarkBean) selectTrackMark.getObject()).getLat().doubleValue(), ((TrackPointMarkBean) selectTrackMark.getObject()).getLng().doubleValue())));
        }
    }

    /**
     * 点击 开始|记录
     */
    private void toggleRecording() {
        // While a recording runs, the button opens the explored screen instead of stopping it;
        // otherwise it starts and resumes recording, clears the old points and starts a fresh
        // location client.
        if (ExploreManager.getInstance().isRunning()) {
            ExploredActivity.launch(getContext());
        } else {
            ToastUtil.show("记录轨迹中");

            ExploreManager.getInstance().startRecording();
            ExploreManager.getInstance().resume();
            //按钮
            recordingStartButton.setImageResource(R.drawable.recording_stop);
            trackPoints.clear();
            startLocation();
        }
    }

    /**
     * 打点(二次打点 & 定位失败【提示】)
     *
     * @param filePath 手机photo路径
     */
    private void startDigWithImage(String filePath) {
        // Album results that could not be resolved arrive here as "" and end with the same "image
        // missing" toast as a deleted file.
        if (TextUtils.isEmpty(filePath)) {
            pickingPhotoAtMap = false;
            ToastUtil.show("图片不存在");
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            pickingPhotoAtMap = false;
            ToastUtil.show("图片不存在");
            return;
        }

        // The location handed on is built fresh, so a picked point and the device fix both reach
        // DigActivity in the same form.
        AMapLocation location = new AMapLocation("");
        // A picked point gets altitude 0 and the current time, and the last flag is false; the
        // device fix passes its own altitude and time with the flag set to true.
        if (pickingPhotoAtMap) {
            pickingPhotoAtMap = false;
            location.setLatitude(pickLatLng.latitude);
            location.setLongitude(pickLatLng.longitude);
            location.setAltitude(0);
            location.setTime(System.currentTimeMillis());
            DigActivity.launch(getContext(), 0,
                    filePath, location, realTimeData.currentMileage, false);
        } else {
            // With no fix yet from the location layer, nothing is dug and pickingPhotoAtMap is
            // already false.
            if (lastLocation == null) {
                ToastUtil.show("无位置信息，无法打点");
                return;
            }
            location.setLatitude(lastLocation.getLatitude());
            location.setLongitude(lastLocation.getLongitude());
            location.setAltitude(lastLocation.getAltitude());
            location.setTime(lastLocation.getTime());
            DigActivity.launch(getContext(), 0,
                    filePath, location, realTimeData.currentMileage, true);

        }
    }

    /**
     * Rebuilds the whole red line from trackPoints on each fix instead of extending it, and
     * removes the start marker, which recordingListener adds again.
     */
    private void appendRecordingPoint(double lat, double lon) {
        if (recordingPolyline != null) {
            recordingPolyline.remove();
            recordingPolyline = null;
        }
        if (startMarker != null) {
            startMarker.remove();
            startMarker.destroy();
            startMarker = null;
        }

        trackPoints.add(new LatLng(lat, lon));
        recordingPolyline = aMap.addPolyline(new PolylineOptions().zIndex(100)
                .addAll(trackPoints).width(AppPrefs.defaultScale).setCustomTexture(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.line_texture_red, new BitmapFactory.Options()))));
    }

    /**
     * Places the start icon on the first point of recordingPolyline, so that line must exist and
     * hold at least one point; while startMarker is set, nothing is added.
     */
    private void addStartMarker() {
        if (startMarker == null) {
            List<LatLng> latLngList = recordingPolyline.getPoints();
            startMarker = aMap.addMarker(new MarkerOptions().icon(
                    BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_start, new BitmapFactory.Options()
                            ))).anchor(0.5f, 0.5f).position(new LatLng(latLngList.get(0).latitude, latLngList.get(0).longitude))
                    .infoWindowEnable(false));
        }
    }

    /**
     * 基础图层完成后，刷新轨迹图层
     */
    private void reloadTracks() {
        //先清除上次
        if (this.trackPolylines == null) {
            // Earlier lines and markers are removed from the map before the lists are cleared, so
            // a reload never leaves old track objects drawn.
            trackPolylines = new ArrayList();
        } else {
            for (Polyline polyline : trackPolylines) {
                polyline.remove();
            }
            trackPolylines.clear();
        }

        if (markersByTrackId == null) {
            markersByTrackId = new ArrayMap<>();
        } else {
            markersByTrackId.clear();
        }

        if (trackMarkers == null) {
            trackMarkers = new ArrayList<>();
        } else {
            for (Marker trackMarker : trackMarkers) {
                trackMarker.remove();
                trackMarker.destroy();
            }
            trackMarkers.clear();
        }

        // The data comes from completeLoading on a new thread and is drawn on the main thread;
        // each TrackingDataModel it emits becomes one line plus its point markers, and an
        // exception thrown there is only printed.
        Observable.create(new ObservableOnSubscribe<TrackingDataModel>() {
            public final void subscribe(ObservableEmitter<TrackingDataModel> emitter) {
                try {
                    completeLoading(emitter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TrackingDataModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                trackDisposable = d;
            }

            @Override
            public void onNext(TrackingDataModel trackModel) {
                PolylineOptions mPolyoptions = new PolylineOptions().addAll(trackModel.getLatLngs())
                        .zIndex(98);
                // Visibility is fixed when each object is made; onResume later applies the
                // tracking preference to all lines and markers again.
                boolean isShowTracks = AppPrefs.getBoolean(PrefKeys.KEY_IS_TRACKING, false);
                if (!trackModel.isPlanRoute()) {
                    mPolyoptions.width(AppPrefs.defaultScale)
                            .setCustomTexture(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.line_texture_blue, new BitmapFactory.Options())));
                } else if (trackModel.isPlanRoute()) {
                    // A planned route is drawn dotted in the accent colour, with a numbered marker
                    // at each point, where recorded tracks get the blue texture.
                    mPolyoptions.width(AppPrefs.defaultScale).color(ResourceUtil.getColor(R.color.colorAccent)).setDottedLine(true);
                    float totalMetres = 0;
                    for (int i = 0; i < trackModel.getLatLngs().size(); i++) {
                        PlanRoutePointMarkerView markerView = new PlanRoutePointMarkerView(getContext()).setIndex(i + 1);
                        if (i != 0) {
                            totalMetres = totalMetres + AMapUtils.calculateLineDistance(trackModel.getLatLngs().get(i), trackModel.getLatLngs().get(i - 1));
                        }
                        // The end-point check comes before the start check, so a one-point route
                        // gets an end marker with range 0. Example: A, B, C with AB = 100 and BC =
                        // 250 give start 0, middle 100, then end with range 250 and total 350.
                        if (i == trackModel.getLatLngs().size() - 1) {
                            //末点
                            markerView.setTypeAndState(2, true).setKilometresRange((i == 0 ? 0 : AMapUtils.calculateLineDistance(trackModel.getLatLngs().get(i - 1), trackModel.getLatLngs().get(i))), totalMetres);
                        } else if (i == 0) {
                            //起点
                            markerView.setTypeAndState(1, true).setKilometres(0);
                        } else {
                            markerView.setTypeAndState(0, true).setKilometres(AMapUtils.calculateLineDistance(trackModel.getLatLngs().get(i - 1), trackModel.getLatLngs().get(i)));
                        }
                        // Plan route markers go into trackMarkers only, not into markersByTrackId,
                        // so they are hidden and shown with the tracks but cannot be selected.
                        trackMarkers.add(aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                                .position(trackModel.getLatLngs().get(i))
                                .visible(!markersHidden && isShowTracks)
                                .icon(BitmapDescriptorFactory.fromView(markerView))
                                .infoWindowEnable(false)));
                    }
                }
                Polyline polyline = aMap.addPolyline(mPolyoptions);
                polyline.setVisible(!markersHidden && isShowTracks);
                trackPolylines.add(polyline);

                //坐标点
                if (markersByTrackId.get(trackModel.getTrackListTableId()) == null) {
                    markersByTrackId.put(trackModel.getTrackListTableId(), new ArrayList<>());
                }
                for (TrackPointMarkBean pointMarkBean : trackModel.getPointMarkBeanList()) {
                    pointMarkBean.setTagLocusId(trackModel.getTrackListTableId());
                    MarkerOptions markerOptions = new MarkerOptions().infoWindowEnable(false)
                            .visible(!markersHidden && isShowTracks).anchor(0.5f, 1f)
                            .position(new LatLng(pointMarkBean.getLat().doubleValue(), pointMarkBean.getLng().doubleValue()));
                    markerOptions.icon(createTrackPointIcon(pointMarkBean, false));
                    Marker marker = aMap.addMarker(markerOptions);
                    marker.setObject(pointMarkBean);
                    markersByTrackId.get(trackModel.getTrackListTableId()).add(marker);
                    trackMarkers.add(marker);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Runs after every load, so later reloads create objects visible according to the
                // tracking preference alone.
                markersHidden = false;
            }
        });
    }

    /**
     * 通过Uri和selection查询图片的真实路径
     *
     * @param uri 手机本地图片
     * @return 图片路径，查询不到时为null
     */
    private String queryImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = DFApp.appContext.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Returns the DATA column of the first row only; no cursor or an empty result
                // leaves the path null.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Called through the info window adapter for each marker, but inflates only once; the starting
     * text is 0.0km.
     */
    private View getInfoWindowView() {
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(getContext()).inflate(R.layout.infowindow_mileage, null);
            mileageText = infoWindowView.findViewById(R.id.tv_kilometres);//轨迹总里程
            mileageText.setText("0.0km");
        }
        return infoWindowView;
    }

    /**
     * Both states draw the description with a blue pin; only the pin image changes between the
     * normal and the selected one.
     */
    private BitmapDescriptor createTrackPointIcon(TrackPointMarkBean bean, boolean isSelected) {
        int resId = isSelected ? R.drawable.icon_mark_blue_click : R.drawable.icon_mark_blue;

        return BitmapDescriptorFactory.fromView(
                new DotMapMarkerView(getContext()).setDescription(bean.getDes()).setMarkerIcon(resId)
        );
    }

    /**
     * Resolves the picked image's URI to a file path in one of four ways and hands it on; a URI
     * that matches none of them leaves the path "".
     */
    private void handleAlbumResult(Intent data) {
        String imagePath = "";
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(DFApp.appContext, uri)) {
            // 如果是Document类型的Uri，则通过Document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            // A media document id has the form type:number, for example "image:42", which gives
            // the selection _id=42 on external images.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // 解析出数字格式的id
                String id = docId.split(":")[1];
                // 通过Uri和selection来获取真实的图片路径
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = queryImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A "raw:" id is the file's path. Any other id that is not a number, such as
                // "msf:12", resolves to no path.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else if (TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = queryImagePath(contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri
            imagePath = queryImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }

        // Each branch ends here, so the empty-path and missing-file checks in startDigWithImage
        // cover every way this method can fail.
        startDigWithImage(imagePath);
    }

    /**
     * While recording, copies time and distance from ExploreManager; otherwise hides the pause
     * notice and the mileage window. The panel is updated in both cases.
     */
    private void refreshRecordingState() {
        if (ExploreManager.getInstance().isRunning()) {
            realTimeData.isLocus = true;
            realTimeData.time = ExploreManager.getInstance().getElapsedTime();
            realTimeData.currentMileage = ExploreManager.getInstance().getTotalDistance();
        } else {
            realTimeData.isLocus = false;
            pauseToast.setVisibility(View.GONE);
            showMileageInfoWindow("");
        }
        updateInfoDataView();
    }

    /**
     * 标签 & sql 数据回显 & 长按打点
     */
    private void bindMapListeners() {
        // Fixes from the map's own location layer feed lastLocation and the panel; the recording
        // path comes from the separate client in startLocation.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public final void onMyLocationChange(Location location) {
                onMyLocationChanged(location);
            }
        });

        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public final void onTouch(MotionEvent motionEvent) {
                onMapTouched(motionEvent);
            }
        });

        aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public final void onMapLongClick(LatLng latLng) {
                showAddPointMarker(latLng);
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public final void onMapClick(LatLng latLng) {
                onMapClicked(latLng);
            }
        });

        // The zoom label follows every camera step with one decimal, for example 12.34 becomes
        // "12.3级", while layers reload only once the camera stops.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                zoomText.setText(String.format(Locale.CHINESE, "%s级",
                        new DecimalFormat("0.0").format(cameraPosition.zoom)));
            }

            @Override
            public void onCameraChangeFinish(CameraPosition pos) {
                //防止放大到19级,层过多
                float zoom = pos.zoom;
                // Layers reload only below zoom 19, and currentZoom keeps the whole part of the
                // zoom, for example 15.8 loads zoom 15 tiles.
                if (zoom < 19) {
                    currentZoom = (int) zoom;
                    updateLayersForCamera(pos);
                }
            }
        });

        // All marker clicks go through handleMarkerClick, which consumes each of them.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public final boolean onMarkerClick(Marker marker) {
                return handleMarkerClick(marker);
            }
        });
    }

    /**
     * 创建并启动定位客户端
     */
    private void startLocation() {
        // Any running client is stopped and destroyed first, so only one client sends fixes to
        // locationListener.
        if (null != locationClient) {
            stopLocationClient();
        }

        // The 2-second interval here matches the interval of the location style set in initMap.
        locationClient = new AMapLocationClient(getContext());
        locationClient.setLocationListener(locationListener);

        AMapLocationClientOption mOption = new AMapLocationClientOption();
// 设置定位模式为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
// 设置定位间隔为2秒
        mOption.setInterval(2000);
// 不返回逆地理地址信息
        mOption.setNeedAddress(false);
// 不使用缓存定位
        mOption.setLocationCacheEnable(false);
// 不允许模拟位置
        mOption.setMockEnable(false);
// 设置网络请求超时时间
        mOption.setHttpTimeOut(9000);
// 使用传感器
        mOption.setSensorEnable(true);
// 不优先返回GPS定位结果
        mOption.setGpsFirst(false);
// 持续定位
        mOption.setOnceLocation(false);
// 不等待wifi刷新
        mOption.setOnceLocationLatest(false);
//设置定位参数
        locationClient.setLocationOption(mOption);
// 启动定位
        locationClient.startLocation();
    }

    /**
     * 初始化
     */
    private void initMap() {
        // The signal icon starts in the state for status 1 until recordingListener reports a real
        // status.
        updateSignalIcon(1);
        // A recreated view brings a new MapView, whose map replaces the one of the old view.
        if (aMap != mapView.getMap()) {
            aMap = mapView.getMap();
            aMap.setMaxZoomLevel(18);
            aMap.setMinZoomLevel(3);
        }

        final UiSettings settings = aMap.getUiSettings();
        settings.setLogoBottomMargin(0);
        // The normal base map is shown under the two tile overlays; MapStyleUtil chooses between
        // them in onResume.
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_pointer));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(70, 248, 179, 0));// 设置圆形的填充颜色

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        // Calling the adapter once inflates the window view, so mileageText is set before
        // showMileageInfoWindow first runs.
        infoWindowAdapter.getInfoContents(null);
        // Starts at a fixed centre at zoom 4.4; moveToMyLocationDelayed later moves to the device
        // if a fix exists.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.47526458549568, 105.29757544398309), 4.4f));

        // The info window starts without an offset; showMileageInfoWindow sets it once the mileage
        // label has a width.
        locationMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_pointer_space))
                .anchor(0.5f, 0.5f).infoWindowEnable(true)
                .setInfoWindowOffset(0, 0));
        // 加载瓦片图层
        flatTileOverlay = aMap.addTileOverlay(TileOverlays.createGoogleOverlay(TileEnum.GOOGLE_FLAT));
        // Both overlays are added here, and onResume hands them to MapStyleUtil, which applies the
        // saved map style.
        satelliteTileOverlay = aMap.addTileOverlay(TileOverlays.createGoogleOverlay(TileEnum.GOOGLE_SATE));

        // Swiping the point cards selects the matching marker and pans the map to it.
        breviaryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTrackPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pin for long-press picks starts hidden, anchored at its bottom centre, and is moved
        // by showAddPointMarker.
        pickMarker = aMap.addMarker(new MarkerOptions().infoWindowEnable(false)
                .anchor(0.5f, 1).visible(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark)));
    }

    /**
     * 读取数据库中正在记录的轨迹坐标并发送
     */
    public static void loadRecordingPathPoints(ObservableEmitter<List<LatLng>> emitter) throws Exception {
        // Reads every stored recording row, in the order the manager returns them, and emits them
        // as one list before completing.
        List<LatLng> points = new ArrayList<>();
        for (RecordingPathTable recordingPath : RecordingDataManager.getInstance().getAllRecordingPaths()) {
            points.add(new LatLng(recordingPath.getLat(), recordingPath.getLng()));
        }
        emitter.onNext(points);
        emitter.onComplete();
    }

    /**
     * The pin and the add-point panel show together; choosing the point in the panel calls
     * addPointListener, which starts the photo pick.
     */
    public void showAddPointMarker(LatLng latLng) {
        longClickAddPointView.showPoint(latLng, addPointListener);
        pickMarker.setPosition(latLng);
        pickMarker.setVisible(true);
        longClickAddPointView.setVisibility(View.VISIBLE);
    }

    private final LocationCallback recordingListener = new LocationCallback() {
        @Override
        public void onLocationChanged(AMapLocation location, float totalMileage) {
            // With a line present, the fix is appended to its options and every (0, 0) point is
            // stripped before the options are set back; without one, all overlays are reloaded.
            if (recordingPolyline != null) {
                PolylineOptions polylineOptions = recordingPolyline.getOptions();
                polylineOptions.add(TileGeoUtils.toLatLng(location));
                Iterator<LatLng> iterator = polylineOptions.getPoints().iterator();
                while (iterator.hasNext()) {
                    LatLng latLng = iterator.next();
                    if (latLng.latitude == 0 && latLng.longitude == 0) {
                        iterator.remove();
                    }
                }
                recordingPolyline.setOptions(polylineOptions);

                addStartMarker();

            } else {

                reloadAllOverlays();
            }
            updateSignalIcon(location.getGpsAccuracyStatus());

            realTimeData.time = ExploreManager.getInstance().getElapsedTime();
            // Speed is derived only once time has passed, so there is no division by zero.
            // Example: 1500 after 600000 divides by 0.1667 and gives 9000, metres per hour when
            // the time is in milliseconds.
            if (realTimeData.time > 0) {
                realTimeData.speed = totalMileage / (realTimeData.time / 1000f / 3600f);
            }
            realTimeData.currentMileage = totalMileage;

            // Mileage is turned into kilometres with one decimal, for example 1234 becomes
            // "1.2km".
            showMileageInfoWindow(String.format(Locale.getDefault(), "%.1fkm",
                    totalMileage / 1000));

            updateInfoDataView();
        }

        @Override
        public void onStatusChanged(int currentStatus) {
            // Status 1 shows the set-off hint for 3 seconds and resets the panel's dot count to
            // zero.
            if (currentStatus == 1) {
                showSetOffHint();
                realTimeData.pointCount = 0;
                updateInfoDataView();
            }
        }
    };

    /**
     * 手绘图层
     */
    private final PointPoiLoader<HandmapImgDTO> handmapLayer = PointPoiLoader.newHandmapImgLayer();

    /**
     * The loader for layer 6, which updateLayersForCamera loads instead of the ordinary POI layers
     * from zoom 16 up.
     */
    private final PointPoiLoader<PointPOIDTO> poiLayerId6 = PointPoiLoader.getOrCreatePoiLayer(6L);

    /**
     * 长按打点
     */
    private final LongClickAddPointView.PointCallback addPointListener = new LongClickAddPointView.PointCallback() {
        @Override
        public final void onPointSelected(LatLng latLng) {
            pickPhotoAt(latLng);
        }
    };

    /**
     * The pick state is set before permission is asked, so a denial leaves it set until the next
     * map touch clears it; the result comes back with request code 10002.
     */
    public void pickPhotoAt(LatLng latLng) {
        pickLatLng = latLng;
        pickingPhotoAtMap = true;
        PermissionHelper.with(DFApp.appContext,
                PermissionGroups.Storage.PERMISSIONS).request(new PermissionCallback() {
            @Override
            public void onPermissionGranted(List<String> permissions) {
                try {
                    Intent photoIntent = new Intent(Intent.ACTION_PICK);
                    photoIntent.setType("image/*");
                    startActivityForResult(photoIntent, 10002);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("发生错误，请重试");
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions,
                                           List<String> allDeniedPermissions) {
                ToastUtil.show("请打开存储权限");
            }
        });
    }

    /**
     * 重设定位蓝点样式，界面隐藏时关闭定位图层
     */
    public void updateMyLocationStyle() {
        // Rebuilds the same style that initMap sets, which also ends any follow mode, and shows
        // the location layer only while the fragment is visible.
        if (aMap != null) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_pointer));
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            myLocationStyle.interval(2000);
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(70, 248, 179, 0));
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(!isHidden());
        }
    }

    private void onLocusLabelClicked(LocusLabelDTO dto) {

    }

    private void onMapReady() {
    }

    public void onMapClicked(LatLng latLng) {
    }

    public void onControlClick(View view) {
    }

    public void onDelayedResume() {
    }

    /**
     * Ordinary POI loaders by layer id, holding only the layers that were switched on at the last
     * load below zoom 16.
     */
    private final Map<Long, PointPoiLoader<PointPOIDTO>> poiLayersById = new HashMap<>();

    /**
     * Shared by the location, recording and dot callbacks; pushRealTimeData binds it to the panel.
     */
    private final RealTimeLocationData realTimeData = new RealTimeLocationData();

    /**
     * Markers of recorded dots; reloadRecordedDots replaces them and addRecordedDotMarker sets the
     * panel's dot count from this list's size.
     */
    private final List<Marker> dotMarkers = new ArrayList<>();

    /**
     * Whether the bottom row, the explore bar, is shown; the hide button toggles it.
     */
    private boolean panelVisible = true;

    /**
     * POI图层
     */
    private final PointPoiLoader<PointPOIDTO> poiLayerId102 = new PoiLoadLayer(102L);

    private final PointPoiLoader<PointPOIDTO> poiLayerId101 = new PoiLoadLayer(101L);

    /**
     * The switched-on entries give the layer ids that updateLayersForCamera loads.
     */
    private List<LayerEntity> layerEntities = new ArrayList<>();

    /**
     * Locus labels, loaded or cleared by refreshLocusLabels depending on the route preference.
     */
    private final PointPoiLoader<LocusLabelDTO> locusLabelLayer = PointPoiLoader.newLocusLabelLayer();

    /**
     * Whole part of the camera zoom, shared by every tile load; set by the camera-finish listener
     * and by refreshLocusLabels.
     */
    private int currentZoom = 0;

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient locationClient = null;
    /**
     * Only fixes taken while ExploreManager is recording are stored and drawn; every other fix is
     * dropped.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(final AMapLocation location) {
            if (null == location) {
                return;
            }
            // A fix with an accuracy value of 30 or more is dropped before anything else is
            // checked.
            if (location.getAccuracy() >= 30) {
                return;
            }
            // A fix is also dropped if its latitude or its longitude is exactly 0, or if it
            // carries an error code.
            if (location.getLatitude() != 0 && location.getLongitude() != 0 &&
                    location.getErrorCode() == 0) {
                if (ExploreManager.getInstance().isRunning()) {
                    AppExecutors.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //缓存点  成功insert
                                final RecordingPathTable recordingPathTable = new RecordingPathTable();
                                recordingPathTable.setLat(location.getLatitude());
                                recordingPathTable.setLng(location.getLongitude());
                                recordingPathTable.setAsl(location.getAltitude());
                                recordingPathTable.setSpeed(location.getSpeed());
                                recordingPathTable.setTime(location.getTime());

                                // Reads the latest stored row on the executor thread, so each new
                                // row's total builds on the previous one.
                                RecordingPathTable recordingPathTableLastRecord =
                                        RecordingDataManager.getInstance().getLatestRecordingPath();
                                //最后一个点为null
                                if (recordingPathTableLastRecord == null) {
                                    //第一个点
                                    recordingPathTable.setTotalMileage(0);
                                } else {
                                    // Running total = the previous total + the straight-line
                                    // distance from the previous row. Example: a previous total of
                                    // 1200 and a step of 35.5 give 1235.5. Any failure is dropped
                                    // and that fix is not stored.
                                    recordingPathTable.setTotalMileage(AMapUtils.calculateLineDistance(
                                            new LatLng(recordingPathTableLastRecord.getLat(), recordingPathTableLastRecord.getLng()),
                                            new LatLng(location.getLatitude(), location.getLongitude())) + recordingPathTableLastRecord.getTotalMileage());
                                }

                                RecordingDataManager.getInstance().insertRecordingPath(recordingPathTable);
                            } catch (Exception e) {

                            }
                        }
                    });

                    // Drawing does not wait for the database write, so the line may show a point
                    // whose row was never stored.
                    appendRecordingPoint(location.getLatitude(), location.getLongitude());
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    /**
     * Switches the location layer to the rotating type that moves the camera with the device;
     * onMapTouched switches it back when the user drags.
     */
    public void enableLocationFollow() {
        if (aMap != null) {
            aMap.setMyLocationStyle(aMap.getMyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE));
        }
    }

    /**
     * Finds the views and wires the clicks, then creates the map, sets it up, adds listeners and
     * loads overlays, in that order, because each step needs the map from the one before.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        Logger.register(this);

        mapView = rootView.findViewById(R.id.mMapView);
        controlLayout = rootView.findViewById(R.id.cl_control);
        infoDataView = rootView.findViewById(R.id.map_data_view);
        exploreStateView = rootView.findViewById(R.id.escb_explore);
        gpsText = rootView.findViewById(R.id.map_gps);
        setOffHint = rootView.findViewById(R.id.iv_set_off_hint);
        longClickAddPointView = rootView.findViewById(R.id.lcap_addPoint);
        followImage = rootView.findViewById(R.id.map_followImage);
        pauseToast = rootView.findViewById(R.id.tv_pause_toast);
        zoomText = rootView.findViewById(R.id.tv_zoom);
        breviaryPager = rootView.findViewById(R.id.vp_dot_breviary);
        recordingStartButton = rootView.findViewById(R.id.iv_recording_start);

        // These clicks reach onClick below, which the base class's click handler calls.
        zoomText.setOnClickListener(this);
        rootView.findViewById(R.id.iv_explore_main_hiddenShow).setOnClickListener(this);
        rootView.findViewById(R.id.tv_explore_main_showbar).setOnClickListener(this);
        recordingStartButton.setOnClickListener(this);

        // Touch listeners fire on every press and move, which lets onTouch repeat zooms while a
        // button is held.
        rootView.findViewById(R.id.iv_zoom_small).setOnTouchListener(this);
        rootView.findViewById(R.id.iv_zoom_large).setOnTouchListener(this);
        rootView.findViewById(R.id.iv_explore_main_locate).setOnTouchListener(this);

        exploreStateView.setExploreCallback(new MapExploreStateView.ExploreCallback() {
            @Override
            public void start() {
                // Resumes location for a recording started from the state bar with an empty live
                // path.
                trackPoints.clear();
                startLocation();
            }

            @Override
            public void onPhotoClick() {
                PermissionHelper.with(DFApp.appContext,
                        PermissionGroups.Storage.PERMISSIONS).request(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted(List<String> permissions) {
                        Intent cameraIntent;
                        try {
                            cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes to a new file named by the current time in
                            // DCIM/Camera; onActivityResult reads this field to find the photo.
                            cameraPhotoFile = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                                    "Camera"), System.currentTimeMillis() + ".jpg");
                            Uri uriForFile = null;
                            if (cameraPhotoFile != null) {
                                // From Android N on, file URIs may not be passed to other apps, so
                                // a FileProvider content URI with write permission is passed
                                // instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    uriForFile = FileProvider.getUriForFile(DFApp.appContext, ProviderAuthority.getProviderAuthority(DFApp.appContext), cameraPhotoFile);
                                } else {
                                    uriForFile = Uri.fromFile(cameraPhotoFile);
                                }
                            }
                            if (uriForFile != null) {
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(cameraIntent, 10001);
                            }
                        } catch (Exception e) {
                            ToastUtil.show("发生错误，请重试");
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions,
                                                   List<String> allDeniedPermissions) {
                        ToastUtil.show("请存储权限");
                    }
                });
            }

            @Override
            public void onGalleryClick() {
                PermissionHelper.with(DFApp.appContext,
                        PermissionGroups.Storage.PERMISSIONS).request(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted(List<String> permissions) {
                        try {
                            Intent albumIntent = new Intent(Intent.ACTION_PICK);
                            albumIntent.setType("image/*");
                            startActivityForResult(albumIntent, 10002);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show("发生错误，请重试");
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions,
                                                   List<String> allDeniedPermissions) {
                        ToastUtil.show("请存储权限");
                    }
                });
            }
        });
        // The map view must be created before initMap asks it for the map.
        mapView.onCreate(savedInstanceState);
        initMap();
        bindMapListeners();
        reloadAllOverlays();
        // Removed again in onDestroyView, so only the current view gets recording updates.
        ExploreManager.getInstance().addListener(recordingListener);

        // The tracking preference is reset to false on each view creation, and tracks are loaded
        // again, hidden.
        hideRouteTracks();
    }

    /**
     * 点击 '手绘' 切换地图类型
     */
    public void hideRouteTracks() {
        // Stores tracking as off and reloads, so new track objects are created hidden.
        AppPrefs.putBoolean(getContext(), PrefKeys.KEY_IS_TRACKING, false);
        reloadTracks();
    }

    /**
     * Stores tracking as on and reloads, so the new lines and markers are created visible once
     * markersHidden is false.
     */
    public void showRouteTracks() {
        AppPrefs.putBoolean(getContext(), PrefKeys.KEY_IS_TRACKING, true);

        reloadTracks();
    }

    /**
     * Does the same as enableLocationFollow; both need a style already set on the map.
     */
    public void enableLocationFollowMode() {
        if (aMap != null) {
            aMap.setMyLocationStyle(aMap.getMyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE));
        }
    }

    /**
     * Binds the panel at once; other code reaches it through updateInfoDataView, which posts it.
     */
    public void pushRealTimeData() {
        infoDataView.bindData(realTimeData);
    }

    /**
     * 重新加载所有图层
     */
    public void reloadAllOverlays() {
        // Order: dots first, then the recording state and panel, the state view, and the saved
        // tracks last.
        reloadRecordedDots();

        refreshRecordingState();

        exploreStateView.init();

        onMapReady();

        reloadTracks();
    }

    /**
     * Adds one dot marker that carries its row, so handleMarkerClick can tell dots apart from
     * other markers.
     */
    public void addRecordedDotMarker(RecordedDotTable ret) {
        // A row with latitude, longitude and altitude all 0 gets no marker.
        if (ret.getLat() == 0 && ret.getLng() == 0 && ret.getAsl() == 0) {
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions().infoWindowEnable(false);

        // A dot without a photo gets the voice icon, as on the other maps of dots.
        int markerIcon = TextUtils.isEmpty(ret.getImg()) ? R.drawable.icon_voice : R.drawable.icon_mark;
        //点
        markerOptions.icon(BitmapDescriptorFactory.fromView(
                new DotMapMarkerView(getContext()).setDescription(ret.getDes()).setMarkerIcon(markerIcon)));
        markerOptions.anchor(0.5f, 1);
        markerOptions.position(new LatLng(ret.getLat(), ret.getLng()));

        Marker marker = aMap.addMarker(markerOptions);
        marker.setObject(ret);
        dotMarkers.add(marker);
        // The count follows the markers actually added. Example: three rows with one all zero give
        // two markers and a count of 2.
        realTimeData.pointCount = dotMarkers.size();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The move to the device is scheduled here, once the activity exists, and not when the
        // view is built.
        moveToMyLocationDelayed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; the camera file must exist, be a file and hold at least
        // one byte, or the photo is dropped.
        if (requestCode == 10001) {
            File file = cameraPhotoFile;
            if (file == null ||
                    !file.isFile() ||
                    !file.exists() ||
                    file.length() <= 0) {
                return;
            }
            startDigWithImage(cameraPhotoFile.getAbsolutePath());

        } else if (requestCode == 10002) { // 读取相册图片选择

            // A cancelled pick returns no URI, which also drops any pending long-press point.
            if (data == null || data.getData() == null) {
                pickingPhotoAtMap = false;
                return;
            }

            handleAlbumResult(data);
        }
    }

    /**
     * On each attach the stored status is reset to 0 and all rows of the recording path are
     * deleted, so no old recording survives a new attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //记录当前状态
        AppPrefs.putInt(ExploreManager.getStatusKey(), 0);
        RecordingDataManager.getInstance().deleteRecordingPaths();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_recording_start:
                // Recording needs fine location; without it only a toast is shown.
                if (PermissionHelper.with(DFApp.appContext, Manifest.permission.ACCESS_FINE_LOCATION).isGranted()) {
                    toggleRecording();
                } else {
                    ToastUtil.show("请在设置中打开定位权限");
                }
                break;

            case R.id.iv_explore_main_hiddenShow://页面 显示或隐藏底行
                // Hides or shows only the explore state bar, which then stays as set until the
                // next press.
                panelVisible = !panelVisible;
                exploreStateView.setVisibility(panelVisible ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_explore_main_showbar:
                startActivity(new Intent(mContext, GuJiActivity.class));
                break;
            case R.id.tv_zoom:
                MapChangerActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client can outlive the view and is only stopped when the fragment itself is
        // destroyed.
        stopLocationClient();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes from the bus and the recording callback before the map is destroyed, so no
        // callback reaches a dead map.
        Logger.unregister(this);
        ExploreManager.getInstance().removeListener(recordingListener);
        mapView.onDestroy();
        if (setOffHint != null) {
            setOffHint.removeCallbacks(hideSetOffHintTask);
        }
        super.onDestroyView();
        if (trackDisposable != null && !trackDisposable.isDisposed()) {
            trackDisposable.dispose();
        }
        // The track load is disposed of first, so clearing the layers is the last thing done to
        // the map objects.
        clearLayers();
    }

    @Subscribe
    public void onEventMainThread(EditLocationEvent locationEvent) {
        reloadRecordedDots();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Removing before posting merges fast hide/show changes into one style reset.
        removeCallback(refreshLocationTask);
        postCallbackDelayed(refreshLocationTask, 100);

        if (!hidden) {
            refreshRecordingState();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view gets each lifecycle call of the fragment, as map views need.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume, since the user may have changed the permission in settings;
        // onTouch uses this cached value.
        hasLocationPermission = PermissionHelper.with(DFApp.appContext,
                Manifest.permission.ACCESS_FINE_LOCATION).isGranted();
        mapView.onResume();

        MapStyleUtil.applyDefaultMapStyle(aMap, flatTileOverlay,
                satelliteTileOverlay);

        // Both lists are created together in reloadTracks, so checking one of them is enough.
        if (trackPolylines != null) {
            for (Polyline trackPolyline : trackPolylines) {
                trackPolyline.setVisible(AppPrefs.getBoolean(PrefKeys.KEY_IS_TRACKING, false));
            }
            for (Marker trackMarker : trackMarkers) {
                trackMarker.setVisible(AppPrefs.getBoolean(PrefKeys.KEY_IS_TRACKING, false));
            }
        }

        //轨迹点
        refreshLocusLabels();
        // The long-press panel and pin are hidden on each return to the screen.
        longClickAddPointView.setVisibility(View.GONE);
        pickMarker.setVisible(false);

        if (!PrefKeys.MAP_GOOGLE.equals(MapStyleUtil.getSavedMapStyle())) {
            handmapLayer.clearAll();
        }

        // onDelayedResume runs 800 ms after resume.
        postCallbackDelayed(new Runnable() {
            @Override
            public final void run() {
                onDelayedResume();
            }
        }, 800);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Time of the last touch that onTouch handled, used to throttle move events.
     */
    private long lastTouchTime;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        long currentTime = System.currentTimeMillis();
        // A move less than 200 ms after the last handled event is swallowed without updating the
        // time. Example: down at 0 zooms, a move at 150 is dropped, a move at 250 zooms again, so
        // a held button repeats about every 200 ms.
        if (System.currentTimeMillis() - lastTouchTime < 200 && action == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            lastTouchTime = currentTime;
            CameraPosition cameraPosition = aMap.getCameraPosition();

            switch (v.getId()) {
                case R.id.iv_zoom_small:
                    if (action == MotionEvent.ACTION_DOWN ||
                            action == MotionEvent.ACTION_MOVE) {
                        // Each handled press or move changes the zoom by one level around the
                        // current centre.
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition.target, cameraPosition.zoom - 1));
                    }
                    break;
                case R.id.iv_zoom_large:
                    if (action == MotionEvent.ACTION_DOWN ||
                            action == MotionEvent.ACTION_MOVE) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition.target, cameraPosition.zoom + 1));
                    }
                    break;
                // The locate button only works once the map has a fix. Below zoom 14 it jumps to
                // 14 on the fix; at 14 or more it adds one level while centring on it.
                case R.id.iv_explore_main_locate:
                    if (aMap.getMyLocation() != null) {
                        if (action == MotionEvent.ACTION_DOWN && !hasLocationPermission) {
                            ToastUtil.show("请在设置中打开定位权限");
                        }
                        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                            if (cameraPosition.zoom < 14) {
                                if (hasLocationPermission) {
                                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), 14));
                                }
                            } else {
                                if (hasLocationPermission) {
                                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), cameraPosition.zoom + 1));
                                }
                            }
                        } else if (action == MotionEvent.ACTION_UP && hasLocationPermission) {
                            // On release, following is switched on a second later, and the follow
                            // hint is shown once if it never was.
                            postCallbackDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    enableLocationFollowMode();
                                }
                            }, 1000);
                            if (followImage.getVisibility() == View.GONE) {
                                Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        followImage.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onNext(Long value) {
                                        followImage.setVisibility(View.INVISIBLE);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }
                        }
                    }
                    break;
            }
        }
        // Every event is consumed, so the buttons' own click handling never runs.
        return true;
    }

    @Subscribe
    public void onEventMainThread(PathSaveEvent pathEvent) {
        // Saving a path stops both location sources, resets the recording and its mileage, and
        // stores status 0.
        stopLocationClient();
        ExploreManager.getInstance().stopLocationUpdates();
        ExploreManager.getInstance().reset();
        realTimeData.currentMileage = 0;

        //记录当前状态 为未开始
        AppPrefs.putInt(ExploreManager.getStatusKey(), 0);

        exploreStateView.init();
        //按钮
        recordingStartButton.setImageResource(R.drawable.recording_start);
        // The line is removed from the map and its points are cleared, but the field keeps the
        // removed line.
        if (recordingPolyline != null) {
            trackPoints.clear();
            recordingPolyline.remove();
        }
    }

    /**
     * 更新本地轨迹
     */
    @Subscribe
    public void onEventMainThread(EventTrack event) {
        // Any change to local tracks reloads them all.
        reloadTracks();
    }

    @Subscribe
    public void onEventMainThread(EventExploreStatusChange eventExploreStatusChange) {
        exploreStateView.init();
        refreshRecordingState();

        // A status change with a fix zooms to 16 on the device and switches on following a second
        // later.
        if (eventExploreStatusChange.getStatus() != null && aMap.getMyLocation() != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), 16));
            postCallbackDelayed(new Runnable() {
                @Override
                public final void run() {
                    enableLocationFollow();
                }
            }, 1000);
        }
    }

    @Subscribe
    public void onEventMainThread(EventSingleDotEditFinish event) {
        // The toast shows only when the edited dot has an image URL.
        if (!TextUtils.isEmpty(event.getImageUrl())) {
            ToastUtil.show("保存成功");
        }
    }

    @Subscribe
    public void onEventMainThread(EventMapLayerChange event) {
        // A layer change reloads the layers for the current camera without moving it.
        CameraPosition cameraPosition = aMap.getCameraPosition();
        updateLayersForCamera(cameraPosition);
    }

    @Subscribe
    public void onEventMainThread(EventNormalDot event) {
    }

    /**
     * Draws the given points with the same red texture and zIndex as appendRecordingPoint and
     * keeps the line in recordingPolyline.
     */
    public void addRecordingPolyline(List points) throws Exception {
        recordingPolyline = aMap.addPolyline(new PolylineOptions().zIndex(100)
                .addAll(points).width(AppPrefs.defaultScale).setCustomTexture(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.line_texture_red, new BitmapFactory.Options()))));
    }

    /**
     * The only source of reloadTracks' data; it completes at once without items, so the load just
     * ends with markersHidden set to false.
     */
    public void completeLoading(ObservableEmitter<TrackingDataModel> emitter) throws Exception {
        emitter.onComplete();
    }

    public boolean handleMarkerClick(Marker marker) {
        // selectedMarker only ever holds track-point markers, so the cast back to the track-point
        // bean holds for the icon reset.
        if (selectedMarker != null && selectedMarker != marker) {
            selectedMarker.setIcon(createTrackPointIcon((TrackPointMarkBean) selectedMarker.getObject(), false));
        }
        Object object = marker.getObject();
        // POI and label clicks clear the selection; a recorded-dot click changes nothing; a
        // handmap image with no rbid is ignored.
        if (object instanceof PointPOIDTO) {
            selectedMarker = null;
        } else if (!(object instanceof RecordedDotTable)) {
            if (object instanceof LocusLabelDTO) {
                selectedMarker = null;
                onLocusLabelClicked((LocusLabelDTO) object);
            } else if (object instanceof HandmapImgDTO) {
                if (((HandmapImgDTO) object).getRbid() == null) {
                    return true;
                }
                selectedMarker = null;
            } else if (object instanceof TrackPointMarkBean) {
                selectedMarker = marker;
                ArrayList<View> pagerList = new ArrayList<>();
                TrackPointMarkBean pointMarkBean = (TrackPointMarkBean) object;
                int selectIndex = 0;
                // One card is built per point of the clicked track, and the clicked point is found
                // by identity. Example: a click on the third point gives selectIndex 2.
                List<Marker> pointMarkers = markersByTrackId.get(pointMarkBean.getTagLocusId());
                // 找出被点击的轨迹点在所属轨迹中的位置
                for (int i = 0; i < pointMarkers.size(); i++) {
                    DotBreviaryView breviaryView = new DotBreviaryView(getContext());
                    breviaryView.bindTrackPoint((TrackPointMarkBean) pointMarkers.get(i).getObject());
                    pagerList.add(breviaryView);
                    if (object == pointMarkers.get(i).getObject()) {
                        selectIndex = i;
                    }
                }
                showBreviaryPager(pagerList, selectIndex);
            }
        }
        return true;
    }

    /**
     * Stores the switch state and shows or clears the labels at once.
     */
    public void onShowRouteToggled(CompoundButton buttonView, boolean isChecked) {

        AppPrefs.putBoolean(getActivity(), PrefKeys.KEY_EXPLORE_SHOW_ROUTE, isChecked);
        refreshLocusLabels();
    }

    public void onMyLocationChanged(Location location) {
        // Wraps the platform location so startDigWithImage can copy its time and altitude.
        lastLocation = new AMapLocation(location);
        locationMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        realTimeData.altitude = location.getAltitude();
        realTimeData.lat = location.getLatitude();
        realTimeData.lng = location.getLongitude();
        updateInfoDataView();
    }

    public void onMapTouched(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Touching the map closes the point cards and the long-press panel and drops any pending
        // pick; dragging also stops follow mode.
        if (action == MotionEvent.ACTION_DOWN) {
            breviaryPager.setVisibility(View.GONE);
            longClickAddPointView.setVisibility(View.GONE);
            pickingPhotoAtMap = false;
            pickMarker.setVisible(false);
        } else if (action == MotionEvent.ACTION_MOVE && aMap.getMyLocationStyle().getMyLocationType() != MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER) {
            // 拖动地图时取消跟随
            aMap.setMyLocationStyle(aMap.getMyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER));
        }
    }
}
