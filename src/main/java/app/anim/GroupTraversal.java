package app.anim;

import app.reflect.Node;
import app.tree.model.HierarchyManager;
import java.util.BitSet;

/**
 * Walks the level of a hierarchy that holds root: each node, its outgoing edges to nodes not
 * visited yet, and each run of nodes up to a group node as a NodeList.
 */
class GroupTraversal extends Traversal {

    final Node root;
    // indices of the nodes walked so far
    final BitSet visited = new BitSet();

    GroupTraversal(HierarchyManager hierarchy, Node root) {
        super(hierarchy);
        this.root = root;
        // The walk begins with this one item in the queue.
        items.add(new NodeGroupIterator(this));
    }
}
