package app.anim;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something that paints itself within its bounds.
 */
public interface Paintable {

    void paint(Graphics2D g);

    /**
     * The area that paint draws within.
     */
    Rectangle getBounds();
}
