/*
 * Places AMap markers for hand-drawn map images, track labels and points of interest. Each marker
 * carries its source DTO through setObject, so the data can be read back from the Marker. POI
 * markers are drawn by filling one shared BaseNewMapMarker view and capturing it to a bitmap
 * through ViewBitmapUtil, so that view is reused for every POI. isNearPoi tests whether a point
 * lies within 200 dp on screen of any POI.
 */
package app.map.helper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import app.util.DensityUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.map.entity.HandmapImgDTO;
import com.melvetro.scompass.map.entity.LocusLabelDTO;
import com.melvetro.scompass.map.entity.PointPOIDTO;
import com.melvetro.scompass.map.widget.BaseNewMapMarker;

import java.util.ArrayList;
import java.util.List;

public class MapDotUtil {

    private static final String TAG = "MapDotUtil";

    /**
     * Created lazily with the application context and refilled for each POI; after a call it still
     * shows the last POI rendered.
     */
    private static BaseNewMapMarker cachedMarkerView;

    /**
     * Returns null when any argument is null. The DTO's lat and lng must be non-null, since they
     * are unboxed.
     */
    public static Marker addHandmapMarker(AMap map, HandmapImgDTO detailsDTO, Bitmap bitmap) { //添加手绘图图标
        if (map == null || detailsDTO == null || bitmap == null) {
            return null;
        }
        Marker marker = map.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(
                        new LatLng(detailsDTO.getLat().doubleValue(),
                        detailsDTO.getLng().doubleValue())
                )
                .infoWindowEnable(false));
        marker.setObject(detailsDTO);
        return marker;
    }

    public static List<Marker> addLocusMarkers(AMap map, List<LocusLabelDTO> list) {
        if (map == null || list == null || list.size() == 0) {
            return new ArrayList<>();
        }
        // All options are built first and added in one addMarkers call. The false argument keeps
        // the camera from moving to fit them.
        ArrayList<MarkerOptions> options = new ArrayList<>();
        for (LocusLabelDTO locusLabelDTO : list) {
            MarkerOptions options2 = new MarkerOptions();
            // Each label is rendered to its own bitmap, and the 0.5, 0.5 anchor centres it on its
            // position.
            Bitmap renderLabel = LocusLabelRenderer.renderLabel(locusLabelDTO);
            options2.icon(ViewBitmapUtil.toBitmapDescriptor(renderLabel))
                    .anchor(0.5f, 0.5f)
                    .position(new LatLng(locusLabelDTO.getLat().doubleValue(), locusLabelDTO.getLng().doubleValue())).infoWindowEnable(false);
            options.add(options2);
        }

        ArrayList<Marker> addMarkers = map.addMarkers(options, false);

        // Pairs marker i with label i by position in the two lists.
        for (int i = 0; i < addMarkers.size(); i++) {

            Marker marker = addMarkers.get(i);

            LocusLabelDTO locusLabelDTO2 = list.get(i);

            marker.setObject(locusLabelDTO2);
        }
        return addMarkers;
    }

    public static Marker addPoiMarker(AMap aMap, PointPOIDTO pointPOIDTO, Bitmap bitmap, boolean visible) {
        if (aMap == null) {
            return null;
        }
        if (pointPOIDTO == null || bitmap == null) {
            return null;
        }

        // getBgColor is a hex string with an optional 0x prefix. The prefix is stripped and B3 is
        // placed in front as the alpha byte, so 0xFF0000 becomes #B3FF0000: red at about 70%
        // opacity.
        int bgColor = Color.parseColor("#B3" + pointPOIDTO.getBgColor().replace("0x", ""));//点的背景颜色

        if (cachedMarkerView == null) {
            cachedMarkerView = new BaseNewMapMarker(DFApp.appContext);
        }
        // The setters return the view, so they chain. The VR indicator shows only when a VR URL is
        // present.
        cachedMarkerView.setMessage(pointPOIDTO.getDes())//点描述
                .setVrVisible(!TextUtils.isEmpty(pointPOIDTO.getVrUrl()))//是否有VR
                .setMessageBackgroundColor(bgColor)//描述背景颜色
                .setDotImage(bitmap);//点图标

        // The capture must follow the setters, since the descriptor is a snapshot of the view at
        // this moment.
        BitmapDescriptor captureViewToDescriptor = ViewBitmapUtil.captureViewToDescriptor(cachedMarkerView);

        // visible decides whether the marker starts shown.
        Marker addMarker = aMap.addMarker(new MarkerOptions()
                .icon(captureViewToDescriptor)
                .anchor(0.5f, 0.5f)
                .position(new LatLng(pointPOIDTO.getLat().doubleValue(), pointPOIDTO.getLng().doubleValue()))
                .infoWindowEnable(false)
                .visible(visible));
        addMarker.setObject(pointPOIDTO);
        return addMarker;
    }

    /**
     * True if any POI is closer than 200 dp converted to meters at the current scale
     * (getScalePerPixel gives meters per pixel), and only while zoom is below 19. At zoom 19 or
     * above, and for an empty list, it returns false.
     */
    public static boolean isNearPoi(LatLng point, List<PointPOIDTO> list, AMap map) {
        for (PointPOIDTO pointPOIDTO : list) {
            if (AMapUtils.calculateLineDistance(point, new LatLng(pointPOIDTO.getLat().doubleValue(), pointPOIDTO.getLng().doubleValue())) < map.getScalePerPixel() * DensityUtils.dp2px(200.0f) && map.getCameraPosition().zoom < 19.0f) {
                return true;
            }
        }
        return false;
    }
}
