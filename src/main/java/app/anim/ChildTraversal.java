package app.anim;

import app.reflect.Node;
import app.tree.model.HierarchyManager;

/**
 * Walks the content of a group or folder node down the hierarchy: each child, after it the edges
 * from its parent to it, and the content of each child that has some.
 */
class ChildTraversal extends Traversal {

    ChildTraversal(HierarchyManager hierarchy, Node node) {
        super(hierarchy);
        // The walk is seeded with a single iterator for the given node.
        items.add(new EdgeGroupIterator(this, node));
    }
}
