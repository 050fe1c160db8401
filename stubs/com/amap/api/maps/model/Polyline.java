/*
 * Stand-in for AMap's map SDK: a line on the in-memory map. It keeps its PolylineOptions (the points)
 * and its visibility; remove() hides it.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private PolylineOptions options;
    private boolean visible = true;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public void remove() {
        visible = false;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void setOptions(PolylineOptions options) {
        this.options = options;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
