/*
 * Tests OverrideStyleSheet, which answers from a wrapped sheet for elements that existed when it
 * was built and from the graph's realizers and corridors for later ones. It also tests
 * RadialAngleMapper, which turns a view's position around the graph centre into a fraction of a
 * turn, and the ordering of sort keys.
 */
package app.anim;

import static org.junit.jupiter.api.Assertions.*;

import S.style.EdgeInfo;
import S.style.EdgeStyle;
import S.style.NodeInfo;
import S.style.NodeStyle;
import S.style.StyleSheet;
import app.reflect.Candidate;
import app.reflect.Node;
import java.awt.Rectangle;
import org.junit.jupiter.api.Test;

class GraphViewsTest {

  private final Connection graph = new Connection();

  private Node node(double x, double y) {
    Node node = graph.createNode();
    graph.getRealizer(node).setFrame(x, y, 20, 20);
    return node;
  }

  @Test
  void overrideStyleSheetAnswersFromTheSheetForTheOldElementsOnly() {
    Node old = node(0, 0);
    Candidate oldEdge = graph.createEdge(old, old);
    NodeInfo sheetInfo = new NodeInfo() { };
    EdgeStyle[] sheetStyles = {};
    StyleSheet sheet = new StyleSheet() {
      public NodeInfo getNodeInfo(Object node) { return sheetInfo; }
      public EdgeInfo getEdgeInfo(Object edge) { throw new NullPointerException(); }
      public NodeStyle[] getNodeStyles(Object node) { return null; }
      public EdgeStyle[] getEdgeStyles(Object edge) { return sheetStyles; }
      public Rectangle getBounds() { return new Rectangle(0, 0, 10, 10); }
    };
    OverrideStyleSheet override = new OverrideStyleSheet(graph, sheet);
    Node later = node(100, 100);
    Candidate laterEdge = graph.createEdge(later, old);
    graph.getCorridor(laterEdge).addBend(-30, 50);

    // The node made before the override gets the sheet's info; the later node gets its own
    // realizer.
    assertSame(sheetInfo, override.getNodeInfo(old));
    assertSame(graph.getRealizer(later), override.getNodeInfo(later));
    assertSame(sheetStyles, override.getEdgeStyles(oldEdge));
    assertSame(graph.getCorridor(laterEdge), override.getEdgeStyles(laterEdge)[0]);
    // a sheet that fails with a NullPointerException is answered for by the graph
    assertSame(graph.getCorridor(oldEdge), override.getEdgeInfo(oldEdge));
    assertSame(graph.getRealizer(later), override.getNodeStyles(later)[0]);
    // The bounds unite the sheet's 0 to 10 square, the later node at 100 to 120 and the bend at x
    // -30, giving x from -30 to 120 and y from 0 to 120.
    assertEquals(new Rectangle(-30, 0, 150, 120), override.getBounds());
  }

  @Test
  void radialAngleMapperMeasuresFractionsOfATurnAroundTheGraphCentre() {
    node(0, 0);
    node(80, 80);
    DebugFlags right = new DebugFlags();
    right.setFrame(60, 40, 20, 20);
    DebugFlags below = new DebugFlags();
    below.setFrame(40, 60, 20, 20);
    RadialAngleMapper counter = new RadialAngleMapper();
    RadialAngleMapper clockwise = new RadialAngleMapper(true);
    counter.updateCenter(graph);
    clockwise.updateCenter(graph);
    // The graph spans 0 to 100 on both axes, so its centre is (50,50); right sits at (70,50) and
    // below at (50,70). Right gives 0.75 either way; below gives 1.0 counter-clockwise and 0.5
    // clockwise.
    assertEquals(0.75, counter.angleOf(right), 1e-9);
    assertEquals(0.75, clockwise.angleOf(right), 1e-9);
    assertEquals(1.0, counter.angleOf(below), 1e-9);
    assertEquals(0.5, clockwise.angleOf(below), 1e-9);
    AngleMapper copy = clockwise.copy();
    // The expected value for the copy uses the direction of below's centre (50,70) seen from the
    // origin.
    assertEquals((1.5 * Math.PI - Math.atan2(70, 50)) / (2 * Math.PI), copy.angleOf(below), 1e-9);
  }

  @Test
  void sortKeysOrderByValueThenUnselectedFirst() {
    // Keys compare by their first value, then an unselected key before a selected one; the last
    // two arguments take no part.
    SortKey low = new SortKey(1, null, true, 9, 9);
    SortKey unselected = new SortKey(2, null, false, 0, 0);
    SortKey selected = new SortKey(2, null, true, 0, 0);
    assertTrue(low.compareTo(unselected) < 0);
    assertTrue(unselected.compareTo(selected) < 0);
    assertTrue(selected.compareTo(unselected) > 0);
    assertEquals(0, selected.compareTo(new SortKey(2, null, true, 5, 7)));
  }
}
