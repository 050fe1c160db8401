/*
 * Holds one earthquake record, filled by Gson from the JSON keys named in the SerializedName
 * annotations or built directly through create. Its isAvailable rule, a magnitude above zero, is
 * what CheckUtils.checkBean uses to accept or reject a record before it is shown.
 */
package com.evtaza.func.module.earthquake;

import com.google.gson.annotations.SerializedName;

import com.evtaza.func.base.repository.IProguard;

public class EarthQuakeInfo implements IProguard {

    /**
     * 震级
     */
    @SerializedName("mag")
    private float level;

    /*伪震级*/
    private String levelText;

    /**
     * 地区名
     */
    @SerializedName("name")
    private String earthQuakeCityName;

    /**
     * 震中经纬度
     */
    @SerializedName("geo")
    private String epicentreGps;

    /**
     * 震源深度
     */
    @SerializedName("depth")
    private String focalDepth;

    /**
     * 发震时刻
     */
    @SerializedName("time")
    private String earthQuakeTime;

    /**
     * 震中距您
     */
    @SerializedName("distance")
    private String earthQuakeDistance;

    public String getEarthQuakeCityName() {
        return earthQuakeCityName;
    }

    public String getEarthQuakeDistance() {
        return earthQuakeDistance;
    }

    public String getEarthQuakeTime() {
        return earthQuakeTime;
    }

    public String getEpicentreGps() {
        return epicentreGps;
    }

    public String getFocalDepth() {
        return focalDepth;
    }

    public float getLevel() {
        return level;
    }

    /**
     * levelText has no SerializedName, so Gson fills it only from a JSON key literally named
     * levelText; otherwise it stays null unless it is set through create or the setter.
     */
    public String getLevelText() {
        return levelText;
    }

    @Override
    public boolean isAvailable() {
        // Magnitude is the validity test: a record whose mag key is missing keeps the float
        // default 0.0 and is rejected, as is any negative value, while 0.5 passes.
        return level > 0;
    }

    public void setEarthQuakeCityName(String earthQuakeCityName) {
        this.earthQuakeCityName = earthQuakeCityName;
    }

    public void setEarthQuakeDistance(String earthQuakeDistance) {
        this.earthQuakeDistance = earthQuakeDistance;
    }

    public void setEarthQuakeTime(String earthQuakeTime) {
        this.earthQuakeTime = earthQuakeTime;
    }

    public void setEpicentreGps(String epicentreGps) {
        this.epicentreGps = epicentreGps;
    }

    public void setFocalDepth(String focalDepth) {
        this.focalDepth = focalDepth;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public static EarthQuakeInfo create(float level, String levelText, String earthQuakeCityName, String epicentreGps,
                                  String focalDepth, String earthQuakeTime, String earthQuakeDistance) {
        // Builds the record field by field through the setters with no checks, so a level of 0
        // here yields a record that isAvailable rejects.
        EarthQuakeInfo earthQuakeInfo = new EarthQuakeInfo();
        earthQuakeInfo.setLevel(level);
        earthQuakeInfo.setLevelText(levelText);
        earthQuakeInfo.setEarthQuakeCityName(earthQuakeCityName);
        earthQuakeInfo.setEpicentreGps(epicentreGps);
        earthQuakeInfo.setFocalDepth(focalDepth);
        earthQuakeInfo.setEarthQuakeTime(earthQuakeTime);
        earthQuakeInfo.setEarthQuakeDistance(earthQuakeDistance);
        return earthQuakeInfo;
    }
}
