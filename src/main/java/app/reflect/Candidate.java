package app.reflect;

/**
 * An edge of a Graph, from its source node to its target node.
 */
public class Candidate extends GraphElement {

    private final Node source;
    private final Node target;

    /**
     * Package-private; Graph.createEdge builds edges and registers them at both nodes.
     */
    Candidate(Node source, Node target) {
        super(source.getGraph());
        this.source = source;
        this.target = target;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }

    /** Whether the edge still belongs to a graph. */
    public boolean isActive() {
        // False once removeEdge or removeNode has cleared the graph.
        return graph != null;
    }

    /** Whether the edge starts and ends at the same node. */
    public boolean isLoop() {
        return source == target;
    }

    /** The next outgoing edge of the source node, or null. */
    public Candidate nextOutEdge() {
        // indexOf gives -1 for an edge no longer in the list, making next 0 and the result null.
        // The last edge also gives null.
        int next = source.outEdges.indexOf(this) + 1;
        return next > 0 && next < source.outEdges.size() ? (Candidate) source.outEdges.get(next) : null;
    }
}
