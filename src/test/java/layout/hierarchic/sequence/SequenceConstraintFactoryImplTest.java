/*
 * Tests a constraint factory that turns placement requests into nodes and edges of its own memento
 * graph, keeping an id-to-node map and start or end marks as memento data. The memento is
 * reachable from the parent graph. Invalid arguments are rejected without changing the memento,
 * and dispose clears all of it and makes later calls fail.
 */
package layout.hierarchic.sequence;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Candidate;
import app.reflect.Graph;
import app.reflect.Sequence;
import java.util.Map;
import java.util.function.Function;
import org.junit.jupiter.api.Test;

class SequenceConstraintFactoryImplTest {

  @Test
  void recordsConstraintsInTheMementoAndDisposes() {
    Graph parent = new Graph();
    SequenceConstraintFactoryImpl factory = new SequenceConstraintFactoryImpl(parent);
    Graph memento = (Graph) factory.getMemento();
    // The parent holds a Function under MEMENTO_KEY that yields the memento; it is called with
    // null here.
    assertSame(memento, ((Function) parent.getData(SequenceConstraintFactory.MEMENTO_KEY)).apply(null));
    Map nodeMap = (Map) ((Function) memento.getData(ConstraintFactoryBase.nodeMapKey)).apply(null);
    Sequence sequence = (Sequence) memento.getData(ConstraintFactoryBase.sequenceKey);

    factory.placeBefore("ref", "before");
    factory.placeAfter("ref", "after");
    factory.placeBeforeId("id", "ref");
    factory.placeAtStart("before");
    // Four ids appear (ref, before, after, id), giving four memento nodes; the three relative
    // calls add one edge each, and the start and end calls only mark the sequence.
    factory.placeAtEndId("after");

    assertEquals(4, memento.nodeCount());
    Candidate[] edges = new Candidate[3];
    int i = 0;
    for (app.reflect.EdgeCursor ec = memento.edges(); ec.ok(); ec.next()) {
      edges[i++] = ec.edge();
    }
    // Edges run from the earlier element to the later: placeBefore("ref","before") gives before to
    // ref, placeAfter gives ref to after, and placeBeforeId("id","ref") gives ref to id.
    assertSame(nodeMap.get("before"), edges[0].source());
    assertSame(nodeMap.get("ref"), edges[0].target());
    assertSame(nodeMap.get("ref"), edges[1].source());
    assertSame(nodeMap.get("after"), edges[1].target());
    assertSame(nodeMap.get("ref"), edges[2].source());
    assertSame(nodeMap.get("id"), edges[2].target());
    // placeAtStart marks a node TRUE and placeAtEndId marks one FALSE in the sequence.
    assertEquals(Boolean.TRUE, sequence.get(nodeMap.get("before")));
    assertEquals(Boolean.FALSE, sequence.get(nodeMap.get("after")));

    assertEquals("reference == null",
        assertThrows(IllegalArgumentException.class, () -> factory.placeAfter(null, "x")).getMessage());
    assertEquals("beforeId == null",
        assertThrows(IllegalArgumentException.class, () -> factory.placeBeforeId("x", null)).getMessage());
    assertThrows(IllegalArgumentException.class, () -> factory.placeAtStartId(null));
    // The rejected calls added no nodes.
    assertEquals(4, memento.nodeCount());

    factory.dispose();
    assertNull(factory.getMemento());
    assertNull(parent.getData(SequenceConstraintFactory.MEMENTO_KEY));
    assertNull(memento.getData(ConstraintFactoryBase.sequenceKey));
    assertNull(memento.getData(ConstraintFactoryBase.nodeMapKey));
    assertTrue(sequence.isEmpty());
    // After dispose the call throws IllegalStateException, here ahead of any check of its null
    // arguments.
    assertThrows(IllegalStateException.class, () -> factory.placeBefore(null, null));
  }

  @Test
  void withoutParentTheMementoIsOnlyReachableThroughTheFactory() {
    SequenceConstraintFactoryImpl factory = new SequenceConstraintFactoryImpl(null);
    // A null parent is accepted; the memento still exists and only the factory can hand it out.
    assertNotNull(factory.getMemento());
    factory.dispose();
    assertThrows(IllegalStateException.class, () -> factory.placeAtEnd("x"));
  }
}
