package app.anim;

import app.geom.Edge;
import app.geom.Position;
import java.util.ArrayList;
import java.util.List;

/**
 * A routed path: its points, the index of the corridor segment it ends on, and its kind.
 */
public class Path {

    private final List points;
    private final int index;
    private final byte kind;

    Path(List points, int index, byte kind) {
        // The list is copied, so later changes to the caller's list do not reach the path.
        this.points = new ArrayList(points);
        this.index = index;
        this.kind = kind;
    }

    List points() {
        return points;
    }

    public int getIndex() {
        return index;
    }

    public byte getKind() {
        return kind;
    }

    /** The last straight piece of the path, or null with fewer than two points. */
    public Edge lastEdge() {
        int size = points.size();
        // With points p0 to p3, this is the edge from p2 to p3.
        return size < 2 ? null : new Edge((Position) points.get(size - 2), (Position) points.get(size - 1));
    }
}
