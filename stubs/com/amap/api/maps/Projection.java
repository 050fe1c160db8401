/*
 * Stand-in for AMap's map SDK: turns the in-memory camera into areas and tile ranges, in Web
 * Mercator with 256 px per tile at zoom 0 and the map view's size in pixels.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.TileProjection;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /**
     * The area that a map view of this map's size shows with the camera at center and zoom.
     */
    public LatLngBounds getMapBounds(LatLng center, float zoom) {
        double world = worldSize(zoom);
        double cx = pixelX(center.longitude, zoom);
        double cy = pixelY(center.latitude, zoom);
        double halfW = map.mapWidth() / 2.0;
        double halfH = map.mapHeight() / 2.0;
        double left = Math.max(0, cx - halfW);
        double right = Math.min(world * (1 - 1e-12), cx + halfW);
        double top = Math.max(0, cy - halfH);
        double bottom = Math.min(world, cy + halfH);
        return new LatLngBounds(fromPixel(left, bottom, zoom), fromPixel(right, top, zoom));
    }

    public VisibleRegion getVisibleRegion() {
        CameraPosition camera = map.getCameraPosition();
        return new VisibleRegion(getMapBounds(camera.target, camera.zoom));
    }

    /**
     * The columns and rows of tileSize-pixel tiles at zoom that cover bounds, or null without bounds.
     */
    public TileProjection fromBoundsToTile(LatLngBounds bounds, int zoom, int tileSize) {
        if (bounds == null || tileSize <= 0) {
            return null;
        }
        int last = (int) Math.ceil(worldSize(zoom) / tileSize) - 1;
        return new TileProjection(
                tile(pixelX(bounds.southwest.longitude, zoom), tileSize, last),
                tile(pixelX(bounds.northeast.longitude, zoom), tileSize, last),
                tile(pixelY(bounds.northeast.latitude, zoom), tileSize, last),
                tile(pixelY(bounds.southwest.latitude, zoom), tileSize, last));
    }

    private static int tile(double pixel, int tileSize, int last) {
        return Math.max(0, Math.min(last, (int) Math.floor(pixel / tileSize)));
    }

    static double worldSize(double zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double pixelX(double longitude, double zoom) {
        return (longitude + 180) / 360 * worldSize(zoom);
    }

    static double pixelY(double latitude, double zoom) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    static LatLng fromPixel(double x, double y, double zoom) {
        double world = worldSize(zoom);
        double n = Math.PI - 2 * Math.PI * y / world;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / world * 360 - 180);
    }
}
