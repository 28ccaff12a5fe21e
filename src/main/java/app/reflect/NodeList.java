package app.reflect;

import java.util.ArrayList;

/**
 * A list of nodes; when its nodes are moved to another graph it also names that graph.
 */
public class NodeList extends ArrayList {

    /**
     * Set by HierarchyEvent when this list is the subject of a move; otherwise stays null.
     */
    private Graph targetGraph;

    public NodeList() {
    }

    public NodeList(Node node) {
        add(node);
    }

    /**
     * Drains the cursor: afterwards it stands past its last node.
     */
    public NodeList(NodeCursor cursor) {
        for (; cursor.ok(); cursor.next()) {
            add(cursor.node());
        }
    }

    public Node firstNode() {
        // Null for an empty list, never an exception.
        return isEmpty() ? null : (Node) get(0);
    }

    public NodeCursor nodes() {
        return new NodeCursor(this);
    }

    /** The graph the listed nodes are moved to, or null when they are not being moved. */
    public Graph getTargetGraph() {
        return targetGraph;
    }

    public void setTargetGraph(Graph targetGraph) {
        this.targetGraph = targetGraph;
    }
}
