/*
 * Walks a fixed array from index zero; call current() only while ok() is true, or it throws.
 */
package S.util;

/**
 * Walks a snapshot of drawing items.
 */
public class ItemCursor {

    private final Object[] items;
    private int i;

    ItemCursor(Object[] items) {
        this.items = items;
    }

    public boolean ok() {
        return i < items.length;
    }

    public Object current() {
        return items[i];
    }

    public void next() {
        i++;
    }
}
