package app.anim;

import app.geom.Position;

/**
 * A point an edge path runs through.
 */
public class ControlPoint extends Position {

    /**
     * The coordinates are set once here; the subclass Bend adds setLocation to move them.
     */
    public ControlPoint(double x, double y) {
        super(x, y);
    }
}
