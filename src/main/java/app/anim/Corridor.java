package app.anim;

import app.reflect.Candidate;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * The edge realizer: the path an edge of a view graph takes from the port at its source node
 * through its bends to the port at its target node.
 */
public class Corridor implements S.style.EdgeInfo, S.style.EdgeStyle {

    /**
     * Package-visible so Connection can bind it after copy(); null until bound.
     */
    Candidate edge;
    private final ArrayList bends = new ArrayList();
    private final NodePort sourcePort = new NodePort();
    private final NodePort targetPort = new NodePort();
    private boolean enabled = true;

    /** A new edge realizer like this one, with copies of its bends, bound to no edge. */
    public Corridor copy() {
        Corridor copy = new Corridor();
        // New Bend objects are made, so the copy's bends move independently of these.
        for (Object bend : bends) {
            copy.addBend(((Bend) bend).getX(), ((Bend) bend).getY());
        }
        copy.enabled = enabled;
        return copy;
    }

    /** The edge this realizer draws. */
    public Candidate getCandidate() {
        return edge;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Appends a bend at the end of the path, before the target port. */
    public Bend addBend(double x, double y) {
        Bend bend = new Bend(x, y);
        bends.add(bend);
        return bend;
    }

    public BendCursor bends() {
        return new BendCursor(bends);
    }

    public int bendCount() {
        return bends.size();
    }

    /** The port at the source end. */
    public NodePort getPorts() {
        // Only the source port is returned; the target port has no getter.
        return sourcePort;
    }

    public NodeShape getSourceShape() {
        // Needs a bound edge; on an unbound copy edge is null and this throws.
        return shapeOf(edge.source());
    }

    public NodeShape getTargetShape() {
        return shapeOf(edge.target());
    }

    private NodeShape shapeOf(app.reflect.Node node) {
        // The edge's graph must be a Connection, or the cast fails.
        return ((Connection) edge.getGraph()).getRealizer(node);
    }

    public Point2D getSourcePoint() {
        NodeShape shape = getSourceShape();
        return new Point2D.Double(sourcePort.getX(shape), sourcePort.getY(shape));
    }

    public Point2D getTargetPoint() {
        NodeShape shape = getTargetShape();
        return new Point2D.Double(targetPort.getX(shape), targetPort.getY(shape));
    }

    /** The path as positions: the source point, the bends, the target point. */
    java.util.List points() {
        ArrayList points = new ArrayList();
        points.add(new app.geom.Position(getSourcePoint().getX(), getSourcePoint().getY()));
        for (Object bend : bends) {
            points.add(new app.geom.Position(((Bend) bend).getX(), ((Bend) bend).getY()));
        }
        points.add(new app.geom.Position(getTargetPoint().getX(), getTargetPoint().getY()));
        return points;
    }

    /** The number of straight segments of the path. */
    public int size() {
        // There is one segment more than there are bends: with no bends the path is one straight
        // segment, and with 2 bends it has 3.
        return bends.size() + 1;
    }

    /** The index of the last segment. */
    public int getIndex() {
        // Equals bendCount; with 2 bends the last segment has index 2.
        return bends.size();
    }

    /** The realizer of the source node. */
    public DebugFlags getFrom() {
        return (DebugFlags) getSourceShape();
    }

    /** The realizer of the target node. */
    public DebugFlags getTo() {
        return (DebugFlags) getTargetShape();
    }

    /** A vertex at the target point, where routes along the corridor end. */
    public app.geom.Vertex getEndVertex() {
        // points() holds bends + 2 positions, so index size() is the last one, the target point;
        // with 1 bend that is index 2 of [source, bend, target].
        return new app.geom.Vertex((app.geom.Position) points().get(size()), null);
    }

    /** A copy of the bends and enabled state, for restoreState. */
    public Corridor currentState() {
        return copy();
    }

    public void restoreState(Corridor state) {
        // The bends are rebuilt as new objects, so Bend references held from before no longer
        // belong to this path.
        bends.clear();
        for (BendCursor bc = state.bends(); bc.ok(); bc.next()) {
            addBend(bc.bend().getX(), bc.bend().getY());
        }
        enabled = state.enabled;
    }

    /** Grows the rectangle to hold the path's end points and bends. */
    public void unionBounds(Rectangle r) {
        // On a rectangle of negative size the first add makes it a zero-size point; adding (5, 7)
        // and then (10, 3) gives x 5, y 3, width 5, height 4.
        add(r, getSourcePoint().getX(), getSourcePoint().getY());
        for (Object bend : bends) {
            add(r, ((Bend) bend).getX(), ((Bend) bend).getY());
        }
        add(r, getTargetPoint().getX(), getTargetPoint().getY());
    }

    private static void add(Rectangle r, double x, double y) {
        // Floor rounds negatives down, so -0.5 becomes -1, where a bare cast would give 0.
        r.add((int) Math.floor(x), (int) Math.floor(y));
    }
}
