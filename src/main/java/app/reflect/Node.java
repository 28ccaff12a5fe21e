package app.reflect;

import java.util.ArrayList;

/**
 * A node of a Graph with its incoming and outgoing edges.
 */
public class Node extends GraphElement {

    final ArrayList inEdges = new ArrayList();
    final ArrayList outEdges = new ArrayList();

    Node(Graph graph) {
        super(graph);
    }

    /**
     * null when no edge comes in.
     */
    public Candidate firstInEdge() {
        return inEdges.isEmpty() ? null : (Candidate) inEdges.get(0);
    }

    public Candidate firstOutEdge() {
        return outEdges.isEmpty() ? null : (Candidate) outEdges.get(0);
    }

    /** The first incoming edge: firstInEdge under the name the sequence code calls it by. */
    public Candidate firstEdge() {
        return firstInEdge();
    }

    /** Incoming edges, then outgoing ones; a self-loop shows up once. */
    public EdgeCursor edges() {
        // Builds a new list on every call; the contains checks make this quadratic in the edge
        // counts.
        ArrayList all = new ArrayList(inEdges);
        for (Object edge : outEdges) {
            if (!all.contains(edge)) {
                all.add(edge);
            }
        }
        return new EdgeCursor(all);
    }
}
