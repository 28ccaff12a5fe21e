package app.reflect;

/**
 * A cell of a PathList: its value and the cell after it.
 */
public class PathNode {

    private final Object value;
    /**
     * Set only by code in this package, such as PathList.
     */
    PathNode prev;
    PathNode next;

    PathNode(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }

    /** The next cell, or null at the end of the list. */
    public PathNode next() {
        return next;
    }
}
