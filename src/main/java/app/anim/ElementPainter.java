/*
 * Adapts ItemPainter to GraphPainter: each draw call ignores its kind argument and passes the
 * graphics and the element to the owner's paintEdge or paintNode.
 */
package app.anim;

import java.awt.Graphics2D;

/**
 * Forwards drawing calls to the owning {@link GraphPainter}.
 */
final class ElementPainter implements ItemPainter {
    private final GraphPainter owner;

    ElementPainter(GraphPainter owner) {
        this.owner = owner;
    }

    public void drawEdge(Graphics2D gfx, int edgeKind, Corridor directedEdge) {
        owner.paintEdge(gfx, directedEdge);
    }

    public void drawNode(Graphics2D context, int nodeKind, NodeShape rect) {
        owner.paintNode(context, rect);
    }
}
