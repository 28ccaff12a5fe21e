package app.anim;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The rectangular shape a node takes.
 */
public abstract class NodeShape {

    /** Stays false. */
    static boolean halted;

    public abstract double getX();

    public abstract double getY();

    public abstract double getWidth();

    public abstract double getHeight();

    /**
     * The centre lies half the size past the corner: x 10 and width 40 give 30.
     */
    public double getCenterX() {
        return getX() + getWidth() / 2;
    }

    public double getCenterY() {
        return getY() + getHeight() / 2;
    }

    public Rectangle2D.Double getBoundingBox() {
        return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
    }

    /**
     * Follows the Rectangle2D rule: points on the left and top edges are inside, those on the
     * right and bottom are not.
     */
    public boolean contains(double px, double py) {
        return getBoundingBox().contains(px, py);
    }

    /** Grows the rectangle to hold this shape; a rectangle of negative size holds nothing yet. */
    public void unionBounds(Rectangle r) {
        // Uses the integer bounds, which round outward to cover the fractional box.
        r.add(getBoundingBox().getBounds());
    }
}
