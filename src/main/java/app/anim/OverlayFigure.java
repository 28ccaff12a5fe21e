package app.anim;

import java.awt.Graphics2D;

/**
 * A figure that also paints an overlay above the drawing.
 */
public interface OverlayFigure extends Figure {

    /**
     * Paints the overlay part; the figure's own painting is separate.
     */
    void paintOverlay(Graphics2D g);
}
