package app.geom;

/**
 * A width and a height with double precision.
 */
public class DoubleSize {

    private final double width;
    private final double height;

    /**
     * No checks: a negative or NaN width or height is kept as given.
     */
    public DoubleSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
