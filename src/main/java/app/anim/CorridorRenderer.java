/*
 * Sends each paint call unchanged to the one painter given when it is made: edges to paintEdge and
 * node realizers to paintNode.
 */
package app.anim;

import java.awt.Graphics2D;

/**
 * Renders edges and node realizers with its painter.
 */
class CorridorRenderer implements RenderHook {

    private final Painter painter;

    CorridorRenderer(Painter painter) {
        this.painter = painter;
    }

    public Painter getPainter() {
        return painter;
    }

    public void paintCorridor(Graphics2D g, Corridor corridor) {
        painter.paintEdge(g, corridor);
    }

    public void paintView(Graphics2D g, DebugFlags view) {
        painter.paintNode(g, view);
    }
}
