/*
 * Stand-in for AMap's map SDK: a marker on the in-memory map. It keeps its MarkerOptions (position,
 * icon, visibility), an attached object and whether its info window is shown. remove() and
 * destroy() take it off the map: it is hidden and its info window closed.
 */
package com.amap.api.maps.model;

public final class Marker {
    private MarkerOptions options;
    private Object object;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void remove() {
        options.visible(false);
        infoWindowShown = false;
    }

    public void destroy() {
        remove();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
        if (!visible) {
            infoWindowShown = false;
        }
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setMarkerOptions(MarkerOptions options) {
        this.options = options;
        if (!options.isInfoWindowEnable()) {
            infoWindowShown = false;
        }
    }

    public void setInfoWindowEnable(boolean enable) {
        options.infoWindowEnable(enable);
        if (!enable) {
            infoWindowShown = false;
        }
    }

    /**
     * Shows the info window when the marker is visible and its info window is enabled.
     */
    public void showInfoWindow() {
        infoWindowShown = options.isVisible() && options.isInfoWindowEnable();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
