/*
 * Implements Mover by scanning every node of the graph on each call: hits succeeds as soon as a
 * selected node's realizer contains the point, and move shifts every selected node's realizer by
 * the same offset.
 */
package app.anim;

import app.reflect.Mover;
import app.reflect.NodeCursor;

/**
 * Moves the selected nodes of a view graph; it is hit inside any of them.
 */
class SelectedNodesMover implements Mover {

    private final Connection graph;

    SelectedNodesMover(Connection graph) {
        this.graph = graph;
    }

    public boolean hits(double x, double y) {
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            if (graph.isSelected(nc.node()) && graph.getRealizer(nc.node()).contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    public void move(double dx, double dy) {
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            if (graph.isSelected(nc.node())) {
                // Each call adds dx and dy to the current location, so the offsets are relative
                // and nothing is kept between calls.
                DebugFlags realizer = graph.getRealizer(nc.node());
                realizer.setLocation(realizer.getX() + dx, realizer.getY() + dy);
            }
        }
    }
}
