package app.tree.model;

import app.reflect.Graph;
import app.reflect.Node;

/**
 * A hierarchy of graphs and nodes as a tree: the root graph at the top, group and folder nodes
 * holding their content, and listeners told of its changes. HierarchyManager is the one source.
 */
public interface TreeSource {

    /** The source that manages the graph, or null. */
    static TreeSource sourceOf(Graph graph) {
        // Lookup goes through HierarchyManager, so null here means no manager holds the graph.
        return HierarchyManager.forGraph(graph);
    }

    void addListener(HierarchyListener listener);

    void removeListener(HierarchyListener listener);

    /**
     * The first element of every path this source builds with getPath and getPathTo.
     */
    Graph getRoot();

    /** The inner graph of a folder node, or null for any other node. */
    Graph getInnerGraph(Node node);

    /** Whether the node has an inner graph with content. */
    boolean hasChildren(Node node);

    /**
     * Group nodes sort after folder nodes and before all other values in TypeComparator.
     */
    boolean isGroupNode(Node node);

    /** The group or folder node the node belongs to, or null at the top of the root graph. */
    Node getParentNode(Node node);

    /** The folder node whose inner graph the graph is, or null for the root graph. */
    Node getAnchorNode(Graph graph);

    /** The tree path of the node's parent: the root graph, then the nodes down to the parent. */
    Object[] getPath(Node node);

    /** The tree path of the node that stands for the graph (the root graph or its folder node). */
    Object[] getPath(Graph graph);

    /** The tree path to the graph; without inclusive the node that stands for the graph is left off. */
    Object[] getPathTo(Graph graph, boolean inclusive);

    /** The innermost graph that holds both graphs, or is one of them. */
    Graph getCommonAncestor(Graph graph1, Graph graph2);
}
