/*
 * Paints a list of items through the owning ItemRenderer, with one stroke and fill for all of
 * them, and then paints the renderer's overlay on top when the renderer reports it shown and an
 * overlay exists. getBounds applies the same two overlay conditions, so the area it reports covers
 * everything paint draws.
 */
package app.anim;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class ShapePainter
implements Paintable {
    S.util.ItemList shapes;
    Rectangle2D bounds;
    S.util.FillData fill;
    S.util.StrokeData stroke;
    /**
     * Supplies item drawing and the overlay. The overlay is read from it on every call, not
     * captured when this painter is built.
     */
    private final ItemRenderer outer;

    ShapePainter(ItemRenderer outer, S.util.ItemList shapes, Rectangle2D bounds, S.util.StrokeData stroke, S.util.FillData fill) {
        this.outer = outer;
        this.shapes = shapes;
        this.bounds = bounds;
        this.stroke = stroke;
        this.fill = fill;
    }

    @Override
    public void paint(Graphics2D graphics2D) {
        boolean flag = Flags.active;
        S.util.ItemCursor cursor = this.shapes.cursor();
        while (cursor.ok()) {
            this.outer.paintItem(graphics2D, (S.model.Item)cursor.current(), this.stroke, this.fill);
            cursor.next();
            if (flag) return;
            if (flag) break;
        }
        if (!ItemRenderer.isOverlayShown(this.outer)) return;
        if (this.outer.overlay == null) return;
        this.outer.paintOverlay(graphics2D, this.outer.overlay);
    }

    @Override
    public Rectangle getBounds() {
        if (!ItemRenderer.isOverlayShown(this.outer)) return this.bounds.getBounds();
        if (this.outer.overlay == null) return this.bounds.getBounds();
        // The union keeps both the items and the overlay inside the repaint area.
        return this.bounds.getBounds().createUnion(ItemRenderer.getOverlayBounds(this.outer)).getBounds();
    }
}
