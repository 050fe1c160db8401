/*
 * A mutable pair of double coordinates. The no-argument constructor leaves both at 0.0, and
 * toString prints the point as "(x, y)".
 */
package com.melvetro.scompass.map.entity;

/**
 * A point in the plane with double coordinates, for the path simplification in DouglasPeuckerUtil.
 */
public class PointD {
    public double x;
    public double y;

    public PointD() {
    }

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
