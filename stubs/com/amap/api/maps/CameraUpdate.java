/*
 * Stand-in for AMap's map SDK: a camera change made by CameraUpdateFactory, applied by
 * AMap.moveCamera/animateCamera to the in-memory camera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(AMap map, CameraPosition current);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
