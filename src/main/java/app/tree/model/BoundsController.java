/*
 * Supplies the BoundsSupport of a HierarchyNode whose configuration has a content layout, reading
 * and writing the host's private fields through HierarchyNode's static accessors. Enabling
 * resizing on an expanded node, when the node's children cursor from its HierarchyManager reports
 * ok, first turns the gap between the node frame and the content bounds into margins, then sets
 * the resizable flag and asks the layout to update. Minimum bounds and insets come from the
 * content layout, with empty or zero fallbacks when there is none.
 */
package app.tree.model;

import app.geom.DoubleInsets;
import app.reflect.Node;

import java.awt.geom.Rectangle2D;

final class BoundsController implements BoundsSupport {

    final HierarchyNode host;

    public BoundsController(final HierarchyNode host) {
        super();
        this.host = host;
    }

    /**
     * Margins are recomputed only on a switch from not resizable to resizable; in every other case
     * just the flag is written. Each margin is how far the base frame sticks out past the content
     * bounds on that side, or 0. Example: frame x 0 width 200, content x 10 width 150 gives left
     * margin 10 and right margin 200 - 160 = 40.
     */
    public void setEnabled(final boolean enabled) {
        final boolean flag = HierarchyManager.CONTROL;
        if (!HierarchyNode.readResizable(host) && enabled) {
            if (!host.isCollapsed() && !isBlockedByParent()) {
                final F layout = HierarchyNode.readConfig(host).contentLayout;
                final Rectangle2D bounds = layout.getContentBounds(host);
                final double x = bounds.getX() + bounds.getWidth();
                final double y = bounds.getY() + bounds.getHeight();
                HierarchyNode.writeMarginRight(host,
                    (HierarchyNode.readBaseX(host) + HierarchyNode.readBaseWidth(host) > x)
                        ? (HierarchyNode.readBaseX(host)
                           + HierarchyNode.readBaseWidth(host)
                           - x)
                        : 0.0);
                HierarchyNode.writeMarginTop(host,
                    (HierarchyNode.readBaseY(host) < bounds.getY())
                        ? (bounds.getY() - HierarchyNode.readBaseY(host))
                        : 0.0);
                HierarchyNode.writeMarginBottom(host,
                    (HierarchyNode.readBaseY(host) + HierarchyNode.readBaseHeight(host)
                     > y)
                        ? (HierarchyNode.readBaseY(host)
                           + HierarchyNode.readBaseHeight(host)
                           - y)
                        : 0.0);
                HierarchyNode.writeMarginLeft(host,
                    (HierarchyNode.readBaseX(host) < bounds.getX())
                        ? (bounds.getX() - HierarchyNode.readBaseX(host))
                        : 0.0);
                // The flag and all four margins are in place before the layout update runs.
                HierarchyNode.writeResizable(host, enabled);
                layout.update(host);
                // When CONTROL is false the method returns here; when it is true control falls
                // through and the flag is written again with the same value.
                if (!flag) {
                    return;
                }
            }
            HierarchyNode.writeResizable(host, enabled);
            if (!flag) {
                return;
            }
        }
        HierarchyNode.writeResizable(host, enabled);
    }

    /**
     * A collapsed node reports disabled even while its resizable flag is set.
     */
    public boolean isEnabled() {
        return host.isResizable() && !host.isCollapsed();
    }

    /**
     * Without a layout, a rectangle with width and height -1 is passed to host.addBounds and
     * returned; the layout branch of addBounds is skipped because the layout is null.
     */
    public Rectangle2D getMinimumBounds() {
        final F layout = HierarchyNode.readConfig(host).contentLayout;
        if (layout != null) {
            return layout.getContentBounds(host);
        }
        final Rectangle2D.Double empty = new Rectangle2D.Double(
            0.0,
            0.0,
            -1.0,
            -1.0);
        host.addBounds(empty);
        return empty;
    }

    /**
     * Writes the margin, not the padding, so setMargin's layout update runs too.
     */
    public void setInsets(final DoubleInsets insets) {
        host.setMargin(insets);
    }

    /**
     * Zero insets on every side when no content layout is configured.
     */
    public DoubleInsets getInsets() {
        final F layout = HierarchyNode.readConfig(host).contentLayout;
        return (layout != null)
            ? layout.getInsets(host)
            : new DoubleInsets(
                0.0,
                0.0,
                0.0,
                0.0);
    }

    /**
     * A missing node, a missing manager or a children cursor that is not ok all count as blocked,
     * and setEnabled then skips the margin computation.
     */
    private boolean isBlockedByParent() {
        final Node node = host.getNode();
        if (node == null) {
            return true;
        }
        final HierarchyManager manager = getManager();
        return manager == null || !manager.getChildren(node).ok();
    }

    /**
     * The manager is looked up from the graph that owns the host's node.
     */
    private HierarchyManager getManager() {
        final Node node = host.getNode();
        return (node == null)
            ? null
            : HierarchyManager.forGraph(node.getGraph());
    }
}
