/*
 * Painting callbacks for one corridor's edge path, in a highlighted and a plain form.
 */
package app.anim;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public interface EdgePainter {
    public void paintEdgeHighlight (Corridor nw, BendList e,
                                    GeneralPath shape, Graphics2D g, boolean youV);

    public void paintEdge (Corridor nw, BendList e,
                           GeneralPath shape, Graphics2D g, boolean youV);
}
