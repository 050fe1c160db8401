/*
 * A map layer shows track labels from each tile's MapContent. Labels without a marker are added in
 * one batch call, with no per-item bitmap load.
 */
package app.map.layer;

import app.map.PointPoiLoader;
import app.map.helper.MapDotUtil;
import map.handmap.MapContent;

import com.amap.api.maps.model.Marker;
import com.melvetro.scompass.map.entity.CacheKeyBean;
import com.melvetro.scompass.map.entity.LocusLabelDTO;

import java.util.ArrayList;
import java.util.List;

public class LocusLabelLayer extends PointPoiLoader<LocusLabelDTO> {
    @Override
    public CacheKeyBean createKey(int left, int top, int zoomLevel) {
        return new CacheKeyBean(left, top, zoomLevel, true);
    }

    @Override
    public List<LocusLabelDTO> parseResult(MapContent content) {
        return content.getLocusLabels();
    }

    @Override
    public void requestTile(int left, int top, int zoomLevel) {
        loadTile(left, top, zoomLevel, true, false);
    }

    @Override
    public void onTilesLoaded(List<LocusLabelDTO> newData, int requestCount) {
        List<LocusLabelDTO> noList = new ArrayList<>();
        for (LocusLabelDTO dto : newData) {
            if (!hasMarker(dto.getId())) {
                noList.add(dto);
            }
        }
        List<Marker> markers = MapDotUtil.addLocusMarkers(aMap, noList);
        // This pairing assumes addLocusMarkers returns one marker per input, in input order.
        // Example: ids 3, 5 and 7 with 5 already marked give noList [3, 7], so markers[0] maps to
        // 3 and markers[1] maps to 7.
        for (int i = 0; i < noList.size(); i++) {
            LocusLabelDTO dto = noList.get(i);
            putMarker(dto.getId(), markers.get(i));
        }
    }
}
