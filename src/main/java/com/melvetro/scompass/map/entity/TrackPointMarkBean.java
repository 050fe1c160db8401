/*
 * Holds one marker on a track, with two id fields, pid_sync and pid_db, plus an optional
 * tagLocusId. The getters for audio, des, img and vrUrl return an empty string in place of null.
 * The ids and coordinates are returned as stored and may be null.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.math.BigDecimal;

public class TrackPointMarkBean implements INoProguard {
    private Long tagLocusId;

    private Long pid_sync;
    private Long pid_db;
    private String img;
    private String audio;
    private String vrUrl;
    /**
     * Coordinates are BigDecimal, keeping the exact decimal digits passed to the setter or
     * constructor; since they have no fallback, callers must null-check them before arithmetic.
     */
    private BigDecimal lng;
    private BigDecimal lat;
    private String des;

    /**
     * Leaves every field null; the string getters still read as "" until their setters are called.
     */
    public TrackPointMarkBean() {
    }
    public String getAudio() {
        return null == audio ? "" : audio;
    }

    public String getDes() {
        return null == des ? "" : des;
    }

    public String getImg() {
        return null == img ? "" : img;
    }

    public BigDecimal getLat() {
        return lat;
    }

    public BigDecimal getLng() {
        return lng;
    }

    public Long getPid_db() {
        return pid_db;
    }

    public Long getPid_sync() {
        return pid_sync;
    }

    public Long getTagLocusId() {
        return tagLocusId;
    }

    public String getVrUrl() {
        return null == vrUrl ? "" : vrUrl;
    }

    public void setAudio(String audio) {
        this.audio = audio;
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

    public void setPid_db(Long pid_db) {
        this.pid_db = pid_db;
    }

    public void setPid_sync(Long pid_sync) {
        this.pid_sync = pid_sync;
    }

    public void setTagLocusId(Long tagLocusId) {
        this.tagLocusId = tagLocusId;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    /**
     * Fills every field except tagLocusId, which stays null until setTagLocusId is called.
     */
    public TrackPointMarkBean(Long pid_sync, Long pid_db, String img, String audio, String vrUrl, BigDecimal lng, BigDecimal lat, String des) {
        this.pid_sync = pid_sync;
        this.pid_db = pid_db;
        this.img = img;
        this.audio = audio;
        this.vrUrl = vrUrl;
        this.lng = lng;
        this.lat = lat;
        this.des = des;
    }
}
