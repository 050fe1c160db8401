/*
 * Describes one handmap image: ids, title, image and cover links, uploader name, and a BigDecimal
 * longitude/latitude. equals and hashCode cover the same ten fields, so two instances are equal
 * only when every field matches, nulls included. Setters change fields that feed the hash, so
 * changing an instance while it sits in a hash set or map key leaves it in the wrong bucket.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.math.BigDecimal;
import java.util.Objects;

public class HandmapImgDTO implements INoProguard {
    private Long id;
    private Long rbid;
    private String title;
    private String img;
    private Integer cover;
    private String coverUrl;
    private String coverVframe;
    private String uname;
    /**
     * BigDecimal equality depends on scale, so 1.5 and 1.50 are unequal here, and two images at
     * the same spot written with different precision do not match.
     */
    private BigDecimal lng;
    private BigDecimal lat;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        // The getClass check above makes a subclass instance unequal even when all of its fields
        // match.
        HandmapImgDTO that = (HandmapImgDTO) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(rbid, that.rbid) &&
                Objects.equals(title, that.title) &&
                Objects.equals(img, that.img) &&
                Objects.equals(cover, that.cover) &&
                Objects.equals(coverUrl, that.coverUrl) &&
                Objects.equals(coverVframe, that.coverVframe) &&
                Objects.equals(uname, that.uname) &&
                Objects.equals(lng, that.lng) &&
                Objects.equals(lat, that.lat);
    }

    public Integer getCover() {
        return cover;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverVframe() {
        return coverVframe;
    }

    public Long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public BigDecimal getLat() {
        return lat;
    }

    public BigDecimal getLng() {
        return lng;
    }

    public Long getRbid() {
        return rbid;
    }

    public String getTitle() {
        return title;
    }

    public String getUname() {
        return uname;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields compared in equals, in the same set, so equal instances always
        // hash alike.
        return Objects.hash(id, rbid, title, img, cover, coverUrl, coverVframe, uname, lng, lat);
    }

    public void setCover(Integer cover) {
        this.cover = cover;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCoverVframe(String coverVframe) {
        this.coverVframe = coverVframe;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLat(BigDecimal lat) {
        this.lat = lat;
    }

    public void setLng(BigDecimal lng) {
        this.lng = lng;
    }

    public void setRbid(Long rbid) {
        this.rbid = rbid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
