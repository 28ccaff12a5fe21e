/*
 * Wraps a list of child realizers, one of which may be active. The frame, label and geometry
 * getters, and setFrame, go to the active child, and fall back to this realizer's own fields while
 * none is active. The copy constructor copies each child, and binding to a node is passed on to
 * every child.
 */
package app.anim;

import app.reflect.Node;
import java.util.ArrayList;

/**
 * A realizer made of realizers, one of them active, which gives the frame; it keeps a view state
 * beside them.
 */
public class MultiRealizer extends DebugFlags {

    private final ArrayList styles = new ArrayList();
    private DebugFlags active;
    private boolean viewState;

    public MultiRealizer() {
    }

    /** Copies of the given realizer's realizers (or of the realizer itself), the same one active. */
    public MultiRealizer(DebugFlags realizer) {
        // Each child of the source is copied. The copy whose original is the source's active
        // child, compared by identity, becomes active. If no child matches, active stays null.
        if (realizer instanceof MultiRealizer) {
            MultiRealizer source = (MultiRealizer) realizer;
            for (Object style : source.styles) {
                DebugFlags copy = ((DebugFlags) style).copy();
                addStyle(copy);
                if (style == source.active) {
                    setActiveStyle(copy);
                }
            }
            viewState = source.viewState;
        } else {
            // A plain realizer is copied in as the only child, and that copy is made active.
            addStyle(realizer.copy());
            setActiveStyle(getRealizer(0));
        }
    }

    /**
     * Builds from the argument, not from this realizer's own children.
     */
    public DebugFlags createCopy(DebugFlags realizer) {
        return new MultiRealizer(realizer);
    }

    public void addStyle(DebugFlags style) {
        styles.add(style);
        // A new child is bound to the node this realizer already holds.
        style.bindTo(node);
    }

    public DebugFlags getRealizer(int index) {
        return (DebugFlags) styles.get(index);
    }

    public DebugFlags getActiveStyle() {
        return active;
    }

    public void setActiveStyle(DebugFlags style) {
        active = style;
    }

    public boolean getViewState() {
        return viewState;
    }

    public void setViewState(boolean viewState) {
        this.viewState = viewState;
    }

    void bindTo(Node node) {
        super.bindTo(node);
        // Keeps every child, not just the active one, on the same node as this wrapper.
        for (Object style : styles) {
            ((DebugFlags) style).bindTo(node);
        }
    }

    public double getX() {
        return active == null ? x : active.getX();
    }

    public double getY() {
        return active == null ? y : active.getY();
    }

    public double getWidth() {
        return active == null ? width : active.getWidth();
    }

    public double getHeight() {
        return active == null ? height : active.getHeight();
    }

    /**
     * With an active child, only that child moves; the other children keep their frames.
     */
    public void setFrame(double x, double y, double width, double height) {
        if (active == null) {
            super.setFrame(x, y, width, height);
        } else {
            active.setFrame(x, y, width, height);
        }
    }

    public NodeLabel getLabel() {
        return active == null ? super.getLabel() : active.getLabel();
    }
}
