package app.anim;

import app.reflect.EdgeCursor;
import app.reflect.Handle;

/**
 * The bends of the selected edges of a view graph as one handle: hit within 5 units of a bend,
 * and moving them all.
 */
class SelectedEdgesHandle implements Handle {

    private final Connection graph;

    SelectedEdgesHandle(Connection graph) {
        this.graph = graph;
    }

    public boolean hits(double x, double y) {
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            if (graph.isSelected(ec.edge())) {
                for (BendCursor bc = graph.getCorridor(ec.edge()).bends(); bc.ok(); bc.next()) {
                    // Strict comparison: a bend exactly 5 units away, such as offset (3, 4), does
                    // not hit.
                    if (Math.hypot(bc.bend().getX() - x, bc.bend().getY() - y) < 5) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void move(double dx, double dy) {
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            if (graph.isSelected(ec.edge())) {
                for (BendCursor bc = graph.getCorridor(ec.edge()).bends(); bc.ok(); bc.next()) {
                    // Every bend of every selected edge gets the same offset; unselected edges
                    // stay put.
                    bc.bend().setLocation(bc.bend().getX() + dx, bc.bend().getY() + dy);
                }
            }
        }
    }
}
