/*
 * Stand-in for AMap's map SDK: a custom map style (on/off and the style files' bytes). The stand-in
 * map keeps it and draws nothing.
 */
package com.amap.api.maps.model;

public final class CustomMapStyleOptions {
    private boolean enable = true;
    private byte[] styleData;
    private byte[] styleExtraData;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleData(byte[] styleData) {
        this.styleData = styleData;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] styleExtraData) {
        this.styleExtraData = styleExtraData;
        return this;
    }
}
