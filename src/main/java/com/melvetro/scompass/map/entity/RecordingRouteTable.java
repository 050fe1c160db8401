/*
 * Holds one recorded route row behind getters and setters. With the no-arg constructor, the
 * primitive fields time, mileage, isPrivate and liveStatus start at 0, 0.0, false and 0.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

public class RecordingRouteTable implements INoProguard {
    /**
     * rId and syncId are boxed Longs and stay null until set, unlike the primitive fields.
     */
    private Long rId;
    private String name;
    private long time;
    private Long syncId;
    private double mileage;
    private boolean isPrivate;
    private int liveStatus;

    public RecordingRouteTable() {
    }

    /**
     * Parameters run rId, name, time, mileage, syncId, isPrivate, liveStatus, which puts mileage
     * before syncId, unlike the field order. Callers must follow this parameter order.
     */
    public RecordingRouteTable(Long rId, String name, long time, double mileage, Long syncId, boolean isPrivate, int liveStatus) {
        this.rId = rId;
        this.name = name;
        this.time = time;
        this.mileage = mileage;
        this.syncId = syncId;
        this.isPrivate = isPrivate;
        this.liveStatus = liveStatus;
    }

    public boolean getIsPrivate() {
        return this.isPrivate;
    }

    public int getLiveStatus() {
        return this.liveStatus;
    }

    public double getMileage() {
        return this.mileage;
    }

    public String getName() {
        return this.name;
    }

    public Long getRId() {
        return this.rId;
    }

    public Long getSyncId() {
        return this.syncId;
    }

    public long getTime() {
        return this.time;
    }

    public void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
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

    public void setRId(Long rId) {
        this.rId = rId;
    }

    public void setSyncId(Long syncId) {
        this.syncId = syncId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
