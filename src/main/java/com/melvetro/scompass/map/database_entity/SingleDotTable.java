/*
 * Plain data holder for a single marked point: position, altitude, time, image, audio and text
 * attachments, and a road-condition code. It carries no mileage, no related ids and no Room
 * annotations. Its id and road are boxed types, so they can be null.
 */
package com.melvetro.scompass.map.database_entity;

import com.melvetro.scompass.keep.INoProguard;

public class SingleDotTable implements INoProguard {
    /**
     * This is null after the no-arg constructor, and callers that unbox it to a long while it is
     * null get a NullPointerException.
     */
    private Long id;
    private double lng;
    private double lat;
    private double asl;
    private long time;
    private String img;
    private String audio;
    private String des;
    private Integer road;

    /**
     * Copies each argument as is, so a null id or road and any road value outside 0-2 are kept
     * unchanged.
     */
    public SingleDotTable(Long id, double lng, double lat, double asl, long time, String img, String audio, String des, Integer road) {
        this.id = id;
        this.lng = lng;
        this.lat = lat;
        this.asl = asl;
        this.time = time;
        this.img = img;
        this.audio = audio;
        this.des = des;
        this.road = road;
    }

    public double getAsl() {
        return asl;
    }

    public String getAudio() {
        return audio;
    }

    public String getDes() {
        return des;
    }

    public Long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public Integer getRoad() {
        return road;
    }

    public long getTime() {
        return time;
    }

    public void setAsl(double asl) {
        this.asl = asl;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setRoad(Integer road) {
        this.road = road;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Leaves id, road and the strings null, and the coordinates, altitude and time at 0, until the
     * setters fill them.
     */
    public SingleDotTable() {
    }
}
