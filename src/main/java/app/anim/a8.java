package app.anim;

/**
 * A kind of realizer configuration part; a configuration holds at most one part of each kind.
 * This one hands out the input mode that a mouse event on its realizer goes to.
 */
public interface a8 {

    /** The realizer's input mode for the mouse at (x, y) in the view, or null where it is not hit. */
    InputMode inputModeAt(DebugFlags realizer, GraphView view, double x, double y);
}
