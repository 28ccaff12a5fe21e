package app.tree.model;

/**
 * The content layout of a group realizer: the bounds of its content, the insets around it, and
 * fitting the realizer's frame to both.
 */
public interface F {

    java.awt.geom.Rectangle2D getContentBounds(HierarchyNode node);

    app.geom.DoubleInsets getInsets(HierarchyNode node);

    /**
     * DefaultHandler's update also clears the node's needs-update flag.
     */
    void update(HierarchyNode node);
}
