/*
 * Holds one location sample as public fields that are read and written directly, along with
 * running point counts and mileage totals.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

public class RealTimeLocationData implements INoProguard {
    public double lng;
    public double lat;
    public double altitude;
    public long time;
    public float speed;
    public long pointCount;
    public float currentMileage;    //本次路线里程
    public float totalMileage;      //路线里程之和
    public long totalPointCount;

    public boolean isLocus;    //是否是记录的点
}
