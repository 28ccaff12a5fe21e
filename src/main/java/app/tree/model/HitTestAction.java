/*
 * GraphMouseAction whose hit test delegates to the owning HitTestHandler's hits method with the
 * realizer and view coordinates.
 */
package app.tree.model;

import app.anim.DebugFlags;
import app.anim.GraphView;

class HitTestAction extends GraphMouseAction {

    private final HitTestHandler outer;

    HitTestAction(final HitTestHandler outer, final DebugFlags realizer, final GraphView view) {
        super(realizer, view);
        this.outer = outer;
    }

    protected boolean isHit(final DebugFlags realizer, final double x, final double y) {
        return this.outer.hits(realizer, x, y);
    }
}
