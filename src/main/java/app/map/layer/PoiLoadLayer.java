/*
 * A PointPoiLayer variant replaces the parent's tile loading. At zoom 16 and above it clears the
 * layer, and below that it serves tiles from dataCache or from a ThreadPoolHelper task.
 */
package app.map.layer;

import app.map.helper.ThreadPoolHelper;

import com.amap.api.maps.model.LatLngBounds;
import com.melvetro.scompass.map.entity.CacheKeyBean;
import com.melvetro.scompass.map.entity.PointPOIDTO;

import java.util.ArrayList;
import java.util.List;

public class PoiLoadLayer extends PointPoiLayer {
    public PoiLoadLayer(long mapId) {
        super(mapId);
    }

    @Override
    public void requestTile(int left, int top, int zoomLevel) {
        LatLngBounds bounds = aMap.getProjection().getVisibleRegion().latLngBounds;
        // At zoom 16 and above no POIs are requested: the layer is cleared instead.
        if (zoomLevel >= 16) {
            clearAll();
            return;
        }
        CacheKeyBean key = new CacheKeyBean(left, top, zoomLevel, mapId);
        final int requestCount = getRequestCount();
        if (dataCache.containsKey(key)) {
            onTilesLoaded(dataCache.get(key), requestCount);
        } else {
            // Both branches pass the requestCount captured before the lookup, so a late result
            // still carries the count from when it was requested. The result is not written into
            // dataCache here.
            ThreadPoolHelper.ResultTask<List<PointPOIDTO>> task = new ThreadPoolHelper.ResultTask<List<PointPOIDTO>>() {
                @Override
                public List<PointPOIDTO> produce() {
                    return new ArrayList<>();
                }

                @Override
                public void consume(List<PointPOIDTO> result) {
                    onTilesLoaded(result, requestCount);
                }
            };
            ThreadPoolHelper.runAsync(task);
        }
    }
}
