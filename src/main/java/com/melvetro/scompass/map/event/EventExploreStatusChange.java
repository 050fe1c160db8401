/*
 * Event carrying an integer status; the no-argument constructor leaves it null, so getStatus
 * callers must handle null.
 */
package com.melvetro.scompass.map.event;

import com.melvetro.scompass.keep.INoProguard;

public class EventExploreStatusChange implements INoProguard {

    private Integer status;

    public EventExploreStatusChange(int status) {
        this.status = status;
    }

    public EventExploreStatusChange() {
    }

    public Integer getStatus() {
        return status;
    }
}
