package app.anim;

import app.geom.Position;
import java.util.ArrayList;
import java.util.List;

/**
 * The points a route search tried, in order, for the session it ran in.
 */
public class PathTrace {

    final List points = new ArrayList();
    RouteSession session;

    public PathTrace() {
    }

    /** A trace that starts with the two ends of an edge. */
    public PathTrace(double x1, double y1, double x2, double y2) {
        // The two ends are the first two points, and later points follow them in order.
        addPoint(new Position(x1, y1));
        addPoint(new Position(x2, y2));
    }

    public void addPoint(Position point) {
        points.add(point);
    }

    /**
     * Replaces any session set before.
     */
    public void setSession(RouteSession session) {
        this.session = session;
    }
}
