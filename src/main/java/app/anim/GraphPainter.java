package app.anim;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Paints a node as its filled frame and an edge as lines from its source point through its bends
 * to its target point.
 */
class GraphPainter implements Painter {

    private final Color color;

    GraphPainter(Color color) {
        this.color = color;
    }

    /**
     * Draws one line per leg: source to first bend, bend to bend, then last bend to target. With
     * no bends it is a single straight line.
     */
    public void paintEdge(Graphics2D g, Corridor corridor) {
        // The caller's colour is put back at the end, so painting leaves the graphics colour
        // unchanged.
        Color old = g.getColor();
        g.setColor(color);
        Point2D from = corridor.getSourcePoint();
        for (BendCursor bc = corridor.bends(); bc.ok(); bc.next()) {
            Point2D to = new Point2D.Double(bc.bend().getX(), bc.bend().getY());
            g.draw(new Line2D.Double(from, to));
            from = to;
        }
        g.draw(new Line2D.Double(from, corridor.getTargetPoint()));
        g.setColor(old);
    }

    public void paintNode(Graphics2D g, NodeShape shape) {
        Color old = g.getColor();
        g.setColor(color);
        g.fill(shape.getBoundingBox());
        g.setColor(old);
    }
}
