package app.tree.model;

import app.anim.Connection;
import app.anim.M;
import app.anim.Yw;
import app.geom.DoubleInsets;
import app.reflect.Node;
import app.reflect.NodeCursor;
import java.awt.geom.Rectangle2D;

/**
 * The content layout of a group realizer: its frame holds the realizers of the node's children,
 * with its insets around them, and is never smaller than its minimum size.
 */
class DefaultHandler implements F, Yw, M {

    /** The union of the children's frames; without children the frame less its insets. */
    public Rectangle2D getContentBounds(HierarchyNode node) {
        // A negative width marks the rectangle as still empty; the check below relies on it.
        Rectangle2D.Double content = new Rectangle2D.Double(0, 0, -1, -1);
        Node owner = node.getNode();
        HierarchyManager manager = owner == null ? null : HierarchyManager.forGraph(owner.getGraph());
        if (manager != null) {
            for (NodeCursor nc = manager.getChildren(owner); nc.ok(); nc.next()) {
                Node child = nc.node();
                ((Connection) child.getGraph()).getRealizer(child).addBounds(content);
            }
        }
        // No child widened it. E.g. frame (10,20) 100x60 with insets 5 gives content (15,25)
        // 90x50, never a negative size.
        if (content.width < 0) {
            DoubleInsets insets = getInsets(node);
            content.setRect(node.getX() + insets.left, node.getY() + insets.top,
                    Math.max(0, node.getWidth() - insets.left - insets.right),
                    Math.max(0, node.getHeight() - insets.top - insets.bottom));
        }
        return content;
    }

    /** On each side the margin (how far the frame reaches past the content), at least the padding. */
    public DoubleInsets getInsets(HierarchyNode node) {
        DoubleInsets padding = node.getPadding();
        DoubleInsets margin = node.getMargin();
        // E.g. padding top 4 and margin top 10 give top 10.
        return new DoubleInsets(Math.max(padding.top, margin.top), Math.max(padding.left, margin.left),
                Math.max(padding.bottom, margin.bottom), Math.max(padding.right, margin.right));
    }

    /** Fits an expanded node's frame around its content; a collapsed one keeps its frame. */
    public void update(HierarchyNode node) {
        if (!node.isCollapsed()) {
            Rectangle2D content = getContentBounds(node);
            DoubleInsets insets = getInsets(node);
            // E.g. content (15,25) 90x50 with insets 5 gives frame (10,20) 100x60, grown to the
            // minimum size if that is larger.
            node.setFrame(content.getX() - insets.left, content.getY() - insets.top,
                    Math.max(node.getMinWidth(), content.getWidth() + insets.left + insets.right),
                    Math.max(node.getMinHeight(), content.getHeight() + insets.top + insets.bottom));
        }
        // Cleared for collapsed nodes too, though their frame is untouched.
        node.setNeedsUpdate(false);
    }
}
