/*
 * Plain data holder for one marked point: position, altitude, time, image, audio and text
 * attachments, a road-condition code, mileage and two related ids. It has no Room annotations, so
 * it is not mapped to a table of its own. Its id, road, pid and pickPid are boxed types and can be
 * null, unlike the primitive columns of the Room entities.
 */
package com.melvetro.scompass.map.database_entity;

import com.melvetro.scompass.keep.INoProguard;

public class RecordingDotTable implements INoProguard {
    /**
     * This is null after the no-arg constructor, and unboxing it into a long while it is null
     * throws NullPointerException.
     */
    private Long id;
    private double lng;
    private double lat;
    private double asl;
    private long time;
    private String img;
    private String audio;
    private String des;
    /**
     * The field is nullable. The constructor and setRoad accept any Integer, including null and
     * values outside 0-2.
     */
    private Integer road; // 0-2 顺畅、缓慢、拥堵
    private float totalMileage;
    private Long pid; // 本地 id
    private Long pickPid; // 本地 id

    /**
     * Copies each argument straight into its field, so null values for id, road, pid and pickPid
     * pass through unchanged.
     */
    public RecordingDotTable(Long id, double lng, double lat, double asl, long time, String img, String audio,
                             String des, Integer road, float totalMileage, Long pid, Long pickPid) {
        this.id = id;
        this.lng = lng;
        this.lat = lat;
        this.asl = asl;
        this.time = time;
        this.img = img;
        this.audio = audio;
        this.des = des;
        this.road = road;
        this.totalMileage = totalMileage;
        this.pid = pid;
        this.pickPid = pickPid;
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

    public Long getPickPid() {
        return pickPid;
    }

    public Long getPid() {
        return pid;
    }

    public Integer getRoad() {
        return road;
    }

    public long getTime() {
        return time;
    }

    public float getTotalMileage() {
        return totalMileage;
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

    public void setPickPid(Long pickPid) {
        this.pickPid = pickPid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public void setRoad(Integer road) {
        this.road = road;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }

    /**
     * Leaves every boxed field null and every primitive field 0. The getters for id, road, pid and
     * pickPid therefore return null until those fields are set, and callers that unbox those
     * values must check for null first.
     */
    public RecordingDotTable() {
    }

}
