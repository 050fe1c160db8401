/*
 * A map layer shows point POIs for one mapId. Each tile's first POI group is parsed, each POI's
 * bitmap is loaded with the requestCount, and a marker is added once per pid when the bitmap
 * arrives.
 */
package app.map.layer;

import android.graphics.Bitmap;

import app.map.PointPoiLoader;
import app.map.helper.MapDotUtil;
import map.handmap.MapContent;

import com.amap.api.maps.model.Marker;
import com.melvetro.scompass.map.entity.CacheKeyBean;
import com.melvetro.scompass.map.entity.PointPOIDTO;

import java.util.List;

public class PointPoiLayer extends PointPoiLoader<PointPOIDTO> {

    public PointPoiLayer(long mapId) {
        super(mapId);
    }

    @Override
    public CacheKeyBean createKey(int left, int top, int zoomLevel) {
        return new CacheKeyBean(left, top, zoomLevel, mapId);
    }

    @Override
    public List<PointPOIDTO> parseResult(MapContent result) {
        // Only the first group is used, and an empty group list makes get(0) throw.
        return result.getPoiGroups().get(0);
    }

    @Override
    public void requestTile(int left, int top, int zoomLevel) {
        loadTile(left, top, zoomLevel, false, false);
    }

    @Override
    public void onTilesLoaded(List<PointPOIDTO> newData, int requestCount) {
        for (PointPOIDTO p : newData) {
            loadBitmap(p.getImg(), requestCount, p);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap result, PointPOIDTO p) {
        // Markers are keyed by pid, so a POI that already has a marker is not added again.
        if (!hasMarker(p.getPid())) {
            Marker marker = MapDotUtil.addPoiMarker(aMap, p, result, true);
            putMarker(p.getPid(), marker);
        }
    }
}
