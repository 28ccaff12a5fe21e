/*
 * Copies the list when made, so later bend changes don't affect the walk; call bend() only while
 * ok() is true.
 */
package app.anim;

import java.util.List;

/**
 * Walks a snapshot of bends.
 */
public class BendCursor {

    private final Object[] bends;
    private int i;

    BendCursor(List bends) {
        this.bends = bends.toArray();
    }

    public boolean ok() {
        return i < bends.length;
    }

    public Bend bend() {
        return (Bend) bends[i];
    }

    public void next() {
        i++;
    }
}
