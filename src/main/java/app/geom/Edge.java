/*
 * A fixed pair of endpoint positions; the constructor keeps the given Position objects by
 * reference.
 */
package app.geom;

/**
 * A straight piece of a path.
 */
public class Edge {

    private final Position start;
    private final Position end;

    public Edge(Position start, Position end) {
        this.start = start;
        this.end = end;
    }

    public Position getStart() {
        return start;
    }

    public Position getEnd() {
        return end;
    }
}
