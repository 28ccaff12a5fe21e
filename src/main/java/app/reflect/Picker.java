package app.reflect;

/**
 * Picks what a drag from a point would take: a Handle, a Mover, or null.
 */
public interface Picker {

    /**
     * Callers must test the result's type; null means nothing there to drag.
     */
    Object pick(double x, double y);
}
