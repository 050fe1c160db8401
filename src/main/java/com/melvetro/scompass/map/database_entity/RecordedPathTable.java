/*
 * Room entity for the recorded_path table, where each row is one track sample. A sample holds
 * position, altitude, speed, time and running mileage, and is tagged with a route id and a uuid
 * string. The full constructor sets every column except the generated id. The no-arg constructor
 * plus setters is the other way to build a row.
 */
package com.melvetro.scompass.map.database_entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.melvetro.scompass.keep.INoProguard;

/**
 * 已记录的轨迹
 */
@Entity(tableName = "recorded_path")
public class RecordedPathTable implements INoProguard {
    /**
     * The full constructor does not take id, so it stays 0 and Room assigns a fresh key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * 上传至云端数据库的 Id
     */
    @ColumnInfo(name = "rid")
    private long rId;
    @ColumnInfo(name = "lng")
    private double lng;
    @ColumnInfo(name = "lat")
    private double lat;
    @ColumnInfo(name = "asl")
    private double asl;
    @ColumnInfo(name = "speed")
    private double speed;
    @ColumnInfo(name = "time")
    private long time;
    @ColumnInfo(name = "totalMileage")
    private float totalMileage;
    /**
     * 所属路线的 ID
     */
    @ColumnInfo(name = "recordingTableId")
    private long recordingTableId;
    /**
     * This is a nullable text column. Nothing in this class generates or validates it, so it holds
     * whatever the caller passes to the constructor or setUuid.
     */
    @ColumnInfo(name = "uuid")
    private String uuid;

    /**
     * Takes recordingTableId directly, so a sample is tagged with its route when it is built. The
     * entity declares no foreign key, so the database does not check that link. rId may be passed
     * as 0 and changed later through setRId.
     */
    public RecordedPathTable(long rId, double lng, double lat, double asl, double speed, long time,
                             float totalMileage, long recordingTableId, String uuid) {
        this.rId = rId;
        this.lng = lng;
        this.lat = lat;
        this.asl = asl;
        this.speed = speed;
        this.time = time;
        this.totalMileage = totalMileage;
        this.recordingTableId = recordingTableId;
        this.uuid = uuid;
    }

    public double getAsl() {
        return asl;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getRId() {
        return rId;
    }

    public long getRecordingTableId() {
        return recordingTableId;
    }

    public double getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public float getTotalMileage() {
        return totalMileage;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAsl(double asl) {
        this.asl = asl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setRId(long rId) {
        this.rId = rId;
    }

    public void setRecordingTableId(long recordingTableId) {
        this.recordingTableId = recordingTableId;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public RecordedPathTable() {
    }

    public void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 扩展字段
     */
    @ColumnInfo(name = "extra1")
    public String extra1;
    /**
     * Like extra1, the remaining extra columns are public nullable strings that neither
     * constructor fills.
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
