package app.anim;

import app.reflect.EdgeCursor;
import app.reflect.Node;

/**
 * Gives the outgoing edges of its node that lead to nodes not visited yet.
 */
class OutgoingItem implements Item {

    private final GroupTraversal owner;
    private final Node node;

    OutgoingItem(GroupTraversal owner, Node node) {
        this.owner = owner;
        this.node = node;
    }

    public boolean expand() {
        for (EdgeCursor ec = node.edges(); ec.ok(); ec.next()) {
            // Only edges with this node as their source are taken, and edges into visited nodes
            // are skipped.
            if (ec.edge().source() == node && !owner.visited.get(ec.edge().target().index())) {
                owner.results.add(ec.edge());
            }
        }
        return true;
    }
}
