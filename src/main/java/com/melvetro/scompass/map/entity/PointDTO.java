/*
 * Holds one map point as plain mutable fields with no constructor logic: a caller creates it empty
 * and fills it through setters. Each getter returns the stored value unchanged, null included.
 * Unlike RouteBean and TrackPointMarkBean, no getter here substitutes an empty string for a null
 * text field.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.math.BigDecimal;
import java.util.Date;

public class PointDTO implements INoProguard {

    private String audio;
    /**
     * Counters such as audioSec, commentCount, likeCount, road and dis are boxed Integers, so null
     * means never set, and callers must check before unboxing.
     */
    private Integer audioSec;
    private Integer commentCount;
    private String des;
    private Integer evt;
    private String img;
    /**
     * lat and lng are BigDecimal, which keeps the exact decimal digits received instead of
     * rounding to a binary double. BigDecimal.equals also compares scale, so 30.5 and 30.50 are
     * not equal.
     */
    private BigDecimal lat;
    private Integer likeCount;
    private BigDecimal lng;
    /**
     * pid, uid and refId are boxed Longs, so an unset id reads as null rather than 0.
     */
    private Long pid;
    private Integer road;
    private String tag;
    private Date time;
    private Long uid;
    private String vrUrl;
    private Long refId;
    private Integer dis;

    public String getAudio() {
        return audio;
    }

    public Integer getAudioSec() {
        return audioSec;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getDes() {
        return des;
    }

    public Integer getDis() {
        return dis;
    }

    public Integer getEvt() {
        return evt;
    }

    public String getImg() {
        return img;
    }

    public BigDecimal getLat() {
        return lat;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public BigDecimal getLng() {
        return lng;
    }

    public Long getPid() {
        return pid;
    }

    public Long getRefId() {
        return refId;
    }

    public Integer getRoad() {
        return road;
    }

    public String getTag() {
        return tag;
    }

    public Date getTime() {
        return time;
    }

    public Long getUid() {
        return uid;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAudioSec(Integer audioSec) {
        this.audioSec = audioSec;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDis(Integer dis) {
        this.dis = dis;
    }

    public void setEvt(Integer evt) {
        this.evt = evt;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLat(BigDecimal lat) {
        this.lat = lat;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setLng(BigDecimal lng) {
        this.lng = lng;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public void setRoad(Integer road) {
        this.road = road;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }
}
