/*
 * Checks a proxy realizer that forwards calls to one active style among several and copies itself
 * with its styles. It also checks a factory that builds such proxies and new graphs carrying a
 * source graph's listeners, drawables, views and default styles. A hierarchy listener is tested as
 * it collapses node looks and swaps styles when groups close and open, along with an adapter that
 * returns an insets policy's answer as node bounds.
 */
package app.tree.model;

import static org.junit.jupiter.api.Assertions.*;

import app.anim.Connection;
import app.anim.DebugFlags;
import app.anim.Drawable;
import app.anim.GraphView;
import app.anim.MultiRealizer;
import app.anim.SizeConstraints;
import app.geom.DoubleInsets;
import app.geom.DoubleSize;
import app.reflect.Graph;
import app.reflect.GraphListener;
import app.reflect.Node;
import app.reflect.NodeList;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class RealizerStylesTest {

  /** A style with bounds and size constraints of its own. */
  static class FeatureStyle extends DebugFlags implements BoundsFeature, SizeConstraints {
    /**
     * Its starting insets and fixed answers differ from the proxy's own defaults, so each
     * assertion shows whether a call reached this style.
     */
    DoubleInsets bounds = new DoubleInsets(1, 2, 3, 4);
    boolean selected;

    public DoubleInsets getBounds() { return bounds; }
    public void setBounds(DoubleInsets bounds) { this.bounds = bounds; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public Rectangle2D getBoundsFloat() { return new Rectangle2D.Double(1, 1, 2, 2); }
    public DoubleSize getPosition() { return new DoubleSize(5, 6); }
    public DoubleSize getSize() { return new DoubleSize(7, 8); }
  }

  @Test
  void layoutNodeProxiesItsActiveStyle() {
    LayoutNode proxy = new LayoutNode();
    // With no style the proxy answers with defaults: zero insets, a rectangle of width and height
    // -1, the largest width and no selection.
    assertEquals(0, proxy.getBounds().top);
    assertEquals(new Rectangle(0, 0, -1, -1), proxy.getBoundsFloat());
    assertEquals(Double.MAX_VALUE, proxy.getSize().getWidth());
    assertFalse(proxy.isSelected());

    FeatureStyle style = new FeatureStyle();
    proxy.addStyle(new DebugFlags());
    proxy.addStyle(style);
    // The active style is the plain first one, which has none of these features, so selection is
    // not passed on and position falls back to 0.
    proxy.setActiveStyle(proxy.getRealizer(0));
    proxy.setSelected(true);
    assertFalse(style.selected);
    assertEquals(0, proxy.getPosition().getWidth());

    proxy.setActiveStyle(style);
    proxy.setSelected(true);
    // Once FeatureStyle is active, setters and getters reach it: the awt insets become its bounds,
    // left 9.
    proxy.setInsets(new java.awt.Insets(9, 9, 9, 9));
    assertTrue(proxy.isSelected());
    assertEquals(9, style.bounds.left);
    assertEquals(new Rectangle2D.Double(1, 1, 2, 2), proxy.getBoundsFloat());
    assertEquals(6, proxy.getPosition().getHeight());
    assertEquals(7, proxy.getSize().getWidth());

    LayoutNode copy = (LayoutNode) proxy.copy();
    // The copy holds copies of the styles and keeps the active one by position, index 1, not the
    // original object.
    assertSame(copy.getRealizer(1), copy.getActiveStyle());
    assertNotSame(style, copy.getActiveStyle());
  }

  @Test
  void nodeFactoryBuildsProxyStylesAndCopiesGraphSettings() {
    NodeFactory factory = new NodeFactory();
    // A non-graph user object gets a copy of the normal style, 100 wide.
    TreeNodeStyle normal = (TreeNodeStyle) factory.buildStyle("user object");
    assertEquals(100, normal.getWidth());
    assertNotSame(factory.getNormalStyle(), normal);
    factory.setSelectedFlag(true);
    // With the selected flag set, a graph user object gets a proxy whose second style is active.
    LayoutNode proxy = (LayoutNode) factory.buildStyle(new Graph());
    assertSame(proxy.getRealizer(1), proxy.getActiveStyle());

    Connection source = new Connection();
    GraphListener listener = event -> { };
    source.addGraphListener(listener);
    Drawable drawable = new Drawable() { };
    source.addDrawable(drawable);
    GraphView view = new GraphView(source, new JPanel());
    DebugFlags nodeStyle = new DebugFlags();
    source.setDefaultNodeStyle(nodeStyle);
    // getNode makes a new graph that carries over the source's listener, drawable, view and
    // default node and edge styles.
    Connection made = (Connection) factory.getNode(source);
    assertEquals(listener, made.graphListeners().next());
    assertSame(drawable, made.drawables().next());
    assertSame(view, made.views().next());
    assertSame(nodeStyle, made.getDefaultNodeStyle());
    assertSame(source.getDefaultEdgeStyle(), made.getDefaultEdgeStyle());

    Node node = factory.createTreeNode(made, "leaf");
    // Nodes made by createTreeNode get a proxy realizer bound to that node.
    assertTrue(made.getRealizer(node) instanceof LayoutNode);
    assertSame(node, made.getRealizer(node).getNode());
  }

  @Test
  void layoutSyncListenerKeepsRealizersInStepWithTheHierarchy() {
    Connection root = new Connection();
    HierarchyManager manager = new HierarchyManager(root);
    LayoutSyncListener listener = (LayoutSyncListener) HierarchyNode.createLayoutListener();
    manager.addListener(listener);

    HierarchyNode bounded = new HierarchyNode();
    Node group = root.createNode(bounded);
    manager.moveToGroup(new NodeList(root.createNode()), group);
    assertFalse(bounded.isCollapsed());
    manager.closeGroup(group);
    // The collapsed flag of the node's realizer follows closing and opening.
    assertTrue(bounded.isCollapsed());
    manager.openFolder(group);
    assertFalse(bounded.isCollapsed());

    MultiRealizer multi = new MultiRealizer();
    HierarchyNode groupLook = new HierarchyNode();
    HierarchyNode folderLook = new HierarchyNode();
    groupLook.setFrame(10, 20, 100, 80);
    multi.addStyle(groupLook);
    multi.addStyle(folderLook);
    multi.setActiveStyle(groupLook);
    Node other = root.createNode(multi);
    manager.moveToGroup(new NodeList(root.createNode()), other);
    assertSame(groupLook, multi.getActiveStyle());

    multi.setViewState(true);
    listener.setPreserveState(true);
    // closing fires type 6 first, so the folder look takes the group look's place
    manager.closeGroup(other);
    assertSame(folderLook, multi.getActiveStyle());
    assertTrue(folderLook.isCollapsed());
    assertTrue(multi.getViewState());
    // The folder look takes over the group look's frame, x 10 and y 20, and the view state stays
    // true.
    assertEquals(10, folderLook.getX());
    assertEquals(20, multi.getY());

    listener.setPreserveState(false);
    multi.setViewState(false);
    manager.openFolder(other);
    // With preserveState off, opening switches back to the group look and clears its collapsed
    // flag.
    assertSame(groupLook, multi.getActiveStyle());
    assertFalse(groupLook.isCollapsed());

    // a node outside the hierarchy is left alone
    Node outside = new Connection().createNode(new HierarchyNode());
    listener.hierarchyChanged(new HierarchyEvent(manager, (byte) 4, outside.getGraph(), outside));
    assertFalse(((HierarchyNode) ((Connection) outside.getGraph()).getRealizer(outside)).isCollapsed());
  }

  @Test
  void boundsAdapterGivesThePolicyInsets() {
    Connection graph = new Connection();
    Node node = graph.createNode();
    DoubleInsets insets = new DoubleInsets(1, 2, 3, 4);
    InsetsPolicy policy = (connection, cell) -> connection == graph && cell == node ? insets : null;
    // The policy answers only for this graph and node and null otherwise; the adapter hands back
    // that very insets object.
    assertSame(insets, new BoundsAdapter(policy, graph).computeBounds(graph, node));
  }
}
