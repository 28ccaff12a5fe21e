/*
 * Tests EdgeHitTester on edges between 20 by 20 nodes: classifyHit returns the one-based number of
 * the segment hit or 0 for a miss, and isHit reports a hit only while the corridor is enabled.
 */
package app.anim;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Node;
import org.junit.jupiter.api.Test;

class EdgeHitTesterTest {

  private final Connection graph = new Connection();
  private final EdgeHitTester tester = new EdgeHitTester();

  private Node node(double x, double y) {
    Node node = graph.createNode();
    graph.getRealizer(node).setFrame(x, y, 20, 20);
    return node;
  }

  private static PointList points(double... xy) {
    PointList list = new PointList();
    for (int i = 0; i < xy.length; i += 2) {
      list.add(new ControlPoint(xy[i], xy[i + 1]));
    }
    return list;
  }

  @Test
  void polylineSegmentsAreNumberedFromOneSkippingPointsInsideTheEnds() {
    Corridor corridor = graph.getCorridor(graph.createEdge(node(0, 0), node(100, 0)));
    // (5,5) lies in the source shape and (115,5) in the target shape
    PointList path = points(5, 5, 50, 10, 80, 40, 115, 5);
    assertEquals(2, tester.classifyHit(corridor, path, null, 30, 12));
    assertEquals(3, tester.classifyHit(corridor, path, null, 65, 25));
    assertEquals(4, tester.classifyHit(corridor, path, null, 95, 25));
    // The hit stops near y 15 at x 30: 14.9 still lies in segment 2, and 15 is a miss.
    assertEquals(2, tester.classifyHit(corridor, path, null, 30, 14.9));
    assertEquals(0, tester.classifyHit(corridor, path, null, 30, 15));
    // With no points the straight edge is segment 1.
    assertEquals(1, tester.classifyHit(corridor, points(), null, 60, 12));

    assertTrue(tester.isHit(corridor, path, null, 30, 12));
    // Neither (12,10), which lies inside the source node, nor (30,40), far below the path, counts
    // as a hit.
    assertFalse(tester.isHit(corridor, path, null, 12, 10));
    assertFalse(tester.isHit(corridor, path, null, 30, 40));
    // Disabling the corridor makes even a point on the path miss.
    corridor.setEnabled(false);
    assertFalse(tester.isHit(corridor, path, null, 30, 12));
  }

  @Test
  void aSelfLoopWithOneIntersectionIsTestedAsARing() {
    Node node = node(0, 0);
    Corridor loop = graph.getCorridor(graph.createEdge(node, node));
    PointList start = points(40, 10);
    // the ring around the midpoint (25,10) of start and port, radii 20 and 10
    assertEquals(1, tester.classifyHit(loop, start, null, 25, 25));
    // Points between the radii above the centre give 1 and below it give 2, while points inside
    // the inner radius, beyond the outer one, or at (5,5) give 0.
    assertEquals(2, tester.classifyHit(loop, start, null, 25, -5));
    assertEquals(0, tester.classifyHit(loop, start, null, 25, 12));
    assertEquals(0, tester.classifyHit(loop, start, null, 25, 35));
    assertEquals(0, tester.classifyHit(loop, start, null, 5, 5));
    // a loop with two points is a polyline
    assertEquals(3, tester.classifyHit(loop, points(40, 10, 40, 30), null, 25, 25));
  }
}
