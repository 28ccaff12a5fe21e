/*
 * Hands its single node to the owner's results and reports itself done, so the owner drops it.
 */
package app.anim;

import app.reflect.Node;

/**
 * Gives its node as a result.
 */
class NodeItem implements Item {

    private final Traversal owner;
    private final Node node;

    NodeItem(Traversal owner, Node node) {
        this.owner = owner;
        this.node = node;
    }

    public boolean expand() {
        owner.results.add(node);
        return true;
    }
}
