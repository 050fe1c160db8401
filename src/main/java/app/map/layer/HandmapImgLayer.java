/*
 * A map layer shows images from each tile's MapContent as markers. Each image DTO has its bitmap
 * loaded with the tile's requestCount, and a marker is added when the bitmap arrives. The key and
 * loadTile flags come from the PointPoiLoader contract.
 */
package app.map.layer;

import android.graphics.Bitmap;

import app.map.PointPoiLoader;
import app.map.helper.MapDotUtil;
import map.handmap.MapContent;

import com.amap.api.maps.model.Marker;
import com.melvetro.scompass.map.entity.CacheKeyBean;
import com.melvetro.scompass.map.entity.HandmapImgDTO;

import java.util.List;

public class HandmapImgLayer extends PointPoiLoader<HandmapImgDTO> {
    @Override
    public CacheKeyBean createKey(int left, int top, int zoomLevel) {
        return new CacheKeyBean(true, left, top, zoomLevel);
    }

    @Override
    public List<HandmapImgDTO> parseResult(MapContent content) {
        return content.getHandmapImgs();
    }

    @Override
    public void requestTile(int left, int top, int zoomLevel) {
        loadTile(left, top, zoomLevel, false, true);
    }

    @Override
    public void onTilesLoaded(List<HandmapImgDTO> newData, int requestCount) {
        for (HandmapImgDTO d : newData) {
            loadBitmap(d.getImg(), requestCount, d);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, HandmapImgDTO dto) {
        // An id that already holds a marker is skipped, so repeated loads of the same image add no
        // second marker.
        if (!hasMarker(dto.getId())) {
            Marker marker = MapDotUtil.addHandmapMarker(aMap, dto, bitmap);
            putMarker(dto.getId(), marker);
        }
    }
}
