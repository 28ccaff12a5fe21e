package app.tree.model;

import app.geom.DoubleInsets;
import java.awt.geom.Rectangle2D;

/**
 * Bounds a realizer keeps around its frame, with their own selection state.
 */
public interface BoundsFeature {

    DoubleInsets getBounds();

    void setBounds(DoubleInsets bounds);

    boolean isSelected();

    void setSelected(boolean selected);

    /**
     * In BoundsSupport this is the minimum bounds, not the insets.
     */
    Rectangle2D getBoundsFloat();
}
