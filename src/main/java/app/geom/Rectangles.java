package app.geom;

import java.awt.Rectangle;

/**
 * Operations on rectangles.
 */
public final class Rectangles {

    private Rectangles() {
    }

    /** Stores the union of r1 and r2 in dest, which may be one of them. */
    public static void union(Rectangle r1, Rectangle r2, Rectangle dest) {
        // union builds a new rectangle first, so dest may be r1 or r2. Example: (0,0,10,10) and
        // (5,5,10,10) give (0,0,15,15).
        dest.setBounds(r1.union(r2));
    }
}
