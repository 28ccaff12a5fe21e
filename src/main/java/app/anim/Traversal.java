/*
 * An iterator that makes results lazily from a stack of items: hasNext expands the most recently
 * added item until a result appears, and next hands the results out first in, first out.
 */
package app.anim;

import app.tree.model.HierarchyManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Walks a hierarchy by expanding its items, the latest first, until they give results.
 */
abstract class Traversal implements Iterator {

    final HierarchyManager hierarchy;
    final ArrayList items = new ArrayList();
    final LinkedList results = new LinkedList();

    Traversal(HierarchyManager hierarchy) {
        this.hierarchy = hierarchy;
    }

    public boolean hasNext() {
        while (results.isEmpty() && !items.isEmpty()) {
            Item item = (Item) items.get(items.size() - 1);
            // An item that returns false stays and is expanded again; remove looks it up by
            // equality, so it is still found after pushing new items.
            if (item.expand()) {
                items.remove(item);
            }
        }
        return !results.isEmpty();
    }

    public Object next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        return results.removeFirst();
    }
}
