package app.reflect;

/**
 * Moves what it stands for when it is dragged from a point it hits.
 */
public interface Mover {

    /**
     * Whether a drag starting at (x, y) grabs this mover.
     */
    boolean hits(double x, double y);

    void move(double dx, double dy);
}
