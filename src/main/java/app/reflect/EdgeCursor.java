package app.reflect;

import java.util.List;

/**
 * Walks a snapshot of edges, so the graph may change while it is walked.
 */
public class EdgeCursor {

    private final Object[] edges;
    private int i;

    EdgeCursor(List edges) {
        // Copied to an array, so later graph changes do not affect the walk.
        this.edges = edges.toArray();
    }

    public boolean ok() {
        return i < edges.length;
    }

    public Candidate edge() {
        // Valid only while ok() is true.
        return (Candidate) edges[i];
    }

    public void next() {
        i++;
    }
}
