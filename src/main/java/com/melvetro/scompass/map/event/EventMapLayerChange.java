/*
 * Event holding a LayerEntity, given at construction and replaceable through setLayer; no null
 * check is made, so getLayer returns whatever was last given.
 */
package com.melvetro.scompass.map.event;

import com.melvetro.scompass.keep.INoProguard;
import com.melvetro.scompass.map.entity.LayerEntity;

public class EventMapLayerChange implements INoProguard {

    /**
     * 地图图层发生变化
     */

    private LayerEntity layer;

    public EventMapLayerChange(LayerEntity layer) {
        this.layer = layer;
    }

    public LayerEntity getLayer() {
        return layer;
    }

    public void setLayer(LayerEntity layer) {
        this.layer = layer;
    }
}
