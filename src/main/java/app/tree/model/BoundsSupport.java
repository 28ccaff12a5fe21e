package app.tree.model;

import app.geom.DoubleInsets;
import java.awt.geom.Rectangle2D;

/**
 * How a realizer's frame may be resized around its content. It is the realizer's BoundsFeature
 * under other names: the insets are its bounds, and the enabled state is its selection.
 */
public interface BoundsSupport extends BoundsFeature {

    void setEnabled(boolean enabled);

    boolean isEnabled();

    /** The smallest bounds the frame may shrink to. */
    Rectangle2D getMinimumBounds();

    void setInsets(DoubleInsets insets);

    DoubleInsets getInsets();

    /**
     * These defaults only forward, so implementers supply the insets, the enabled state and the
     * minimum bounds.
     */
    default DoubleInsets getBounds() {
        return getInsets();
    }

    default void setBounds(DoubleInsets bounds) {
        setInsets(bounds);
    }

    default boolean isSelected() {
        return isEnabled();
    }

    default void setSelected(boolean selected) {
        setEnabled(selected);
    }

    default Rectangle2D getBoundsFloat() {
        // getBounds and getBoundsFloat therefore describe different things: insets versus minimum
        // size.
        return getMinimumBounds();
    }
}
