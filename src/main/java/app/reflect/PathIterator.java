package app.reflect;

/**
 * Walks a PathList: next() gives the current value, advance() moves on.
 */
public class PathIterator {

    private PathNode current;

    PathIterator(PathNode first) {
        current = first;
    }

    public boolean hasNext() {
        return current != null;
    }

    /**
     * Does not move on. Calling it after hasNext() turned false throws NullPointerException.
     */
    public Object next() {
        return current.value();
    }

    public void advance() {
        current = current.next;
    }
}
