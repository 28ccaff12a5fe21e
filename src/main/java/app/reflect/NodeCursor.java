package app.reflect;

import java.util.List;

/**
 * Walks a snapshot of nodes, so the graph may change while it is walked.
 */
public class NodeCursor {

    private final Object[] nodes;
    private int i;

    NodeCursor(List nodes) {
        // Copied, so nodes may be added or removed while walking.
        this.nodes = nodes.toArray();
    }

    public boolean ok() {
        return i < nodes.length;
    }

    public Node node() {
        return (Node) nodes[i];
    }

    public void next() {
        i++;
    }
}
