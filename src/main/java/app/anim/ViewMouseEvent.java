package app.anim;

/**
 * A mouse event on a view, with its AWT id and its position in graph coordinates.
 */
public class ViewMouseEvent {

    private final int id;
    private final double x;
    private final double y;

    /**
     * All fields are final, so an event never changes after it is made.
     */
    public ViewMouseEvent(int id, double x, double y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public int getId() {
        return id;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
