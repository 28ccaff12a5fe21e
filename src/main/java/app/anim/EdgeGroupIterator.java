/*
 * Work item that lazily turns the children of one node into items in the owner's shared item list.
 * For each child it appends an EdgeItem and then a TargetItem, expands them at once and removes
 * any whose expand returns true. A loop stops as soon as the owner has results, and the child
 * cursor keeps its place, so the next call to expand resumes with the following child.
 */
package app.anim;

import app.reflect.Node;
import app.reflect.NodeCursor;

final class EdgeGroupIterator implements Item {
    /**
     * node
     */
    private final Node node;

    /**
     * children of the node
     */
    private final NodeCursor edgeIterator;

    /**
     * container
     */
    private final ChildTraversal owner;

    EdgeGroupIterator (ChildTraversal owner, Node node) {
        this.owner = owner;
        this.node = node;
        // The cursor is fetched once here, so later calls continue where the last one stopped.
        edgeIterator = owner.hierarchy.getChildren (node);
    }

    public boolean expand () {
        int added = 0;

        while (edgeIterator.ok () && owner.results.isEmpty ()) {
            Node target = edgeIterator.node ();

            EdgeItem backgroundItem = new EdgeItem (owner, node, target);
            owner.items.add (backgroundItem);
            added = 1;

            TargetItem foregroundItem = new TargetItem (owner, target);
            // The size is read before the add, which makes it the position of the new TargetItem.
            int foregroundIndex = owner.items.size ();
            owner.items.add (foregroundItem);

            // drop both items again if neither has anything to do
            if (foregroundItem.expand ()) {
                owner.items.remove (foregroundIndex);

                if (owner.results.isEmpty ()) {
                    if (backgroundItem.expand ()) {
                        // The EdgeItem is taken from the end of the list.
                        owner.items.remove (owner.items.size () - 1);
                        added = 0;
                    }
                }
            }

            edgeIterator.next ();
        }

        // True only once the children are used up and the last child handled left no item behind;
        // a node with no children returns true on the first call.
        return ! edgeIterator.ok () && added == 0;
    }
}
