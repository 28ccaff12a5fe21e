package app.anim;

/**
 * The plain hit test of a realizer: a point hits when it lies in the realizer's frame.
 */
public class BaseHandler {

    public boolean hits(DebugFlags realizer, double x, double y) {
        // Delegates entirely to the realizer's contains, with no tolerance added.
        return realizer.contains(x, y);
    }
}
