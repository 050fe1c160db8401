/*
 * Holds one track for display: its LatLng points, the marker beans placed on it, an optional table
 * id and a planned-route flag. The fields have plain getters and setters, with no checks other
 * than null handling for the two lists.
 */
package com.melvetro.scompass.map.entity;

import com.amap.api.maps.model.LatLng;
import com.melvetro.scompass.keep.INoProguard;

import java.util.ArrayList;
import java.util.List;

public class TrackingDataModel implements INoProguard {

    private boolean isPlanRoute;

    private List<LatLng> latLngs;

    private List<TrackPointMarkBean> pointMarkBeanList;

    private Long trackListTableId;


    /**
     * A null list yields a new empty list that is not stored, so items added to it are lost; set a
     * list first to build one in place.
     */
    public List<LatLng> getLatLngs(){
        if (latLngs==null){
            return new ArrayList<>();
        }
        return latLngs;
    }

    public List<TrackPointMarkBean> getPointMarkBeanList() {
        if (pointMarkBeanList == null) {
            return new ArrayList<>();
        }
        return pointMarkBeanList;
    }

    public Long getTrackListTableId() {
        return trackListTableId;
    }

    public boolean isPlanRoute() {
        return isPlanRoute;
    }

    public void setLatLngs(List<LatLng> latLngs) {
        this.latLngs = latLngs;
    }

    public void setPlanRoute(boolean planRoute) {
        isPlanRoute = planRoute;
    }

    public void setPointMarkBeanList(List<TrackPointMarkBean> pointMarkBeanList) {
        this.pointMarkBeanList = pointMarkBeanList;
    }

    public void setTrackListTableId(Long trackListTableId) {
        this.trackListTableId = trackListTableId;
    }
}
