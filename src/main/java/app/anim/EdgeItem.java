/*
 * Expands into the edges that run from node to target, adding them to the owning traversal's
 * results in the node's edge order; edges in the other direction are skipped.
 */
package app.anim;

import app.reflect.EdgeCursor;
import app.reflect.Node;

/**
 * Gives the edges from a node to one of its children.
 */
class EdgeItem implements Item {

    private final ChildTraversal owner;
    private final Node node;
    private final Node target;

    EdgeItem(ChildTraversal owner, Node node, Node target) {
        this.owner = owner;
        this.node = node;
        this.target = target;
    }

    public boolean expand() {
        for (EdgeCursor ec = node.edges(); ec.ok(); ec.next()) {
            if (ec.edge().source() == node && ec.edge().target() == target) {
                owner.results.add(ec.edge());
            }
        }
        // It reports success even when no edge matched.
        return true;
    }
}
