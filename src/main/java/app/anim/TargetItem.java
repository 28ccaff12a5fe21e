package app.anim;

import app.reflect.Node;

/**
 * Gives its node as a result, and adds the walk of its content when it has some.
 */
class TargetItem implements Item {

    private final ChildTraversal owner;
    private final Node target;

    TargetItem(ChildTraversal owner, Node target) {
        this.owner = owner;
        this.target = target;
    }

    public boolean expand() {
        // The node is given before anything from the walk of its content.
        owner.results.add(target);
        if (owner.hierarchy.getChildren(target).ok()) {
            owner.items.add(new EdgeGroupIterator(owner, target));
        }
        // Always true, so the traversal drops this item after one expansion.
        return true;
    }
}
