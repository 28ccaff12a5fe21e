/*
 * Checks the order in which GroupTraversal and ChildTraversal hand out nodes, edges and node lists
 * over a HierarchyManager; the all helper drains an iterator into a list so whole sequences can be
 * compared.
 */
package app.anim;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Candidate;
import app.reflect.Node;
import app.reflect.NodeList;
import app.tree.model.HierarchyManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.junit.jupiter.api.Test;

class TraversalTest {

  private final Connection graph = new Connection();
  private final HierarchyManager manager = new HierarchyManager(graph);

  private static List<Object> all(Iterator it) {
    List<Object> items = new ArrayList<>();
    it.forEachRemaining(items::add);
    return items;
  }

  @Test
  void groupTraversalGivesNodesForwardEdgesAndRunsUpToGroups() {
    Node a = graph.createNode();
    Node group = graph.createNode();
    Node b = graph.createNode();
    Node child = graph.createNode();
    manager.moveToGroup(new NodeList(child), group);
    Candidate forward = graph.createEdge(a, b);
    graph.createEdge(b, a);

    // Starting from a, the walk yields the edge a to b, then a and group, then the run list of a
    // and group, then b with its one-node run. The reverse edge b to a never appears, and child
    // shows up only when the walk starts there.
    List<Object> walked = all(new GroupTraversal(manager, a));
    NodeList run = new NodeList(a);
    run.add(group);
    assertEquals(List.of(forward, a, group, run, b, new NodeList(b)), walked);
    assertEquals(List.of(child, new NodeList(child)), all(new GroupTraversal(manager, child)));
  }

  @Test
  void childTraversalGivesEachChildThenItsContentThenTheEdgesToIt() {
    Node top = graph.createNode();
    Node inner = graph.createNode();
    Node leaf = graph.createNode();
    Node second = graph.createNode();
    manager.moveToGroup(new NodeList(leaf), inner);
    NodeList children = new NodeList(inner);
    children.add(second);
    manager.moveToGroup(children, top);
    Candidate toInner = graph.createEdge(top, inner);
    Candidate toLeaf = graph.createEdge(inner, leaf);

    // inner comes first, then its content leaf and the edge into leaf, then the edge into inner,
    // then second; a childless node yields an empty walk.
    assertEquals(List.of(inner, leaf, toLeaf, toInner, second), all(new ChildTraversal(manager, top)));
    assertEquals(List.of(), all(new ChildTraversal(manager, second)));
  }
}
