package app.tree.model;

import app.geom.DoubleInsets;
import java.awt.geom.Rectangle2D;

/**
 * How a realizer's frame may be resized around its content.
 */
public interface BoundsSupport {

    void setEnabled(boolean enabled);

    boolean isEnabled();

    /** The smallest bounds the frame may shrink to. */
    Rectangle2D getMinimumBounds();

    void setInsets(DoubleInsets insets);

    DoubleInsets getInsets();
}
