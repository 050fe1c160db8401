/*
 * Room entity for the recorded_dot table, where each row is one marked point. A point holds its
 * position, altitude and time, optional image, audio and text attachments, a road-condition code
 * and the mileage at that point. A row is built either with the full constructor or with the
 * no-arg constructor plus setters. Room reads and writes the private columns through the matching
 * getters and setters. The five extra columns are public fields that Room accesses directly.
 */
package com.melvetro.scompass.map.database_entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.melvetro.scompass.keep.INoProguard;

@Entity(tableName = "recorded_dot")
public class RecordedDotTable implements INoProguard {
    /**
     * 自增的唯一 id
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * 上传成功后返回的 id
     */
    @ColumnInfo(name = "rId")
    private long rId;

    /**
     * 经度
     */
    @ColumnInfo(name = "lng")
    private double lng;
    /**
     * 纬度
     */
    @ColumnInfo(name = "lat")
    private double lat;
    /**
     * 海拔
     */
    @ColumnInfo(name = "asl")
    private double asl;
    /**
     * 时间
     */
    @ColumnInfo(name = "time")
    private long time;
    /**
     * 添加图片后的图片链接
     */
    @ColumnInfo(name = "img")
    private String img;
    /**
     * 添加录音后的录音链接
     */
    @ColumnInfo(name = "audio")
    private String audio;
    /**
     * 添加文字描述后的文字描述
     */
    @ColumnInfo(name = "des")
    private String des;
    /**
     * 路况，0-2 顺畅、缓慢、拥堵
     */
    @ColumnInfo(name = "road")
    private int road;
    /**
     * 总里程
     */
    @ColumnInfo(name = "totalMileage")
    private float totalMileage;
    /**
     * 发起请求后的返回的 id
     */
    @ColumnInfo(name = "pid")
    private long pid;
    /**
     * 路径 ID
     */
    @ColumnInfo(name = "pickPid")
    private long pickPid;
    /**
     * 路线自关联 id
     */
    @ColumnInfo(name = "recordingTableId")
    private long recordingTableId;

    /**
     * Fills every column except id, rId and recordingTableId, which stay 0, and the extra fields,
     * which stay null. img, audio and des are object columns, so null may be passed for any of
     * them.
     */
    public RecordedDotTable(double lng, double lat, double asl, long time, String img,
                            String audio, String des, int road, float totalMileage, long pid, long pickPid) {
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

    public long getId() {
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

    public long getPickPid() {
        return pickPid;
    }

    public long getPid() {
        return pid;
    }

    public long getRId() {
        return rId;
    }

    public long getRecordingTableId() {
        return recordingTableId;
    }

    public int getRoad() {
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

    public void setId(long id) {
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

    public void setPickPid(long pickPid) {
        this.pickPid = pickPid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setRId(long rId) {
        this.rId = rId;
    }

    public void setRecordingTableId(long recordingTableId) {
        this.recordingTableId = recordingTableId;
    }

    public void setRoad(int road) {
        this.road = road;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public RecordedDotTable() {
    }

    public void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }

    /**
     * 扩展字段
     */
    @ColumnInfo(name = "extra1")
    public String extra1;
    /**
     * The extra fields are public, so Room maps them without accessors. They are nullable text
     * columns that neither constructor sets.
     */
    @ColumnInfo(name = "extra2")
    public String extra2;
    @ColumnInfo(name = "extra3")
    public String extra3;
    @ColumnInfo(name = "extra4")
    public String extra4;
    @ColumnInfo(name = "extra5")
    public String extra5;

}
