/*
 * Stand-in for AMap's map SDK: the camera changes that the code asks for. newLatLngBounds fits the
 * bounds (less the padding on each side) into the map view in Web Mercator at 256 px per tile.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    /**
     * zoomIn and zoomOut add or take 1 with no limit in this stub, so the zoom can leave the range
     * of levels that the SDK keeps the camera within.
     */
    public static CameraUpdate zoomIn() {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((map, c) -> {
            double west = Projection.pixelX(bounds.southwest.longitude, 0);
            double east = Projection.pixelX(bounds.northeast.longitude, 0);
            double north = Projection.pixelY(bounds.northeast.latitude, 0);
            double south = Projection.pixelY(bounds.southwest.latitude, 0);
            double width = Math.max(1, map.mapWidth() - 2 * padding);
            double height = Math.max(1, map.mapHeight() - 2 * padding);
            double scale = Math.min(width / Math.max(east - west, 1e-9), height / Math.max(south - north, 1e-9));
            LatLng center = Projection.fromPixel((west + east) / 2, (north + south) / 2, 0);
            return new CameraPosition(center, (float) (Math.log(scale) / Math.log(2)), 0, 0);
        });
    }
}
