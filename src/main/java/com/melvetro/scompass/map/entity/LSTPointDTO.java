/*
 * A point from one of a user's lists, held as read-only fields with a getter each. Every field is
 * an object type and may be null, so callers must check before unboxing pid or uid or doing
 * arithmetic on the coordinates.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A point of a user's list (created or collected), as the server sends it; read by
 * MyCreatLocationEntity and MyCollectionLocationEntity.
 */
public class LSTPointDTO implements INoProguard {
    private Long pid;
    private Long uid;
    private String title;
    /**
     * BigDecimal keeps the exact decimal digits of the coordinate instead of a double's binary
     * rounding.
     */
    private BigDecimal lng;
    private BigDecimal lat;
    private String img;
    private String audio;
    private String des;
    private Date createTime;

    public Long getPid() {
        return pid;
    }

    public Long getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getLng() {
        return lng;
    }

    public BigDecimal getLat() {
        return lat;
    }

    public String getImg() {
        return img;
    }

    public String getAudio() {
        return audio;
    }

    public String getDes() {
        return des;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
