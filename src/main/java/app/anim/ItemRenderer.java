package app.anim;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

/**
 * Paints drawing items with their stroke and fill, and an overlay shape above them while it is
 * shown.
 */
class ItemRenderer {

    Shape overlay;
    boolean overlayShown;

    static boolean isOverlayShown(ItemRenderer renderer) {
        return renderer.overlayShown;
    }

    static Rectangle2D getOverlayBounds(ItemRenderer renderer) {
        // Needs an overlay shape to be set; with overlay null this throws. isOverlayShown does not
        // check for that.
        return renderer.overlay.getBounds2D();
    }

    void paintItem(Graphics2D g, S.model.Item item, S.util.StrokeData stroke, S.util.FillData fill) {
        Paint paint = g.getPaint();
        Stroke outline = g.getStroke();
        // Fill goes first and the outline over it, so the stroke stays visible. A null fill or
        // stroke skips that part.
        if (fill != null) {
            g.setPaint(fill.paint);
            g.fill(item.getShape());
        }
        if (stroke != null) {
            g.setPaint(stroke.color);
            g.setStroke(stroke.stroke);
            g.draw(item.getShape());
        }
        // The caller's paint and stroke are put back, so one item's look does not carry into the
        // next.
        g.setPaint(paint);
        g.setStroke(outline);
    }

    /** Draws the overlay's outline in black. */
    void paintOverlay(Graphics2D g, Shape overlay) {
        Paint paint = g.getPaint();
        g.setPaint(Color.BLACK);
        g.draw(overlay);
        g.setPaint(paint);
    }
}
