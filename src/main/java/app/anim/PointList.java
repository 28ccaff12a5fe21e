package app.anim;

import java.util.ArrayList;

/**
 * The control points of an edge path, in order.
 */
public class PointList extends ArrayList {

    public ControlPoint first() {
        // Throws IndexOutOfBoundsException when the list is empty.
        return (ControlPoint) get(0);
    }
}
