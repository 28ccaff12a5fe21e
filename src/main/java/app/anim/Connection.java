package app.anim;

import app.reflect.Candidate;
import app.reflect.EdgeCursor;
import app.reflect.Graph;
import app.reflect.Node;
import app.reflect.NodeCursor;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The view graph: a graph that also keeps each node's realizer and a selection, tells its
 * selection listeners, and keeps the views that show it and the drawables they paint.
 */
public class Connection extends Graph implements S.style.StyleSheet {

    /**
     * Realizers and corridors are made lazily on first get, so these maps hold only items that
     * were bound or asked about.
     */
    private final HashMap realizers = new HashMap();
    private final HashMap corridors = new HashMap();
    /**
     * One set serves every selectable kind: nodes, edges, bends, edge labels and ports.
     */
    private final HashSet selection = new HashSet();
    private final ArrayList selectionListeners = new ArrayList();
    private final ArrayList views = new ArrayList();
    private final ArrayList drawables = new ArrayList();
    private DebugFlags defaultNodeStyle = new DebugFlags();
    private Corridor defaultEdgeStyle = new Corridor();

    /** Creates a node drawn by the given realizer. */
    public Node createNode(DebugFlags realizer) {
        // createNode() alone leaves the node unbound; binding here keeps getRealizer from making a
        // default one.
        Node node = createNode();
        bind(node, realizer);
        return node;
    }

    /** The node's realizer; a node made without one gets a copy of the default node style. */
    public DebugFlags getRealizer(Node node) {
        DebugFlags realizer = (DebugFlags) realizers.get(node);
        if (realizer == null) {
            // This is a copy, so editing one node's realizer never changes the default style or
            // other nodes.
            realizer = bind(node, defaultNodeStyle.copy());
        }
        return realizer;
    }

    private DebugFlags bind(Node node, DebugFlags realizer) {
        realizer.bindTo(node);
        realizers.put(node, realizer);
        return realizer;
    }

    /** The edge's realizer; an edge made without one gets a copy of the default edge style. */
    public Corridor getCorridor(Candidate edge) {
        Corridor corridor = (Corridor) corridors.get(edge);
        if (corridor == null) {
            // The copy carries the default's bends and enabled state but no edge, so the edge is
            // set here.
            corridor = defaultEdgeStyle.copy();
            corridor.edge = edge;
            corridors.put(edge, corridor);
        }
        return corridor;
    }

    public void removeNode(Node node) {
        // The node is unselected first, so listeners hear of it while the node is still in the
        // graph.
        setSelected(node, false);
        super.removeNode(node);
        // A later getRealizer for this node would bind a fresh default-style realizer.
        realizers.remove(node);
    }

    public void removeEdge(Candidate edge) {
        setSelected(edge, false);
        super.removeEdge(edge);
        corridors.remove(edge);
    }

    /** Moves the nodes and edges with their realizers and selection into the target graph. */
    public void moveSubGraph(app.reflect.NodeList nodes, Graph target) {
        super.moveSubGraph(nodes, target);
        // For a target that is a plain Graph, the realizers and selection stay behind in this
        // graph.
        if (target instanceof Connection) {
            Connection to = (Connection) target;
            for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
                moveItem(nc.node(), realizers, to.realizers, to);
            }
            // Every edge of the target is walked; moveItem skips the edges this graph never held.
            for (EdgeCursor ec = to.edges(); ec.ok(); ec.next()) {
                moveItem(ec.edge(), corridors, to.corridors, to);
            }
        }
    }

    private void moveItem(Object item, HashMap from, HashMap to, Connection target) {
        if (from.containsKey(item)) {
            to.put(item, from.remove(item));
        }
        // The selection moves with the item without firing selection events in either graph.
        if (selection.remove(item)) {
            target.selection.add(item);
        }
    }

    /** Whether the item (a node, edge, bend, edge label or port) is selected. */
    public boolean isSelected(Object item) {
        return selection.contains(item);
    }

    public void setSelected(Object item, boolean selected) {
        // Fires only when the set actually changed, so a repeated select or unselect stays silent.
        if (selected ? selection.add(item) : selection.remove(item)) {
            fireSelectionChanged(item);
        }
    }

    public void unselectAll() {
        // Walks a copy, because setSelected removes from the set being walked.
        for (Object item : selection.toArray()) {
            setSelected(item, false);
        }
    }

    public void addSelectionListener(GraphSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public void removeSelectionListener(GraphSelectionListener listener) {
        selectionListeners.remove(listener);
    }

    private void fireSelectionChanged(Object item) {
        // This is a copy, so a listener may add or remove listeners while being told.
        for (Object listener : selectionListeners.toArray()) {
            ((GraphSelectionListener) listener).selectionChanged(this, item);
        }
    }

    public S.style.NodeInfo getNodeInfo(Object node) {
        return getRealizer((Node) node);
    }

    public S.style.EdgeInfo getEdgeInfo(Object edge) {
        return getCorridor((Candidate) edge);
    }

    public S.style.NodeStyle[] getNodeStyles(Object node) {
        return new S.style.NodeStyle[] {getRealizer((Node) node)};
    }

    public S.style.EdgeStyle[] getEdgeStyles(Object edge) {
        return new S.style.EdgeStyle[] {getCorridor((Candidate) edge)};
    }

    /** The area the nodes and edges cover; empty (negative size) for an empty graph. */
    public Rectangle getBounds() {
        // Width and height of -1 mean nothing is covered yet; with no nodes and no edges this is
        // what comes back.
        Rectangle bounds = new Rectangle(0, 0, -1, -1);
        for (NodeCursor nc = nodes(); nc.ok(); nc.next()) {
            // getRealizer binds default-style realizers to unbound nodes, so computing bounds can
            // create realizers.
            getRealizer(nc.node()).unionBounds(bounds);
        }
        for (EdgeCursor ec = edges(); ec.ok(); ec.next()) {
            getCorridor(ec.edge()).unionBounds(bounds);
        }
        return bounds;
    }

    public void setLabelText(Node node, String text) {
        // Goes through getRealizer, so a node without a realizer gets a default-style one here.
        getRealizer(node).getLabel().setText(text);
    }

    /**
     * Called before the nodes' realizers change, so that a subclass can keep what they were (for an
     * undo); this graph keeps no history.
     */
    public void backupNodes(NodeCursor nodes) {
    }

    public void addView(GraphView view) {
        views.add(view);
    }

    public Iterator views() {
        // Returns an iterator over a copy, so views added meanwhile are not seen and remove()
        // leaves the graph alone.
        return new ArrayList(views).iterator();
    }

    /** Redraws every view of this graph. */
    public void updateViews() {
        for (Iterator it = views(); it.hasNext();) {
            ((GraphView) it.next()).updateView();
        }
    }

    public void addDrawable(Drawable drawable) {
        drawables.add(drawable);
    }

    public Iterator drawables() {
        // Returns an iterator over a copy, so remove() on the iterator leaves the graph's list
        // alone.
        return new ArrayList(drawables).iterator();
    }

    public DebugFlags getDefaultNodeStyle() {
        return defaultNodeStyle;
    }

    public void setDefaultNodeStyle(DebugFlags style) {
        // The new style serves only nodes bound after this; realizers already made keep their own.
        defaultNodeStyle = style;
    }

    public Corridor getDefaultEdgeStyle() {
        return defaultEdgeStyle;
    }

    public void setDefaultEdgeStyle(Corridor style) {
        defaultEdgeStyle = style;
    }
}
