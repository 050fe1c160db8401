/*
 * Builds map-cache keys from tile coordinates (x, y, zoom) plus one discriminator, chosen by which
 * constructor is called: a layer id, a boolean tag, or a handmap-image flag. equals and hashCode
 * both use all six fields, so keys with the same coordinates but different discriminators stay
 * distinct in a hash map.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.util.Locale;
import java.util.Objects;

/**
 * 缓存key实体类
 */
public class CacheKeyBean implements INoProguard {

    private final int x;
    private final int y;
    private final int zoom;
    private boolean handmapImg = false;
    private Long lyid;
    private Boolean locusTag;
    /**
     * Lazily cached hash where 0 means "not yet computed". A key whose real hash is 0 is
     * recomputed on every call. The hashed fields have no setters in this class, so the cached
     * value keeps matching them.
     */
    private int hashCode = 0;

    public CacheKeyBean(int x, int y, int zoom, Long lyid) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        this.lyid = lyid;
    }

    public CacheKeyBean(int x, int y, int zoom, boolean locusTag) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        this.locusTag = locusTag;
    }

    public CacheKeyBean(boolean handmapImg, int x, int y, int zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        this.handmapImg = handmapImg;
        // Fixed non-null values, so every handmap key compares and hashes the same way on these
        // two fields.
        lyid = -1L;
        locusTag = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        CacheKeyBean cacheKeyBean = (CacheKeyBean) o;
        return x == cacheKeyBean.x &&
                y == cacheKeyBean.y &&
                zoom == cacheKeyBean.zoom &&
                handmapImg == cacheKeyBean.handmapImg &&
                Objects.equals(lyid, cacheKeyBean.lyid) &&
                Objects.equals(locusTag, cacheKeyBean.locusTag);
    }

    @Override
    public int hashCode() {
        if (hashCode == 0)
            hashCode = Objects.hash(x, y, zoom, lyid, locusTag, handmapImg);

        return hashCode;
    }

    public String toHandmapImgString() {
        // Example: x=3, y=5, zoom=12, handmapImg=true gives "3,5,12,handmapImgtrue".
        return x + "," + y + "," + zoom + "," + "handmapImg" + handmapImg;
    }

    @Override
    public String toString() {
        // Uses lyid when set, otherwise locusTag. Example: (3, 5, 12, lyid 7) gives "3,5,12,7".
        // The fixed locale keeps number formatting independent of the device locale.
        return String.format(Locale.CHINESE, "%d,%d,%d,%s", x, y, zoom,
                lyid != null ? String.valueOf(lyid) : locusTag.toString());
    }

}
