package app.reflect;

/**
 * A handle that is dragged from a point it hits.
 */
public interface Handle {

    /**
     * Whether a drag starting at (x, y) grabs this handle.
     */
    boolean hits(double x, double y);

    void move(double dx, double dy);
}
