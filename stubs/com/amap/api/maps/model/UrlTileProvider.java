/*
 * Stand-in for AMap's map SDK: a TileProvider that names each tile by URL (getTileUrl(x, y, zoom)).
 * The stand-in map draws nothing, so it never calls getTileUrl.
 */
package com.amap.api.maps.model;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {
    private final int width;
    private final int height;

    public UrlTileProvider(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract URL getTileUrl(int x, int y, int zoom);

    @Override
    public final int getTileWidth() {
        return width;
    }

    @Override
    public final int getTileHeight() {
        return height;
    }
}
