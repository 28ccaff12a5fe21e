/*
 * Paints a region of a component into an ARGB image once, at construction. Later changes to the
 * component do not reach the stored image.
 */
package app.anim;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * An image of an area of a component, painted when the snapshot is taken.
 */
public class ImageSnapshot {

    private final BufferedImage image;

    public ImageSnapshot(Component component, Rectangle area) {
        image = new BufferedImage(area.width, area.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // Shifts the drawing so the area's corner lands at the image origin; for an area at
        // (50,20), component point (50,20) becomes image pixel (0,0).
        g.translate(-area.x, -area.y);
        component.paint(g);
        g.dispose();
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /**
     * Hands back the stored image itself, not a copy.
     */
    static BufferedImage imageOf(ImageSnapshot snapshot) {
        return snapshot.image;
    }
}
