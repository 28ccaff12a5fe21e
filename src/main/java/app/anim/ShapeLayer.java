package app.anim;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * A layer of shape figures, all painted by the layer's renderer.
 */
class ShapeLayer {

    /** Paints a rectangle turned by an angle (radians) about its centre, filled with the style. */
    static class Renderer {

        Color style;

        Renderer(Color style) {
            this.style = style;
        }

        /**
         * Fills with the style argument; angle 0 paints the plain rectangle.
         */
        void paintShape(Graphics2D g, double x, double y, double width, double height, double angle, Color style) {
            // Turns about the centre: x 0, y 0, width 10, height 4 turns about (5, 2).
            AffineTransform turn = AffineTransform.getRotateInstance(angle, x + width / 2, y + height / 2);
            // The colour is restored after the fill, so later painting keeps it.
            Color color = g.getColor();
            g.setColor(style);
            g.fill(turn.createTransformedShape(new Rectangle2D.Double(x, y, width, height)));
            g.setColor(color);
        }
    }

    private final Renderer renderer;

    ShapeLayer(Renderer renderer) {
        this.renderer = renderer;
    }

    static Renderer getRenderer(ShapeLayer layer) {
        return layer.renderer;
    }
}
