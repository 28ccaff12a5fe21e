package app.anim;

import java.awt.Graphics2D;

/**
 * Paints the nodes and edges of a view graph.
 */
public interface Painter {

    /**
     * Draws one edge along its corridor; nodes are drawn per shape.
     */
    void paintEdge(Graphics2D g, Corridor corridor);

    void paintNode(Graphics2D g, NodeShape shape);
}
