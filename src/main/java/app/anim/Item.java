package app.anim;

/**
 * A piece of work of a traversal.
 */
interface Item {

    /**
     * Does the work: adds results, or more items, to the traversal. Returns true when the item has
     * nothing left to do and can be dropped.
     */
    boolean expand();
}
