/*
 * Holds one location the user created, with the same fields as the saved-location entity except
 * the serial number, and with coordinates kept as strings. It is built from an LSTPointDTO, whose
 * coordinates are converted with toString(), or from every field given directly.
 * LocationBean(MyCreatLocationEntity) parses lng and lat back with Double.parseDouble, so both
 * must hold numeric text.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.util.Date;

public class MyCreatLocationEntity implements INoProguard {
    private Long pid;
    private Long uid;
    private String title;
    /**
     * Text form of a number, and it must stay parseable: LocationBean throws NumberFormatException
     * on text that is not numeric and NullPointerException on null.
     */
    private String lng;
    private String lat;
    private String img;
    private String audio;
    private String des;
    private Date createTime;

    public MyCreatLocationEntity() {
    }

    /**
     * A null lng or lat in the DTO throws NullPointerException at toString(); the other fields are
     * copied as references, with no checks.
     */
    public MyCreatLocationEntity(LSTPointDTO lstPointDTO) {
        pid = lstPointDTO.getPid();
        uid = lstPointDTO.getUid();
        title = lstPointDTO.getTitle();
        lng = lstPointDTO.getLng().toString();
        lat = lstPointDTO.getLat().toString();
        img = lstPointDTO.getImg();
        audio = lstPointDTO.getAudio();
        des = lstPointDTO.getDes();
        createTime = lstPointDTO.getCreateTime();
    }
    /**
     * Stores every argument as given, without checks, so bad coordinate text only fails when a
     * LocationBean is built from this entity.
     */
    public MyCreatLocationEntity(Long pid, Long uid, String title, String lng, String lat, String img, String audio, String des, Date createTime) {
        this.pid = pid;
        this.uid = uid;
        this.title = title;
        this.lng = lng;
        this.lat = lat;
        this.img = img;
        this.audio = audio;
        this.des = des;
        this.createTime = createTime;
    }

    public String getAudio() {
        return audio;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getDes() {
        return des;
    }

    public String getImg() {
        return img;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public Long getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public Long getUid() {
        return uid;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
