package app.anim;

import java.awt.Graphics2D;

/**
 * Something a view paints besides the graph itself.
 */
public interface Drawable {

    void paint(Graphics2D graphics);
}
