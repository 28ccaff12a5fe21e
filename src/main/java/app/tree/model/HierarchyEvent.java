package app.tree.model;

import app.reflect.Graph;
import app.reflect.NodeList;
import java.util.EventObject;

/**
 * A change of a hierarchy. Types: 0 node added, 1 node removed, 3 nodes moved to another graph,
 * 4 a node turned group, folder or normal, 6 a group about to turn folder, 10 and 11 begin and end
 * of a batch.
 */
public class HierarchyEvent extends EventObject {

    private final byte type;
    private final Object subject;
    /**
     * Null unless the subject is a non-empty NodeList.
     */
    private final Graph oldParent;

    /**
     * For moved nodes (a NodeList subject) the graph is where they now hang in the tree, and the
     * graph they still sit in is kept as their old parent.
     */
    public HierarchyEvent(HierarchyManager source, byte type, Graph graph, Object subject) {
        super(source);
        this.type = type;
        this.subject = subject;
        Graph old = null;
        if (subject instanceof NodeList) {
            NodeList nodes = (NodeList) subject;
            // Build the event before the nodes move, because their current graph is read as the
            // old parent. An empty list gives null.
            old = nodes.isEmpty() ? null : nodes.firstNode().getGraph();
            // Side effect: the subject list is marked with its destination.
            nodes.setTargetGraph(graph);
        }
        this.oldParent = old;
    }

    public int getType() {
        return type;
    }

    /** The node, or the list of moved nodes, the change concerns. */
    public Object getSubject() {
        return subject;
    }

    public Graph getOldParent() {
        return oldParent;
    }
}
