/*
 * A fixed record handed to graph listeners: the graph that fired it, an int type from the
 * constants below, and a data object such as the node, the edge or the moved nodes.
 */
package app.reflect;

/**
 * A change of a graph: its type, the graph and the element concerned.
 */
public class GraphEvent {

    public static final int NODE_CREATION = 0;
    public static final int EDGE_CREATION = 1;
    public static final int PRE_NODE_REMOVAL = 2;
    public static final int POST_NODE_REMOVAL = 3;
    public static final int PRE_EDGE_REMOVAL = 4;
    public static final int POST_EDGE_REMOVAL = 5;
    /**
     * The codes jump from 5 to 11; PRE_EVENT and POST_EVENT carry null data and mark the start and
     * end of a batch.
     */
    public static final int SUBGRAPH_MOVE = 11;
    public static final int PRE_EVENT = 12;
    public static final int POST_EVENT = 13;

    private final Graph graph;
    private final int type;
    private final Object data;

    public GraphEvent(Graph graph, int type, Object data) {
        this.graph = graph;
        this.type = type;
        this.data = data;
    }

    public Graph getGraph() {
        return graph;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
