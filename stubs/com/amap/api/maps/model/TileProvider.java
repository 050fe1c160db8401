/*
 * Stand-in for AMap's map SDK: the source of a tile overlay's tiles. The stand-in map draws
 * nothing, so it never asks a provider for a tile.
 */
package com.amap.api.maps.model;

public interface TileProvider {
    int getTileWidth();

    int getTileHeight();
}
