/*
 * Holds one saved location with its coordinates kept as strings. It is built either from an
 * LSTPointDTO, whose coordinates are turned into text with toString(), or from every field given
 * directly. LocationBean(MyCollectionLocationEntity) reads it back and parses lng and lat with
 * Double.parseDouble, so both must hold numeric text by then.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.util.Date;

public class MyCollectionLocationEntity implements INoProguard {
    private Long pid;
    private Long uid;
    private String title;
    /**
     * Text form of a number; LocationBean parses it and throws NumberFormatException if the text
     * is not numeric.
     */
    private String lng;
    private String lat;
    private String img;
    private String audio;
    private String des;
    private Date createTime;
    /**
     * Primitive int, so it defaults to 0; the LSTPointDTO constructor does not set it, and those
     * entities keep 0 until setSerialNo is called.
     */
    private int serialNo;

    public MyCollectionLocationEntity() {
    }

    /**
     * Calls toString() on the DTO's coordinates, so a null lng or lat throws NullPointerException
     * here, before any parsing.
     */
    public MyCollectionLocationEntity(LSTPointDTO lstPointDTO) {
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
     * Stores every argument as given, without checks, so non-numeric lng or lat text only fails
     * later when LocationBean parses it.
     */
    public MyCollectionLocationEntity(Long pid, Long uid, String title, String lng, String lat, String img, String audio, String des, Date createTime, int serialNo) {
        this.pid = pid;
        this.uid = uid;
        this.title = title;
        this.lng = lng;
        this.lat = lat;
        this.img = img;
        this.audio = audio;
        this.des = des;
        this.createTime = createTime;
        this.serialNo = serialNo;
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

    public int getSerialNo() {
        return serialNo;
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

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
