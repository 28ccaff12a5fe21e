/*
 * Tests how HierarchyManager keeps parents, children, folders and inner graphs in step with the
 * graphs it watches, and the event order of a plain Graph removing a node. The constructor's
 * listener logs every hierarchy event as type:index, or type:list when the subject is not a Node,
 * so tests compare whole sequences of events.
 */
package app.tree.model;

import static org.junit.jupiter.api.Assertions.*;

import app.anim.Connection;
import app.reflect.Candidate;
import app.reflect.Graph;
import app.reflect.Node;
import app.reflect.NodeCursor;
import app.reflect.NodeList;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class HierarchyManagerTest {

  private final Connection root = new Connection();
  private final HierarchyManager manager = new HierarchyManager(root);
  private final List<String> events = new ArrayList<>();

  HierarchyManagerTest() {
    manager.addListener(event -> events.add(event.getType() + ":" + (event.getSubject() instanceof Node ? ((Node) event.getSubject()).index() : "list")));
  }

  private static List<Node> list(NodeCursor cursor) {
    return new NodeList(cursor);
  }

  @Test
  void hierarchyFollowsItsGraphs() {
    Node a = root.createNode();
    Node b = root.createNode();
    Node group = root.createNode();
    // Each created node logs type 0 with its index: a is 0, b is 1, group is 2.
    assertEquals(List.of("0:0", "0:1", "0:2"), events);
    NodeList members = new NodeList(a);
    members.add(b);
    manager.moveToGroup(members, group);
    assertTrue(manager.isGroupNode(group));
    assertSame(group, manager.getParentNode(a));
    assertEquals(List.of(a, b), list(manager.getChildren(group)));
    // getPath lists the root graph and then the group above b.
    assertArrayEquals(new Object[] {root, group}, manager.getPath(b));
    assertTrue(manager.isAncestor(group, a));
    assertFalse(manager.isAncestor(a, group));

    events.clear();
    root.removeNode(group);
    // the group's children are ungrouped first, then it turns normal and is removed
    assertNull(manager.getParentNode(a));
    assertNull(manager.getParentNode(b));
    // a and b each log 1 then 0, and the group, index 2, logs 4 then 1.
    assertEquals(List.of("1:0", "0:0", "1:1", "0:1", "4:2", "1:2"), events);
    assertEquals(0, list(manager.getChildren(a)).size());
  }

  @Test
  void closingAGroupMakesAFolderAndOpeningItMakesAGroupAgain() {
    Node outside = root.createNode();
    Node group = root.createNode();
    Node member = root.createNode();
    manager.moveToGroup(new NodeList(member), group);
    root.setLabelText(member, "member");
    root.setSelected(member, true);

    // Closing moves member into a new inner graph anchored at group, leaving outside and group as
    // root's two nodes while member keeps group as its parent.
    manager.closeGroup(group);
    Graph inner = manager.getInnerGraph(group);
    assertTrue(manager.isFolderNode(group));
    assertTrue(manager.hasChildren(group));
    assertSame(inner, member.getGraph());
    // the member takes its realizer and selection along
    assertEquals("member", ((Connection) inner).getRealizer(member).getLabel().getText());
    assertTrue(((Connection) inner).isSelected(member));
    assertFalse(root.isSelected(member));
    assertEquals(2, root.nodeCount());
    assertSame(group, manager.getParentNode(member));
    assertSame(group, manager.getAnchorNode(inner));
    assertSame(manager, HierarchyManager.forGraph(inner));
    assertSame(root, manager.getCommonAncestor(inner, root));
    assertArrayEquals(new Object[] {root, group}, manager.getPath(inner));
    // With false the path stops at root and leaves out the anchoring group.
    assertArrayEquals(new Object[] {root}, manager.getPathTo(inner, false));

    // A node created straight in the inner graph is also a child of group.
    Node added = inner.createNode();
    assertSame(group, manager.getParentNode(added));
    assertEquals(List.of(member, added), list(manager.getChildren(group)));

    // Opening returns member and added to root, giving four nodes, and forGraph no longer knows
    // the inner graph.
    manager.openFolder(group);
    assertTrue(manager.isGroupNode(group));
    assertNull(manager.getInnerGraph(group));
    assertNull(HierarchyManager.forGraph(inner));
    assertSame(root, added.getGraph());
    assertSame(group, manager.getParentNode(added));
    assertNull(manager.getParentNode(outside));
    assertEquals(4, root.nodeCount());
  }

  @Test
  void parentLookupAndRefreshWorkThroughTheManager() {
    Node group = root.createNode();
    Node member = root.createNode();
    manager.moveToGroup(new NodeList(member), group);
    // The PARENT_NODE_KEY data answers a node's group, null for a top-level node, and a
    // ClassCastException for anything that is not a Node.
    S.util.LookupAdapter lookup = (S.util.LookupAdapter) root.getData(HierarchyManager.PARENT_NODE_KEY);
    assertSame(group, lookup.get(member));
    assertNull(lookup.get(group));
    assertThrows(ClassCastException.class, () -> lookup.get("not a node"));

    int[] repaints = {0};
    new app.anim.GraphView(root, new javax.swing.JPanel() {
      public void repaint() {
        repaints[0]++;
      }
    });
    // The count is reset because building the view may already repaint; afterwards each node or
    // edge creation repaints once and firePreEvent does not.
    repaints[0] = 0;
    root.createNode();
    assertEquals(1, repaints[0]);
    root.createEdge(group, member);
    assertEquals(2, repaints[0]);
    root.firePreEvent();
    assertEquals(2, repaints[0]);
  }

  @Test
  void removingANodeRemovesItsEdgesFirstAndTellsListeners() {
    Graph graph = new Graph();
    List<String> graphEvents = new ArrayList<>();
    graph.addGraphListener(event -> graphEvents.add(event.getType() + ":" + event.getData().getClass().getSimpleName()));
    Node a = graph.createNode();
    Node b = graph.createNode();
    graph.createEdge(a, b);
    Candidate cb = graph.createEdge(graph.createNode(), b);
    graphEvents.clear();

    // Removing a with its one edge logs type 2 for a, types 4 and 5 for the edge a to b, then type
    // 3 for a; edge cb is untouched and is now the only edge.
    graph.removeNode(a);
    assertEquals(List.of("2:Node", "4:Candidate", "5:Candidate", "3:Node"), graphEvents);
    assertSame(cb, b.firstInEdge());
    assertSame(cb, graph.edges().edge());
  }
}
