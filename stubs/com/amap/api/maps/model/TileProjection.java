/*
 * Stand-in for AMap's map SDK: the inclusive ranges of tile columns (x) and rows (y) that cover an
 * area, as Projection.fromBoundsToTile gives them.
 */
package com.amap.api.maps.model;

public final class TileProjection {
    public final int minX;
    public final int maxX;
    public final int minY;
    public final int maxY;

    public TileProjection(int minX, int maxX, int minY, int maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }
}
