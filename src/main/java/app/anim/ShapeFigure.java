/*
 * Rectangle whose own x, y, width and height, together with an angle, are passed to the owner's
 * renderer and its style when painted.
 */
package app.anim;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class ShapeFigure extends Rectangle implements Figure {
    /**
     * index
     */
    int index;

    /**
     * angle handed to the renderer
     */
    public double angle;

    /**
     * shape container
     */
    private final ShapeLayer owner;

    ShapeFigure (ShapeLayer owner) {
        this.owner = owner;
    }

    public void paint (Graphics2D g) {
        // The renderer is fetched from the owner on each paint.
        ShapeLayer.getRenderer (owner).paintShape (g,
                x, y, width, height, angle, ShapeLayer.getRenderer (owner).style);
    }
}
