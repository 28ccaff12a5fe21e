/*
 * Takes a snapshot of the graph's current nodes and edges as keys of weak maps when it is built.
 * For those elements, each lookup goes to the wrapped sheet, and falls back to the graph if the
 * sheet throws NullPointerException. Elements added to the graph later are answered by the graph
 * directly. getBounds starts from the sheet's bounds and adds the realizers and corridors of the
 * later elements.
 */
package app.anim;

import app.reflect.EdgeCursor;
import app.reflect.NodeCursor;
import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Answers for the nodes and edges the graph had when this object was created
 * from the given sheet, and for all others from the graph itself.
 */
final class OverrideStyleSheet implements S.style.StyleSheet {
    /**
     * The values are always null, and only key membership is read. Weak keys keep the snapshot
     * from holding on to elements that are no longer referenced elsewhere.
     */
    private final Map nodeOverrides;
    private final Map edgeOverrides;
    private final Connection graph;
    private final S.style.StyleSheet fallback;

    OverrideStyleSheet(Connection graph, S.style.StyleSheet sheet) {
        this.graph = graph;
        this.fallback = sheet;
        nodeOverrides = new WeakHashMap();
        // The snapshot is taken once, so nodes and edges added after construction are never in
        // these maps.
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            nodeOverrides.put(it.node(), null);
            if (NodeShape.halted) {
                break;
            }
        }
        edgeOverrides = new WeakHashMap();
        for (EdgeCursor it = graph.edges(); it.ok(); it.next()) {
            edgeOverrides.put(it.edge(), null);
            if (NodeShape.halted) {
                break;
            }
        }
    }

    public S.style.NodeInfo getNodeInfo(Object node) {
        if (nodeOverrides.containsKey(node)) {
            // A NullPointerException from the sheet is treated as having no answer for this node,
            // and the graph's own info is used instead.
            try {
                return fallback.getNodeInfo(node);
            } catch (NullPointerException npe) {
                return graph.getNodeInfo(node);
            }
        }
        return graph.getNodeInfo(node);
    }

    public S.style.EdgeInfo getEdgeInfo(Object edge) {
        if (edgeOverrides.containsKey(edge)) {
            try {
                return fallback.getEdgeInfo(edge);
            } catch (NullPointerException npe) {
                return graph.getEdgeInfo(edge);
            }
        }
        return graph.getEdgeInfo(edge);
    }

    public S.style.NodeStyle[] getNodeStyles(Object node) {
        if (nodeOverrides.containsKey(node)) {
            try {
                return fallback.getNodeStyles(node);
            } catch (NullPointerException npe) {
                return graph.getNodeStyles(node);
            }
        }
        return graph.getNodeStyles(node);
    }

    public S.style.EdgeStyle[] getEdgeStyles(Object edge) {
        if (edgeOverrides.containsKey(edge)) {
            try {
                return fallback.getEdgeStyles(edge);
            } catch (NullPointerException npe) {
                return graph.getEdgeStyles(edge);
            }
        }
        return graph.getEdgeStyles(edge);
    }

    /**
     * Returns the bounds of the wrapped sheet extended by the nodes and edges
     * that were added to the graph later.
     */
    public Rectangle getBounds() {
        // The sheet's rectangle is handed to unionBounds for each element added later, and is then
        // returned.
        Rectangle r = fallback.getBounds();
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            if (NodeShape.halted) {
                break;
            }
            // Only nodes missing from the snapshot contribute, because the sheet's bounds already
            // reflect the rest.
            if (!nodeOverrides.containsKey(it.node())) {
                graph.getRealizer(it.node()).unionBounds(r);
            }
        }
        for (EdgeCursor it = graph.edges(); it.ok(); it.next()) {
            if (!edgeOverrides.containsKey(it.edge())) {
                graph.getCorridor(it.edge()).unionBounds(r);
            }
            if (NodeShape.halted) {
                break;
            }
        }
        return r;
    }
}
