package app.reflect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A directed graph: nodes and edges created, removed and walked, data registered under a key, and
 * listeners told of every change. The event types are those of GraphEvent.
 */
public class Graph {

    /**
     * An element's index equals its position in these lists; insert and remove keep it that way.
     */
    private final ArrayList nodes = new ArrayList();
    private final ArrayList edges = new ArrayList();
    private final HashMap data = new HashMap();
    private final ArrayList listeners = new ArrayList();

    public Node createNode() {
        Node node = new Node(this);
        insert(nodes, node);
        fireGraphEvent(GraphEvent.NODE_CREATION, node);
        return node;
    }

    public Candidate createEdge(Node source, Node target) {
        Candidate edge = new Candidate(source, target);
        insert(edges, edge);
        // Registered at both ends, so each node's cursors see the edge.
        source.outEdges.add(edge);
        target.inEdges.add(edge);
        fireGraphEvent(GraphEvent.EDGE_CREATION, edge);
        return edge;
    }

    /**
     * Removes the node's edges first, then the node itself.
     */
    public void removeNode(Node node) {
        // Listeners hear of the removal while the node and its edges are still in place.
        fireGraphEvent(GraphEvent.PRE_NODE_REMOVAL, node);
        // The cursor is a snapshot, so removing edges inside the loop skips none. A self-loop is
        // listed, and removed, once.
        for (EdgeCursor ec = node.edges(); ec.ok(); ec.next()) {
            removeEdge(ec.edge());
        }
        remove(nodes, node);
        // Cleared only after leaving the list, so POST listeners see a node with no graph and
        // index -1.
        node.graph = null;
        fireGraphEvent(GraphEvent.POST_NODE_REMOVAL, node);
    }

    public void removeEdge(Candidate edge) {
        fireGraphEvent(GraphEvent.PRE_EDGE_REMOVAL, edge);
        edge.source().outEdges.remove(edge);
        edge.target().inEdges.remove(edge);
        remove(edges, edge);
        edge.graph = null;
        fireGraphEvent(GraphEvent.POST_EDGE_REMOVAL, edge);
    }

    /**
     * Moves the nodes, with the edges among them, into the target graph; their edges to nodes left
     * behind are removed. The target's listeners are told (type SUBGRAPH_MOVE, the nodes as data)
     * while the nodes still sit in this graph.
     */
    public void moveSubGraph(NodeList nodes, Graph target) {
        // Removes edges with exactly one end among the moved nodes; the snapshot cursor allows
        // removal while walking.
        for (EdgeCursor ec = edges(); ec.ok(); ec.next()) {
            Candidate edge = ec.edge();
            if (nodes.contains(edge.source()) != nodes.contains(edge.target())) {
                removeEdge(edge);
            }
        }
        nodes.setTargetGraph(target);
        target.fireGraphEvent(GraphEvent.SUBGRAPH_MOVE, nodes);
        for (EdgeCursor ec = edges(); ec.ok(); ec.next()) {
            Candidate edge = ec.edge();
            // After the first loop, an edge whose source is in the set also has its target there,
            // so the source alone decides.
            if (nodes.contains(edge.source())) {
                remove(edges, edge);
                insert(target.edges, edge);
                edge.graph = target;
            }
        }
        // Nodes move after their edges; no listener is told of these list changes.
        for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
            remove(this.nodes, nc.node());
            insert(target.nodes, nc.node());
            nc.node().graph = target;
        }
    }

    /** Tells the listeners that a batch of changes begins (type PRE_EVENT). */
    public void firePreEvent() {
        fireGraphEvent(GraphEvent.PRE_EVENT, null);
    }

    /** Tells the listeners that the batch begun by firePreEvent ends (type POST_EVENT). */
    public void firePostEvent() {
        fireGraphEvent(GraphEvent.POST_EVENT, null);
    }

    public NodeCursor nodes() {
        return new NodeCursor(nodes);
    }

    public EdgeCursor edges() {
        return new EdgeCursor(edges);
    }

    public int nodeCount() {
        return nodes.size();
    }

    public void addData(Object key, Object value) {
        // Replaces any value under an equal key.
        data.put(key, value);
    }

    public Object getData(Object key) {
        // null for a key with no data.
        return data.get(key);
    }

    public void removeData(Object key) {
        data.remove(key);
    }

    public Sequence createSequence() {
        return new Sequence();
    }

    public void disposeSequence(Sequence sequence) {
        sequence.clear();
    }

    public void addGraphListener(GraphListener listener) {
        listeners.add(listener);
    }

    public void removeGraphListener(GraphListener listener) {
        listeners.remove(listener);
    }

    public Iterator graphListeners() {
        // A copy, so listeners may register or unregister while an event is being delivered.
        return new ArrayList(listeners).iterator();
    }

    /**
     * Listeners are called in registration order, on the calling thread, before this returns.
     */
    protected void fireGraphEvent(int type, Object data) {
        GraphEvent event = new GraphEvent(this, type, data);
        for (Iterator it = graphListeners(); it.hasNext();) {
            ((GraphListener) it.next()).onGraphEvent(event);
        }
    }

    private static void insert(ArrayList list, GraphElement element) {
        // The new element's index is its list position: 3 when the list held 3.
        element.index = list.size();
        list.add(element);
    }

    private static void remove(ArrayList list, GraphElement element) {
        // Removes by position, then renumbers the tail. Dropping index 1 of [a, b, c, d] gives c
        // index 1 and d index 2.
        list.remove(element.index);
        for (int i = element.index; i < list.size(); i++) {
            ((GraphElement) list.get(i)).index = i;
        }
        element.index = -1;
    }
}
