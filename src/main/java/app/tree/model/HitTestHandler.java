package app.tree.model;

import app.anim.BaseHandler;
import app.anim.ConfigurableRealizer;
import app.anim.DebugFlags;
import app.anim.GraphView;
import app.anim.InputMode;
import app.anim.Y9;
import app.anim.a8;
import app.anim.r5;
import app.anim.rM;

/**
 * The configuration parts of a group realizer that answer where it is hit, by way of a base hit
 * test; its HitTestAction runs the folder and group actions on a click.
 */
class HitTestHandler implements a8, r5, Y9, rM {

    private final BaseHandler base;

    HitTestHandler(BaseHandler base) {
        this.base = base;
    }

    boolean hits(DebugFlags realizer, double x, double y) {
        // The base decides the hit area; this class adds no test of its own.
        return base.hits(realizer, x, y);
    }

    public InputMode inputModeAt(DebugFlags realizer, GraphView view, double x, double y) {
        // A new action for each hit. Null means this realizer offers no mode at that point.
        return hits(realizer, x, y) ? new HitTestAction(this, realizer, view) : null;
    }

    /** The hit test needs nothing set up on the realizer. */
    public void configure(ConfigurableRealizer realizer) {
    }
}
