package app.reflect;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class GraphTest {

  @Test
  void removingANodeRemovesItsEdgesReindexesAndTellsListeners() {
    Graph graph = new Graph();
    ArrayList events = new ArrayList();
    graph.addGraphListener(event -> events.add(event.getType() + ":" + event.getData().getClass().getSimpleName()));
    Node a = graph.createNode();
    Node b = graph.createNode();
    Node c = graph.createNode();
    Candidate ab = graph.createEdge(a, b);
    Candidate cb = graph.createEdge(c, b);
    assertSame(ab, b.firstEdge());
    events.clear();

    graph.removeNode(a);
    assertEquals(java.util.List.of("2:Node", "4:Candidate", "5:Candidate", "3:Node"), events);
    assertNull(a.getGraph());
    assertEquals(0, b.index());
    assertEquals(1, c.index());
    assertEquals(0, cb.index());
    assertSame(cb, b.firstInEdge());
    int count = 0;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      assertSame(graph, nc.node().getGraph());
      count++;
    }
    assertEquals(2, count);
    assertSame(cb, graph.edges().edge());
  }

  @Test
  void pathListRemovesAndReverses() {
    PathList list = new PathList();
    list.add("a");
    list.add("b");
    list.add("c");
    list.removeNode(list.firstNode().next());
    list.reverse();
    assertEquals("c", list.first());
    assertEquals("a", list.last());
    assertEquals("a", list.get(1));
    assertNull(list.lastNode().next());
  }
}
