package app.anim;

import app.reflect.Handle;
import app.reflect.Mover;
import app.reflect.Picker;

/**
 * Picks the handle where it is hit, else the mover where it is hit.
 */
class CompositePicker implements Picker {

    private final Mover mover;
    private final Handle handle;

    CompositePicker(Mover mover, Handle handle) {
        this.mover = mover;
        this.handle = handle;
    }

    public Object pick(double x, double y) {
        // The handle is asked first, so where both are hit the handle wins; null comes back when
        // neither is hit.
        if (handle.hits(x, y)) {
            return handle;
        }
        return mover.hits(x, y) ? mover : null;
    }
}
