/*
 * Figure that draws a fixed image centred on a point that follows the delegate figure, through a
 * FigureAnchor built from it. Overlay painting goes straight to the delegate. Width and height
 * come from the rectangle given to the constructor. The position is worked out again on each
 * getBounds call, as the anchor minus half the size. For a 40 by 20 picture anchored at (100, 50),
 * the offset is (20, 10) and the bounds start at (80, 40).
 */
package app.anim;

import app.geom.Position;
import app.util.Positions;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

class ImageFigure implements OverlayFigure {
    /**
     * delegate
     */
    private final OverlayFigure delegate;

    /**
     * image
     */
    private final BufferedImage image;

    /**
     * bounds
     */
    private final Rectangle bounds;

    /**
     * half the size, from the top left corner to the center
     */
    private final Position offset;

    /**
     * center of the figure
     */
    private Position anchor;

    ImageFigure (OverlayFigure delegate, BufferedImage image, Rectangle pic) {
        this.delegate = delegate;
        this.image = image;
        // Copied, so position updates do not change the caller's rectangle.
        this.bounds = new Rectangle (pic.x, pic.y, pic.width, pic.height);
        this.offset = Positions.of (pic.getWidth () * 0.5,
                pic.getHeight () * 0.5);
        anchor = new FigureAnchor (delegate);
    }

    int getWidthValue () {
        return bounds.width;
    }

    int getHeightValue () {
        return bounds.height;
    }

    public void paint (final Graphics2D g) {
        // Called for its side effect of moving bounds to the anchor's current position before
        // drawing.
        getBounds ();
        g.drawImage (image, bounds.x, bounds.y, null);
    }

    public void paintOverlay (final Graphics2D g) {
        delegate.paintOverlay (g);
    }

    /**
     * Returns the internal rectangle itself, not a copy.
     */
    public Rectangle getBounds () {
        // The int cast drops the fraction, so an x of 80.7 becomes 80.
        bounds.x = (int) (anchor.getX () - offset.getX ());
        bounds.y = (int) (anchor.getY () - offset.getY ());
        return bounds;
    }

    static BufferedImage imageOf (ImageFigure figure) {
        return figure.image;
    }
}
