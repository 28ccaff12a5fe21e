/*
 * Keeps values in linked cells, with head, tail and a count kept in step. add appends at the tail,
 * and removeNode unlinks a given cell without a search. iterator hands the head to a PathIterator
 * that follows the next links.
 */
package app.reflect;

/**
 * A doubly linked list of values whose cells (PathNode) can be walked and removed directly.
 */
public class PathList {

    private PathNode head;
    private PathNode tail;
    private int size;

    public void add(Object value) {
        PathNode node = new PathNode(value);
        node.prev = tail;
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
        }
        tail = node;
        size++;
    }

    /**
     * The cell must belong to this list. Its links are cleared so it no longer reaches its old
     * neighbours.
     */
    public void removeNode(PathNode node) {
        if (node.prev == null) {
            head = node.next;
        } else {
            node.prev.next = node.next;
        }
        if (node.next == null) {
            tail = node.prev;
        } else {
            node.next.prev = node.prev;
        }
        node.prev = null;
        node.next = null;
        size--;
    }

    public PathIterator iterator() {
        return new PathIterator(head);
    }

    public PathNode firstNode() {
        return head;
    }

    public PathNode lastNode() {
        return tail;
    }

    public Object first() {
        return head.value();
    }

    public Object last() {
        return tail.value();
    }

    /**
     * Walks index links from the head, so index must be below size.
     */
    public Object get(int index) {
        PathNode node = head;
        for (int i = 0; i < index; i++) {
            node = node.next;
        }
        return node.value();
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        head = null;
        tail = null;
        size = 0;
    }

    public void reverse() {
        // After the swap, prev holds the old next, so following prev moves forward through the
        // original order.
        for (PathNode node = head; node != null; node = node.prev) {
            PathNode next = node.next;
            node.next = node.prev;
            node.prev = next;
        }
        PathNode oldHead = head;
        head = tail;
        tail = oldHead;
    }
}
