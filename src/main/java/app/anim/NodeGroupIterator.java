/*
 * Work item that walks the children of the root's parent and turns them into items in the owner's
 * shared list. Each node is marked as visited and collected as pending. A group node closes the
 * pending run into a GroupItem, and each node also gets a NodeItem and an OutgoingItem. These are
 * expanded at once and removed when expand returns true. The walk pauses whenever the owner has
 * results and resumes on the next call. Once the nodes are used up, the leftover pending run
 * becomes a final GroupItem.
 */
package app.anim;

import app.reflect.Node;
import app.reflect.NodeList;
import java.util.ArrayList;
import java.util.Iterator;

final class NodeGroupIterator implements Item {
    /**
     * nodes
     */
    private final Iterator nodeIterator;

    /**
     * nodes collected since the last group node
     */
    private ArrayList pendingNodes;

    /**
     * container
     */
    private final GroupTraversal owner;

    NodeGroupIterator (GroupTraversal owner) {
        this.owner = owner;
        // The children are copied into a NodeList, and the iterator runs over that list.
        nodeIterator = new NodeList (owner.hierarchy.getChildren (owner.hierarchy.getParentNode (owner.root))).iterator ();
        pendingNodes = new ArrayList ();
    }

    /**
     * The added count is the number of items this call leaves in the list. If a group node's three
     * items all finish and are removed, the count goes 1, 2, 3 and then back to 0.
     */
    public boolean expand () {
        int added = 0;

        while (nodeIterator.hasNext () && owner.results.isEmpty ()) {
            Node current = (Node) nodeIterator.next ();

            // The visited set is indexed by the node's index.
            owner.visited.set (current.index ());

            // The node joins the pending run before the group check, so a group node closes a run
            // that includes itself.
            pendingNodes.add (current);

            // a group node closes the pending nodes into an item of their own
            if (owner.hierarchy.isGroupNode (current)) {
                if (! pendingNodes.isEmpty ()) {
                    owner.items.add (new GroupItem (owner, pendingNodes));
                    ++added;
                    pendingNodes = new ArrayList ();
                }
            }

            NodeItem currentItem = new NodeItem (owner, current);
            // The size is read before the add, which makes it the position of the NodeItem.
            int currentIndex = owner.items.size ();
            owner.items.add (currentItem);
            ++added;

            OutgoingItem outgoingItem = new OutgoingItem (owner, current);
            int outgoingIndex = owner.items.size ();
            owner.items.add (outgoingItem);
            ++added;

            // remove the outgoing item again if it has nothing to do
            if (outgoingItem.expand ()) {
                owner.items.remove (outgoingIndex);
                --added;

                // the same for the node item
                if (owner.results.isEmpty () && currentItem.expand ()) {
                    // The NodeItem is removed by the position it had when it was added.
                    owner.items.remove (currentIndex);

                    // and for the item added before, if any
                    --added;
                    // Requiring added > 0 means only an item this call left in the list is
                    // expanded again.
                    if (added > 0 && owner.results.isEmpty ()) {
                        final int prevIndex = owner.items.size () - 1;
                        if (((Item) owner.items.get (prevIndex)).expand ()) {
                            owner.items.remove (prevIndex);
                            --added;
                        }
                    }
                }
            }
        }

        // handle last node group
        if (! nodeIterator.hasNext () && ! pendingNodes.isEmpty ()) {
            // The leftover run is added only once the nodes are used up, and the run list is then
            // replaced by a new empty list, so no later call adds it twice.
            GroupItem item = new GroupItem (owner, pendingNodes);
            final int prevIndex = owner.items.size ();
            owner.items.add (item);
            ++added;

            if (item.expand ()) {
                owner.items.remove (prevIndex);
                --added;
            }

            // flush held node groups
            pendingNodes = new ArrayList ();
        }

        // True only once the nodes are used up and this call left no item behind.
        return ! nodeIterator.hasNext () && added == 0;
    }
}
