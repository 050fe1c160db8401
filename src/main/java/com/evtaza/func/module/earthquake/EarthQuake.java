/*
 * Gson model for an earthquake response: the "info" array maps to a list of EarthQuakeInfo entries
 * and "url" maps to a link.
 */
package com.evtaza.func.module.earthquake;

import com.google.gson.annotations.SerializedName;

import com.evtaza.func.base.repository.IProguard;

import java.util.List;

/**
 * 地震信息实体类
 */

public class EarthQuake implements IProguard {

    @SerializedName("info")
    private List<EarthQuakeInfo> earthQuakeList;

    @SerializedName("url")
    private String earthQuakeUrl;

    public List<EarthQuakeInfo> getEarthQuakeList() {
        return earthQuakeList;
    }

    public String getEarthQuakeUrl() {
        return earthQuakeUrl;
    }

    /**
     * Counts as available only with at least one entry. A null or empty list gives false, whatever
     * the url holds.
     */
    @Override
    public boolean isAvailable() {
        return earthQuakeList != null && earthQuakeList.size() > 0;
    }

    public void setEarthQuakeList(List<EarthQuakeInfo> earthQuakeList) {
        this.earthQuakeList = earthQuakeList;
    }

    public void setEarthQuakeUrl(String earthQuakeUrl) {
        this.earthQuakeUrl = earthQuakeUrl;
    }
}
