/*
 * Tests a placer that runs along a chain of coordinates, turns where the chain crosses or stays
 * inside the range 10 to 20 into constraints, and then writes node positions into the shared
 * layout context, optionally following an in-edge partner. A final test covers the path list that
 * holds the crossings.
 */
package layout.hierarchic.sequence;

import static org.junit.jupiter.api.Assertions.*;

import app.geometry.Position;
import app.layout.LayoutContext;
import app.reflect.Graph;
import app.reflect.Node;
import app.reflect.PathList;
import java.util.HashSet;
import org.junit.jupiter.api.Test;

class SequencePlacerTest {

  private final LayoutContext context = new LayoutContext();
  private final Graph graph = new Graph();

  /**
   * Builds the chain of positions in the given order; the range is fixed at 10 to 20, and the last
   * constructor argument is the spacing the asserted positions use.
   */
  private SequencePlacer placer(double... chain) {
    PathList positions = new PathList();
    for (double coordinate : chain) {
      positions.add(new Position(coordinate));
    }
    return new SequencePlacer(context, positions, 10, 20, 1);
  }

  @Test
  void entersLeavesAndCrossesTheRangeThenPlacesNodes() {
    // enter across the lower bound, leave across the upper one, cross the whole range back
    SequencePlacer placer = placer(5, 15, 25, 30, 5);
    // 5 to 15 crosses 10, 15 to 25 crosses 20, and 30 to 5 crosses both: three constraints.
    assertEquals(3, SequencePlacer.countResults(placer));
    Node prev = graph.createNode();
    Node current = graph.createNode();
    Node next = graph.createNode();
    HashSet unplaceable = new HashSet();
    // With no partner edge and dual placement off, each of the three nodes takes one constraint,
    // and current also ends up in the unplaceable set.
    SequencePlacer.assignLevelsFor(placer, prev, current, next, unplaceable, null, 3, false);
    assertEquals(11, context.positionOf(prev));     // one spacing above the lower bound
    assertEquals(15, context.positionOf(next));     // the range's middle
    assertEquals(19, context.positionOf(current));  // one spacing below the upper bound
    assertTrue(unplaceable.contains(current));
  }

  @Test
  void twoLowerBoundCrossingsMergeIntoOneConstraint() {
    SequencePlacer placer = placer(5, 15, 5);
    // 5 to 15 and 15 back to 5 both cross 10; merged, they make one constraint, and the node goes
    // to the middle, 15.
    assertEquals(1, SequencePlacer.countResults(placer));
    Node current = graph.createNode();
    SequencePlacer.assignLevelsFor(placer, null, current, null, new HashSet(), null, 1, false);
    assertEquals(15, context.positionOf(current));
  }

  @Test
  void leftoverCrossingsFormOneFlaglessConstraint() {
    SequencePlacer placer = placer(12, 14);
    // 12 to 14 stays inside the range and still forms one constraint; 1 to 2 stays below it and
    // forms none.
    assertEquals(1, SequencePlacer.countResults(placer));
    assertEquals(0, SequencePlacer.countResults(placer(1, 2)));
    Node current = graph.createNode();
    SequencePlacer.assignLevelsFor(placer, null, current, null, new HashSet(), null, 1, false);
    // 13 lies midway between 12 and 14.
    assertEquals(13, context.positionOf(current));
  }

  @Test
  void dualPlacementPutsANodeNearestToItsPartner() {
    SequencePlacer placer = placer(5, 15, 25, 30, 5);
    Node partner = graph.createNode();
    Node prev = graph.createNode();
    Node current = graph.createNode();
    graph.createEdge(partner, current);
    context.place(partner, 18, 1);
    SequencePlacer.assignLevelsFor(placer, prev, current, null, new HashSet(), graph.createEdge(prev, prev), 0, true);
    // current's only in-edge comes from partner at 18, and 19 is nearer to it than 15 or 11.
    assertEquals(19, context.positionOf(current));
    assertEquals(11, context.positionOf(prev));
  }

  @Test
  void dualPlacementLeavesANodeWithoutInEdgesToTheConstraintRules() {
    SequencePlacer placer = placer(5, 15, 25, 30, 5);
    Node prev = graph.createNode();
    Node current = graph.createNode();
    graph.createEdge(current, graph.createNode());
    // current has only an out-edge, so there is no partner to follow and the constraint rules give
    // the same 11 and 19 as without dual placement.
    SequencePlacer.assignLevelsFor(placer, prev, current, null, new HashSet(), graph.createEdge(prev, prev), 0, true);
    assertEquals(11, context.positionOf(prev));
    assertEquals(19, context.positionOf(current));
  }

  /** The crossings and constraints are a PathList, cut and turned round as they are built. */
  @Test
  void pathListRemovesAndReverses() {
    PathList list = new PathList();
    list.add("a");
    list.add("b");
    list.add("c");
    // Removes b, the node after the first.
    list.removeNode(list.firstNode().next());
    list.reverse();
    assertEquals("c", list.first());
    assertEquals("a", list.last());
    assertEquals("a", list.get(1));
    // After reverse the former first node is last and has no successor.
    assertNull(list.lastNode().next());
  }
}
