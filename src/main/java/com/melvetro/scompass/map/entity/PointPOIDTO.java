/*
 * Holds one point marker whose identity is its contents: equals and hashCode both cover all eight
 * fields. Two instances with the same values therefore count as the same marker in sets and maps.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * poi标记
 */
public class PointPOIDTO implements INoProguard {

    private Long pid;
    private String img;
    private String audio;
    private String vrUrl;
    private BigDecimal lng;
    private BigDecimal lat;
    private String des;
    private String bgColor;

    public String getAudio() {
        return audio;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getDes() {
        return des;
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

    public Long getPid() {
        return pid;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDes(String des) {
        this.des = des;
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

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a PointPOIDTO. lng
     * and lat go through BigDecimal.equals, where 1.0 and 1.00 are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PointPOIDTO that = (PointPOIDTO) o;
        return Objects.equals(pid, that.pid) && Objects.equals(img, that.img) && Objects.equals(audio, that.audio) && Objects.equals(vrUrl, that.vrUrl) && Objects.equals(lng, that.lng) && Objects.equals(lat, that.lat) && Objects.equals(des, that.des) && Objects.equals(bgColor, that.bgColor);
    }

    /**
     * Hashes the same eight fields that equals compares, so equal objects land in the same bucket.
     * Every field has a setter, so changing one after the object is put into a HashSet or used as
     * a HashMap key leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(pid, img, audio, vrUrl, lng, lat, des, bgColor);
    }
}
