/*
 * Room entity for the recording_path table, where each row is one track sample with position,
 * altitude, speed, time and running mileage. Unlike recorded_path, it has no route id, remote id,
 * uuid or extra columns, so its rows carry no link to a route row.
 */
package com.melvetro.scompass.map.database_entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.melvetro.scompass.keep.INoProguard;

@Entity(tableName = "recording_path")
public class RecordingPathTable implements INoProguard {
    /**
     * The full constructor takes id directly. Passing 0 lets Room generate the key on insert,
     * while a non-zero value is written as that row's key.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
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
     * 速度
     */
    @ColumnInfo(name = "speed")
    private double speed;

    /**
     * 时间
     */
    @ColumnInfo(name = "time")
    private long time;

    /**
     * 总里程
     */
    @ColumnInfo(name = "totalMileage")
    private float totalMileage;


    /**
     * Sets every column in one call, including speed and totalMileage, with no range checks on any
     * value.
     */
    public RecordingPathTable(long id, double lng, double lat, double asl, double speed, long time, float totalMileage) {
        this.id = id;
        this.lng = lng;
        this.lat = lat;
        this.asl = asl;
        this.speed = speed;
        this.time = time;
        this.totalMileage = totalMileage;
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

    public double getSpeed() {
        return speed;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public RecordingPathTable() {
    }

    public void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }
}
