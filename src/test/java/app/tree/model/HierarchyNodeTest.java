/*
 * Tests the HierarchyNode realizer: its defaults and collapsed size, and how margin, padding and
 * the registered content layout place it around its children. It also covers the reentry guard in
 * addBounds, writing, reading and copying, the LayoutNode proxy and the BoundsSupport controller.
 * The static block registers HierarchyNode's handler map once under a config name in the shared
 * registry, which groupWithChild and the proxy test then apply by name.
 */
package app.tree.model;

import static org.junit.jupiter.api.Assertions.*;

import S.io.VersionException;
import app.anim.ConfigRegistry;
import app.anim.ConfigurableRealizer;
import app.anim.Connection;
import app.geom.DoubleInsets;
import app.reflect.Node;
import app.reflect.NodeList;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import org.junit.jupiter.api.Test;

class HierarchyNodeTest {

  private static final ConfigRegistry registry = ConfigurableRealizer.getConfigRegistry();

  static {
    registry.register("hierarchy group", HierarchyNode.createHandlerMap());
  }

  private final Connection root = new Connection();
  private final HierarchyManager manager = new HierarchyManager(root);

  /** A group node drawn by a HierarchyNode with the content layout, and one child at 100,100. */
  private HierarchyNode groupWithChild() {
    HierarchyNode realizer = new HierarchyNode();
    registry.setConfig(realizer, "hierarchy group");
    Node group = root.createNode(realizer);
    Node child = root.createNode();
    root.getRealizer(child).setFrame(100, 100, 30, 30);
    manager.moveToGroup(new NodeList(child), group);
    return realizer;
  }

  private static DoubleInsets insets(double all) {
    return new DoubleInsets(all, all, all, all);
  }

  @Test
  void defaultsAndCollapsing() {
    HierarchyNode node = new HierarchyNode();
    assertEquals(100, node.getMinWidth());
    assertEquals(80, node.getMinHeight());
    assertEquals(15, node.getPadding().left);
    assertEquals(0, node.getMargin().top);
    // A node outside any hierarchy has no BoundsSupport; the grouped node in the last test has
    // one.
    assertNull(node.getBoundsSupport());

    node.getLabel().setText("a label that is wider than the minimum width");
    double labelWidth = node.getLabel().getSize().getWidth();
    assertTrue(labelWidth > 100);
    node.setFrame(5, 6, 300, 200);
    // Collapsed, the box keeps the 5,6 origin but takes the label's width and the minimum height
    // 80 instead of the 300 by 200 frame.
    node.setCollapsed(true);
    assertEquals(new Rectangle2D.Double(5, 6, labelWidth, 80), node.getBoundingBox());
    assertTrue(node.isNeedsUpdate());
    // A size set while collapsed becomes the new minimum once the node is expanded.
    node.setSize(400, 300);
    node.setCollapsed(false);
    assertEquals(400, node.getMinWidth());
    assertEquals(300, node.getMinHeight());
  }

  @Test
  void marginPaddingAndBoundsRunTheContentLayout() {
    HierarchyNode node = groupWithChild();
    node.setPadding(insets(10));
    // Padding 10 puts the corner 10 before the child at 100,100, giving 90,90, and the 30 by 30
    // child plus padding stays under the 100 by 80 minimum, so the minimum size is kept. With
    // margin 20 the corner moves to 80,80.
    assertEquals(new Rectangle2D.Double(90, 90, 100, 80), node.getBoundingBox());
    node.setMargin(new java.awt.Insets(20, 20, 20, 20));
    assertEquals(new Rectangle2D.Double(80, 80, 100, 80), node.getBoundingBox());

    node.setFrame(0, 0, 10, 10);
    Rectangle2D.Double rect = new Rectangle2D.Double(0, 0, -1, -1);
    // Although the frame was just set to 0,0,10,10, addBounds reruns the layout, turns the empty
    // rect with width -1 into the laid-out box and clears needsUpdate.
    node.addBounds(rect);
    assertEquals(new Rectangle2D.Double(80, 80, 100, 80), rect);
    assertFalse(node.isNeedsUpdate());

    node.setFrame(0, 0, 10, 10);
    // Marking the node as needing an update makes getBoundingBox run the layout again.
    node.setNeedsUpdate(true);
    assertEquals(new Rectangle2D.Double(80, 80, 100, 80), node.getBoundingBox());
  }

  @Test
  void addBoundsDoesNotReenterTheContentLayout() {
    int[] updates = {0};
    Rectangle2D.Double inner = new Rectangle2D.Double(0, 0, -1, -1);
    Map handlers = registry.createMap();
    handlers.put(F.class, new DefaultHandler() {
      public void update(HierarchyNode node) {
        updates[0]++;
        // The nested addBounds must not start the layout again, so updates stays at 1 and inner
        // keeps width -1.
        node.addBounds(inner);
        throw new IllegalStateException("layout failed");
      }
    });
    registry.register("reentering layout", handlers);
    HierarchyNode node = new HierarchyNode();
    registry.setConfig(node, "reentering layout");
    Rectangle2D.Double rect = new Rectangle2D.Double(0, 0, -1, -1);
    assertThrows(IllegalStateException.class, () -> node.addBounds(rect));
    assertEquals(1, updates[0]);
    assertEquals(-1, inner.width);
    // the guard is cleared again after the failure
    assertThrows(IllegalStateException.class, () -> node.addBounds(rect));
    assertEquals(2, updates[0]);
    // The config is removed because the registry is static and shared with the other tests.
    registry.removeConfig("reentering layout");
  }

  @Test
  void writeReadAndCopy() throws Exception {
    HierarchyNode node = new HierarchyNode();
    node.setFrame(1, 2, 300, 400);
    node.getLabel().setText("folder");
    node.setMargin(new DoubleInsets(1, 2, 3, 4));
    node.setPadding(new DoubleInsets(5, 6, 7, 8));
    node.setMinWidth(50);
    node.setResizable(false);
    node.setCollapsed(true);

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      node.write(out);
    }
    HierarchyNode read = new HierarchyNode();
    read.read(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    assertSameState(node, read);
    assertEquals(node.getBoundingBox(), read.getBoundingBox());
    assertEquals("folder", read.getLabel().getText());

    ByteArrayOutputStream newer = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(newer)) {
      out.writeByte(1);
    }
    // A stream whose first byte is 1 is rejected with VersionException.
    assertThrows(VersionException.class,
        () -> new HierarchyNode().read(new ObjectInputStream(new ByteArrayInputStream(newer.toByteArray()))));

    HierarchyNode copy = (HierarchyNode) node.copy();
    assertSameState(node, copy);
    HierarchyNode fromOther = new HierarchyNode();
    // Copying from a plain ConfigurableRealizer leaves the node not resizable.
    fromOther.copyFrom(new ConfigurableRealizer());
    assertFalse(fromOther.isResizable());
  }

  /**
   * The literal margins 1,2,3,4 and padding 5,6,7,8 are the values writeReadAndCopy sets, listed
   * as top, left, bottom, right, so this check fits only that node.
   */
  private static void assertSameState(HierarchyNode expected, HierarchyNode actual) {
    DoubleInsets margin = actual.getMargin();
    DoubleInsets padding = actual.getPadding();
    assertArrayEquals(new double[] {1, 2, 3, 4}, new double[] {margin.top, margin.left, margin.bottom, margin.right});
    assertArrayEquals(new double[] {5, 6, 7, 8}, new double[] {padding.top, padding.left, padding.bottom, padding.right});
    assertEquals(expected.getMinWidth(), actual.getMinWidth());
    assertEquals(expected.getMinHeight(), actual.getMinHeight());
    assertEquals(expected.isCollapsed(), actual.isCollapsed());
    assertEquals(expected.isResizable(), actual.isResizable());
  }

  @Test
  void aLayoutNodeProxyAnswersWithItsGroupRealizersBoundsController() {
    HierarchyNode look = new HierarchyNode();
    registry.setConfig(look, "hierarchy group");
    look.setPadding(insets(10));
    LayoutNode proxy = new LayoutNode();
    proxy.addStyle(look);
    proxy.setActiveStyle(look);
    Node group = root.createNode(proxy);
    Node child = root.createNode();
    root.getRealizer(child).setFrame(100, 100, 30, 30);
    manager.moveToGroup(new NodeList(child), group);
    // The proxy answers with look's values: top 10 is look's padding, the float bounds are the
    // child's 100,100,30,30, and setting insets on the proxy writes look's margin.
    assertEquals(10, proxy.getBounds().top);
    assertTrue(proxy.isSelected());
    assertEquals(new Rectangle2D.Double(100, 100, 30, 30), proxy.getBoundsFloat());
    proxy.setInsets(new java.awt.Insets(20, 20, 20, 20));
    assertEquals(20, look.getMargin().top);
  }

  @Test
  void boundsControllerRecapturesMarginsFromTheLayout() {
    HierarchyNode node = groupWithChild();
    BoundsSupport support = node.getBoundsSupport();
    assertSame(support, node.getBoundsSupport());
    // The controller is created once and then returned again; its minimum bounds are the child's
    // rectangle and its starting insets are the default padding of 15.
    assertEquals(new Rectangle2D.Double(100, 100, 30, 30), support.getMinimumBounds());
    assertEquals(15, support.getInsets().top);

    node.setResizable(false);
    node.setFrame(50, 60, 200, 150);
    // Enabling recaptures the margin from the 50,60,200,150 frame around the child spanning 100 to
    // 130: top is 100 minus 60, so 40; left is 100 minus 50, so 50; bottom is 210 minus 130, so
    // 80; right is 250 minus 130, so 120. Enabling also turns resizing back on.
    support.setEnabled(true);
    assertTrue(node.isResizable());
    DoubleInsets margin = node.getMargin();
    assertArrayEquals(new double[] {40, 50, 80, 120}, new double[] {margin.top, margin.left, margin.bottom, margin.right});
    assertEquals(new Rectangle2D.Double(50, 60, 200, 150), node.getBoundingBox());
    assertEquals(40, support.getInsets().top);

    support.setEnabled(false);
    assertFalse(support.isEnabled());
    node.setCollapsed(true);
    // While the node is collapsed the controller cannot be enabled, and the margin stays at 40.
    support.setEnabled(true);
    assertFalse(support.isEnabled());
    assertEquals(40, node.getMargin().top);
  }
}
