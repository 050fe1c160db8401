/*
 * Stand-in for AMap's map engine (com.autonavi mapcore): a point with double coordinates.
 */
package com.autonavi.amap.mapcore;

public class DPoint {
    public double x;
    public double y;

    public static DPoint obtain(double x, double y) {
        DPoint point = new DPoint();
        point.x = x;
        point.y = y;
        return point;
    }
}
