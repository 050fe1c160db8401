/*
 * Stand-in for AMap's map SDK: an icon for a marker, a my-location dot or a line texture. The map
 * draws nothing, so it only keeps the Bitmap it was made from (none for a resource icon).
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The bitmap, or null for an icon made from a resource id.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
