/*
 * Mutable pair of double coordinates; toString prints them as x,y, e.g. 1.5,2.0.
 */
package app.map.helper;

public class Point2D {
    private double x = 0.0d;
    private double y = 0.0d;

    /**
     * Takes x from index 0 and y from index 1; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public Point2D(double[] location) {
        setX(location[0]);
        setY(location[1]);
    }
    public Point2D(double x, double y) {
        setX(x);
        setY(y);
    }
    public double getX() {
        return this.x;
    }
    public double getY() {
        return this.y;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return this.x + "," + this.y;
    }
}
