package app.anim;

import app.geom.Vertex;
import app.reflect.Candidate;

/**
 * A routed node: the vertex it stands at, the edge it is routed along, and the path attached to
 * it.
 */
public class Node {

    private final Vertex vertex;
    private final Candidate edge;
    private Path path;

    public Node(Vertex vertex, Candidate edge) {
        this.vertex = vertex;
        this.edge = edge;
    }

    public Vertex getVertex() {
        return vertex;
    }

    /** The path set last, or null. */
    public Object getAttachedPath() {
        return path;
    }

    /**
     * Null clears the path, and getAttachedPath then gives null again.
     */
    public void setPath(Path path) {
        this.path = path;
    }

    public Candidate getCandidate() {
        return edge;
    }

    public Corridor getCorridor() {
        // Needs the edge's graph to be a Connection; any other graph makes the cast fail.
        return ((Connection) edge.getGraph()).getCorridor(edge);
    }

    /** The node the edge leads to. */
    public app.reflect.Node getTarget() {
        return edge.target();
    }
}
