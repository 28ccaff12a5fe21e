package app.geom;

/**
 * A vertex of a route search: where it stands, and the vertex it was reached from.
 */
public class Vertex {

    /**
     * The position can change after construction; the parent cannot.
     */
    private Position position;
    private final Vertex parent;

    /**
     * Pass null as the parent for a start vertex.
     */
    public Vertex(Position position, Vertex parent) {
        this.position = position;
        this.parent = parent;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /** The vertex this one was reached from, or null for a start vertex. */
    public Vertex getParent() {
        return parent;
    }
}
