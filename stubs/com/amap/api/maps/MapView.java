/*
 * Stand-in for AMap's map SDK: the map view. AMap's renderer cannot run here, so it is an empty
 * FrameLayout whose AMap (in-memory, draws nothing) exists from the constructor on. The lifecycle
 * calls pause and resume the map's my-location updates, and save/restore the camera. Each touch
 * event goes to the map's OnMapTouchListener, and the view keeps the gesture.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getMap().onMapTouchListener != null) {
            getMap().onMapTouchListener.onTouch(event);
        }
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            getMap().restoreState(savedInstanceState);
        }
    }

    public void onResume() {
        getMap().onResume();
    }

    public void onPause() {
        getMap().onPause();
    }

    public void onDestroy() {
        getMap().onDestroy();
    }

    /**
     * This is an empty body in this stub, so no map memory is freed, while the SDK's MapView frees
     * map memory here.
     */
    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        getMap().saveState(outState);
    }
}
