package app.anim;

import java.awt.Graphics2D;

/**
 * Renders the edges and node realizers of a view with its painter.
 */
interface RenderHook {

    Painter getPainter();

    /**
     * Draws one edge's corridor; paintView draws one node realizer.
     */
    void paintCorridor(Graphics2D g, Corridor corridor);

    void paintView(Graphics2D g, DebugFlags view);
}
