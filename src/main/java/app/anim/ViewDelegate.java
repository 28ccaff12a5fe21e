/*
 * RenderHook that forwards getPainter, paintCorridor and paintView to a CorridorRenderer.
 * Instances can only be made through the package constructor, which takes an EmptyMarker tag and
 * never reads it.
 */
package app.anim;

import java.awt.Graphics2D;

final class ViewDelegate implements RenderHook {
    /**
     * view
     */
    private final CorridorRenderer owner;

    private ViewDelegate (CorridorRenderer view) {
        owner = view;
    }

    public Painter getPainter () {
        return owner.getPainter ();
    }

    public void paintCorridor (Graphics2D g, Corridor corridor) {
        owner.paintCorridor (g, corridor);
    }

    public void paintView (Graphics2D g, DebugFlags view) {
        owner.paintView (g, view);
    }

    /**
     * The tag only makes this constructor reachable from outside the class.
     */
    ViewDelegate (CorridorRenderer view, EmptyMarker tag) {
        this (view);
    }
}
