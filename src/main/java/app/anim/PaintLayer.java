package app.anim;

import java.awt.Graphics2D;

/**
 * Paints the background and then the foreground of the base layer.
 */
class PaintLayer extends BasePaintLayer {
    /**
     * Background first, so the foreground is painted over it.
     */
    void paint(Graphics2D g2d) {
        paintBackground(g2d);
        paintForeground(g2d);
    }
}
