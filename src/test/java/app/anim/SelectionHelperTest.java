/*
 * Exercises SelectionHelper's static functions on a Connection with node a at x 0, node b at x
 * 100, an edge between them and one bend at 50,50. The tests cover which object kinds take
 * selection state and the helpers that select or clear a node together with its bends. They also
 * cover the picker, mover and handle that act on the current selection, and selectEdgesInto, which
 * fills three caller-supplied lists from a group hierarchy.
 */
package app.anim;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Candidate;
import app.reflect.Handle;
import app.reflect.Mover;
import app.reflect.Node;
import app.reflect.NodeList;
import app.tree.model.HierarchyManager;
import java.util.List;
import org.junit.jupiter.api.Test;

class SelectionHelperTest {

  private final Connection graph = new Connection();

  private Node node(double x, double y) {
    Node node = graph.createNode();
    graph.getRealizer(node).setFrame(x, y, 20, 20);
    return node;
  }

  @Test
  void selectsTheFiveKindsAndNodesWithTheBendsOfTheirEdges() {
    Node a = node(0, 0);
    Node b = node(100, 0);
    Candidate edge = graph.createEdge(a, b);
    Bend bend = graph.getCorridor(edge).addBend(50, 50);
    Object[] items = {a, edge, bend, new EdgeLabel(), new NodePort()};
    // For each of the five kinds isSelectable follows the selected state, and clearing it again
    // keeps noNodesSelected true below.
    for (Object item : items) {
      assertFalse(SelectionHelper.isSelectable(graph, item));
      SelectionHelper.setSelectedState(graph, item, true);
      assertTrue(SelectionHelper.isSelectable(graph, item));
      SelectionHelper.setSelectedState(graph, item, false);
    }
    // A String is none of these kinds, so selecting it has no effect; null is reported false as
    // well.
    SelectionHelper.setSelectedState(graph, "other", true);
    assertFalse(SelectionHelper.isSelectable(graph, "other"));
    assertFalse(SelectionHelper.isSelectable(graph, null));

    assertTrue(SelectionHelper.noNodesSelected(graph));
    // Selecting a also selects the bend on its edge, but neither the edge nor b.
    SelectionHelper.selectNodeAndEdges(graph, a);
    assertTrue(graph.isSelected(a) && graph.isSelected(bend));
    assertFalse(graph.isSelected(b) || graph.isSelected(edge));
    assertFalse(SelectionHelper.noNodesSelected(graph));
    SelectionHelper.deselectNode(graph, a);
    assertFalse(graph.isSelected(a) || graph.isSelected(bend));

    // selectAll marks nodes and bends yet leaves edges clear, as noEdgesSelected shows until the
    // edge is set by hand.
    SelectionHelper.selectAll(graph);
    assertTrue(graph.isSelected(a) && graph.isSelected(b) && graph.isSelected(bend));
    assertTrue(SelectionHelper.noEdgesSelected(graph));
    graph.setSelected(edge, true);
    assertFalse(SelectionHelper.noEdgesSelected(graph));
  }

  @Test
  void pickerMoverAndHandleWorkOnTheSelection() {
    Node a = node(0, 0);
    Node b = node(100, 0);
    Candidate edge = graph.createEdge(a, b);
    Bend bend = graph.getCorridor(edge).addBend(50, 50);
    graph.setSelected(a, true);
    graph.setSelected(edge, true);
    Mover mover = SelectionHelper.createMover(graph);
    Handle handle = SelectionHelper.createHandle(graph);
    // 52,51 is near the bend at 50,50 and gives a Handle, 10,10 lies inside a's frame and gives a
    // Mover, and 110,10 inside unselected b gives nothing.
    assertTrue(SelectionHelper.createPicker(graph).pick(52, 51) instanceof Handle);
    assertTrue(SelectionHelper.createPicker(graph).pick(10, 10) instanceof Mover);
    assertNull(SelectionHelper.createPicker(graph).pick(110, 10));
    // Only the selected node a moves, by 5 in x; the handle then moves the bend from 50 to 51.
    mover.move(5, 6);
    assertEquals(5, graph.getRealizer(a).getX());
    assertEquals(100, graph.getRealizer(b).getX());
    handle.move(1, 1);
    assertEquals(51, bend.getX());
  }

  @Test
  void selectEdgesIntoCollectsWhatTheFiltersRejectInsideAcceptedGroups() {
    HierarchyManager manager = new HierarchyManager(graph);
    Node outer = node(0, 0);
    Node group = node(0, 0);
    Node rejected = node(0, 0);
    Node accepted = node(0, 0);
    Node outside = node(0, 0);
    manager.moveToGroup(new NodeList(group), outer);
    NodeList members = new NodeList(rejected);
    members.add(accepted);
    manager.moveToGroup(members, group);
    Bend inside = graph.getCorridor(graph.createEdge(rejected, accepted)).addBend(1, 1);
    graph.getCorridor(graph.createEdge(accepted, outside)).addBend(2, 2);
    graph.setSelected(group, true);
    graph.setSelected(accepted, true);

    NodeList rejectedNodes = new NodeList();
    NodeList rejectedGroups = new NodeList();
    BendList rejectedBends = new BendList();
    // rejected is the unselected member of the selected group, outer is the group above it, and
    // inside is the bend whose edge runs between two members; the bend on the edge to outside is
    // not collected.
    SelectionHelper.selectEdgesInto(graph, rejectedNodes, rejectedGroups, rejectedBends);
    assertEquals(List.of(rejected), rejectedNodes);
    assertEquals(List.of(outer), rejectedGroups);
    assertEquals(List.of(inside), rejectedBends);

    BendList untouched = new BendList();
    // An empty graph adds nothing; the first two lists are reused from above and not checked
    // again.
    SelectionHelper.selectEdgesInto(new Connection(), rejectedNodes, rejectedGroups, untouched);
    assertTrue(untouched.isEmpty());
  }
}
