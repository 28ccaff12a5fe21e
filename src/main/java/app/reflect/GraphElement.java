package app.reflect;

/**
 * What nodes and edges share: the graph they belong to and their index in it.
 */
abstract class GraphElement {

    Graph graph;
    /**
     * Kept by Graph.insert and remove; 0 until first inserted.
     */
    int index;

    GraphElement(Graph graph) {
        this.graph = graph;
    }

    /** The graph the element belongs to, or null once removed. */
    public Graph getGraph() {
        return graph;
    }

    /** Position among the graph's nodes (or edges); -1 once removed. */
    public int index() {
        return index;
    }
}
