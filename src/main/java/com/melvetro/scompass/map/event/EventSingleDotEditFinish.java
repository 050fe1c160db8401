/*
 * Event carrying one image URL string, fixed at construction; there is no setter, and the value
 * may be null.
 */
package com.melvetro.scompass.map.event;

import com.melvetro.scompass.keep.INoProguard;

public class EventSingleDotEditFinish implements INoProguard {

    private String imageUrl;

    public EventSingleDotEditFinish(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
