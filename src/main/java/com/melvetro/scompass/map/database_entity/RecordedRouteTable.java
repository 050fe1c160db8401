/*
 * Room entity for the recorded_route table, where each row describes one route as a whole. A route
 * holds its name, start and end time, mileage, a sync id, privacy and plan-route flags, a
 * live-status code and a uuid string. Per-sample and per-point data are kept in separate tables
 * rather than in this row. A row is built either with the full constructor or with the no-arg
 * constructor plus setters.
 */
package com.melvetro.scompass.map.database_entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.melvetro.scompass.keep.INoProguard;

@Entity(tableName = "recorded_route")
public class RecordedRouteTable implements INoProguard {
    /**
     * This field is public with no getter or setter, so Room and callers access it directly. The
     * full constructor leaves it 0, which Room treats as unset and replaces with a generated key
     * on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * 上传数据库后返回的 id
     */
    @ColumnInfo(name = "rId")
    private long rId;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "time")
    private long time;
    @ColumnInfo(name = "endTime")
    private long endTime;
    @ColumnInfo(name = "mileage")
    private double mileage;
    /**
     * 同步 id
     */
    @ColumnInfo(name = "syncId")
    private long syncId;
    /**
     * 是否为私有
     */
    @ColumnInfo(name = "isPrivate")
    private boolean isPrivate;
    /**
     * 0-2 未开始、进行中、已结束
     */
    @ColumnInfo(name = "liveStatus")
    private int liveStatus;
    /**
     * 是否为计划路线
     */
    @ColumnInfo(name = "isPlanRoute")
    private boolean isPlanRoute;
    /**
     * 唯一 id，标识该路线
     */
    @ColumnInfo(name = "uuid")
    private String uuid;

    /**
     * Sets every column except id and the extra fields. liveStatus is stored exactly as given,
     * with no check against the 0-2 range. endTime and mileage can be passed as 0 and filled in
     * later through their setters.
     */
    public RecordedRouteTable(long rId, String name, long time, long endTime, double mileage,
                              long syncId, boolean isPrivate, int liveStatus, boolean isPlanRoute, String uuid) {
        this.rId = rId;
        this.name = name;
        this.time = time;
        this.endTime = endTime;
        this.mileage = mileage;
        this.syncId = syncId;
        this.isPrivate = isPrivate;
        this.liveStatus = liveStatus;
        this.isPlanRoute = isPlanRoute;
        this.uuid = uuid;
    }

    public long getEndTime() {
        return endTime;
    }


    /**
     * Room stores boolean columns as INTEGER 0 or 1. The isPlanRoute and isPrivate fields are read
     * and written through accessors in this getIs/setIs form.
     */
    public boolean getIsPlanRoute() {
        return isPlanRoute;
    }

    public boolean getIsPrivate() {
        return isPrivate;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public double getMileage() {
        return mileage;
    }

    public String getName() {
        return name;
    }

    public long getRId() {
        return rId;
    }

    public long getSyncId() {
        return syncId;
    }

    public long getTime() {
        return time;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIsPlanRoute(boolean isPlanRoute) {
        this.isPlanRoute = isPlanRoute;
    }

    /**
     * The parameter is named aPrivate, so it does not shadow the field and the assignment needs no
     * this qualifier.
     */
    public void setIsPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRId(long rId) {
        this.rId = rId;
    }

    public void setSyncId(long syncId) {
        this.syncId = syncId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public RecordedRouteTable() {
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 扩展字段
     */
    @ColumnInfo(name = "extra1")
    public String extra1;
    @ColumnInfo(name = "extra2")
    public String extra2;
    @ColumnInfo(name = "extra3")
    public String extra3;
    @ColumnInfo(name = "extra4")
    public String extra4;
    @ColumnInfo(name = "extra5")
    public String extra5;


}
