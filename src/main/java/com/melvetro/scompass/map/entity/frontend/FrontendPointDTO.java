/*
 * Carries one point's id, media, description, distance, time, road, coordinates and flags. It has
 * setters and no getters, so the shown code only ever fills it. Coordinates are BigDecimal, which
 * keeps decimal digits exactly as given.
 */
package com.melvetro.scompass.map.entity.frontend;

import com.melvetro.scompass.keep.INoProguard;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A point in the form the web pages take it, filled by LocationBean.toFrontendPointDTO.
 */
public class FrontendPointDTO implements INoProguard {
    private Long pid;
    private String img;
    private String audio;
    private String des;
    private Integer dis;
    private Date time;
    private Integer road;
    private BigDecimal lng;
    private BigDecimal lat;
    /**
     * evt is a primitive int and like is a primitive boolean. When their setters are never called
     * they read 0 and false, while the boxed fields above stay null.
     */
    private int evt;
    private Long refId;
    private boolean like;

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDis(Integer dis) {
        this.dis = dis;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setRoad(Integer road) {
        this.road = road;
    }

    public void setLng(BigDecimal lng) {
        this.lng = lng;
    }

    public void setLat(BigDecimal lat) {
        this.lat = lat;
    }

    public void setEvt(int evt) {
        this.evt = evt;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
