/*
 * Holds four fixed inset values in top, left, bottom, right order; the second constructor copies
 * an AWT Insets, widening its int fields to double.
 */
package app.geom;

import java.awt.Insets;

/**
 * Insets with double precision.
 */
public class DoubleInsets {

    public final double top;
    public final double left;
    public final double bottom;
    public final double right;

    public DoubleInsets(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public DoubleInsets(Insets insets) {
        this(insets.top, insets.left, insets.bottom, insets.right);
    }
}
