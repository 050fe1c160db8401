/*
 * Event carrying one id, which is 0 until setDeletePid stores a value; that setter returns the
 * event so calls can be chained.
 */
package com.melvetro.scompass.map.event;

import com.melvetro.scompass.keep.INoProguard;

public class EditLocationEvent implements INoProguard {

    private long pid;

    public Long getPid() {
        return this.pid;
    }

    public EditLocationEvent setDeletePid(long pid) {
        this.pid = pid;
        return this;
    }

}
