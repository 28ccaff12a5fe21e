/*
 * Contract for a node realizer that can be collapsed and that carries separate padding and margin
 * insets.
 */
package app.tree.model;

import app.geom.DoubleInsets;

public interface BoundedNode
{
    boolean isCollapsed();
    void setCollapsed(boolean collapsed);
    void setPadding(DoubleInsets padding);
    DoubleInsets getPadding();
    void setMargin(DoubleInsets margin);
    DoubleInsets getMargin();
}
