package app.anim;

import app.geom.Rectangles;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Paints and bounds its sub figures in insertion order, so later figures paint over earlier ones.
 */
public class CompositeFigure implements Figure {
    /**
     * the sub figures
     */
    private List children = new ArrayList (5);

    public void add (Figure fig) {
        children.add (fig);
    }

    public boolean remove (Figure fig) {
        return children.remove (fig);
    }

    /**
     * Union of the bounds of all sub figures, or an empty rectangle if there are none.
     */
    public Rectangle getBounds () {
        if (children.size () == 0) {
            // Negative width and height make the result empty under java.awt.Rectangle rules.
            return new Rectangle (0, 0, -1, -1);
        }
        // A copy of the first child's bounds seeds the union, so the loop starts at index 1.
        Rectangle r = new Rectangle (((Figure) children.get (0)).getBounds ());
        for (int i = 1; i < children.size (); i++) {
            Rectangles.union (r, ((Figure) children.get (i))
                    .getBounds (), r);
        }
        return r;
    }

    public void paint (Graphics2D g) {
        for (int i = 0; i < children.size (); i++) {
            ((Figure) children.get (i)).paint (g);
        }
    }
}
