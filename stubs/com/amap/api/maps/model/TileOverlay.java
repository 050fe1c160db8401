/*
 * Stand-in for AMap's map SDK: a tile layer on the in-memory map. It keeps its options and whether
 * it is shown; no tile is fetched or drawn.
 */
package com.amap.api.maps.model;

public final class TileOverlay {
    private final TileOverlayOptions options;
    private boolean visible = true;

    public TileOverlay(TileOverlayOptions options) {
        this.options = options;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
