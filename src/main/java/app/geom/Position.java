/*
 * Holds an x and y coordinate; distance gives the Euclidean distance through Math.hypot, which
 * avoids overflow when squaring large differences.
 */
package app.geom;

/**
 * A point in the plane.
 */
public class Position {

    protected double x;
    protected double y;

    public Position(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public static double distance(Position p1, Position p2) {
        return Math.hypot(p1.getX() - p2.getX(), p1.getY() - p2.getY());
    }
}
