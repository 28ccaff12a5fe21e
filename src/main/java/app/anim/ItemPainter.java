package app.anim;

import java.awt.Graphics2D;

/**
 * Draws the edges and nodes of a view graph, each of a kind.
 */
interface ItemPainter {

    /**
     * One call per edge or node, with its kind passed alongside.
     */
    void drawEdge(Graphics2D g, int edgeKind, Corridor corridor);

    void drawNode(Graphics2D g, int nodeKind, NodeShape shape);
}
