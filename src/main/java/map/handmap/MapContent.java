/*
 * Mutable holder for three lists that callers fill through setters and read back through getters;
 * it adds no fields or behaviour beyond MapBase, which has none.
 */
package map.handmap;

import com.melvetro.scompass.map.entity.HandmapImgDTO;
import com.melvetro.scompass.map.entity.LocusLabelDTO;
import com.melvetro.scompass.map.entity.PointPOIDTO;

import java.util.List;

public class MapContent extends MapBase{
    private List<HandmapImgDTO> handmapImgs;
    /**
     * The outer list keeps each group of points apart and each inner list is one group; nothing
     * here merges or flattens them.
     */
    private List<List<PointPOIDTO>> poiGroups;
    private List<LocusLabelDTO> locusLabels;

    public List<HandmapImgDTO> getHandmapImgs() {
        return handmapImgs;
    }

    public List<List<PointPOIDTO>> getPoiGroups() {
        return poiGroups;
    }

    public List<LocusLabelDTO> getLocusLabels() {
        return locusLabels;
    }
    /**
     * Setters keep the caller's list reference rather than a copy, so later changes to that list
     * show up through the getters; each field stays null until it is set.
     */
    public void setHandmapImgs(List<HandmapImgDTO> handmapImgs) {
        this.handmapImgs = handmapImgs;
    }

    public void setPoiGroups(List<List<PointPOIDTO>> poiGroups) {
        this.poiGroups = poiGroups;
    }

    public void setLocusLabels(List<LocusLabelDTO> locusLabels) {
        this.locusLabels = locusLabels;
    }
}
