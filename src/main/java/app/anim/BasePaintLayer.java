package app.anim;

import java.awt.Graphics2D;

/**
 * A layer with a background and a foreground, each painted when set.
 */
class BasePaintLayer {

    /**
     * Either layer may be null; a null layer is skipped, not painted.
     */
    Paintable background;
    Paintable foreground;

    void paintBackground(Graphics2D g) {
        if (background != null) {
            background.paint(g);
        }
    }

    void paintForeground(Graphics2D g) {
        if (foreground != null) {
            foreground.paint(g);
        }
    }
}
