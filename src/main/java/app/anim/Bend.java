package app.anim;

/**
 * A bend of an edge: a control point that can be selected and moved.
 */
public class Bend extends ControlPoint {

    /**
     * Bends are made within the package, for example by Corridor.addBend, which appends them to a
     * path.
     */
    Bend(double x, double y) {
        super(x, y);
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
