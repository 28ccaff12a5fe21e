/*
 * Tests the comparators used to order intervals, weighted items and ranked edges, and an iterator
 * over an array. Each test sorts or compares small hand-built values and checks the exact result.
 */
package layout.hierarchic.sequence;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Candidate;
import app.reflect.Graph;
import app.reflect.Node;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import org.junit.jupiter.api.Test;

class OrderingTest {

  private static Interval interval(int start, int end, int type) {
    return new Interval(start, end, (byte) type);
  }

  @Test
  void intervalsByTypeThenBounds() {
    Comparator c = new IntervalComparator();
    // The type decides first: type 3 precedes type 4 whatever the bounds.
    assertEquals(-1, c.compare(interval(5, 5, 3), interval(0, 9, 4)));
    // For type 0 the smaller end comes first: (2,5) before (1,8), and (1,2) before (3,4).
    assertEquals(-1, c.compare(interval(2, 5, 0), interval(1, 8, 0)));
    assertEquals(1, c.compare(interval(1, 8, 0), interval(2, 5, 0)));
    assertEquals(-1, c.compare(interval(1, 2, 0), interval(3, 4, 0)));
    assertEquals(-1, c.compare(interval(1, 3, 1), interval(2, 4, 1)));
    // Type 2 reverses type 1: here (2,4) comes before (1,3).
    assertEquals(-1, c.compare(interval(2, 4, 2), interval(1, 3, 2)));
    assertEquals(-1, c.compare(interval(1, 9, 3), interval(2, 5, 3)));
    assertEquals(1, c.compare(interval(1, 2, 3), interval(3, 4, 3)));
    assertEquals(-1, c.compare(interval(1, 5, 3), interval(2, 9, 3)));
    assertEquals(0, c.compare(interval(1, 5, 3), interval(1, 5, 3)));
  }

  @Test
  void weightsDescending() {
    Comparator c = new WeightComparator();
    WeightedItem light = () -> 1;
    WeightedItem heavy = () -> 3;
    WeightedItem nan = () -> Double.NaN;
    ArrayList items = new ArrayList(Arrays.asList(light, heavy));
    items.sort(c);
    // Heavier items come first.
    assertEquals(Arrays.asList(heavy, light), items);
    // A NaN weight gives 0, equal, against heavy.
    assertEquals(0, c.compare(nan, heavy));
  }

  @Test
  void ranksAscendingWithUnrankedLast() {
    Graph graph = new Graph();
    Node a = graph.createNode();
    Candidate[] edges = {graph.createEdge(a, a), graph.createEdge(a, a), graph.createEdge(a, a), graph.createEdge(a, a)};
    ArrayList sorted = new ArrayList(Arrays.asList(edges));
    sorted.sort(new RankComparator(new int[] {0, 5, -1, 2}));
    assertEquals(Arrays.asList(edges[3], edges[1], edges[0], edges[2]), sorted);
  }

  @Test
  void arrayIteratorSeesLaterWritesAndEnds() {
    Object[] elements = {"a", "b"};
    Iterator it = new ArrayIterator(elements);
    assertEquals("a", it.next());
    // The iterator reads the array as it is, so a write after creation shows up on the next call.
    elements[1] = "c";
    assertEquals("c", it.next());
    assertFalse(it.hasNext());
    assertThrows(NoSuchElementException.class, it::next);
    // Past the end next throws, and remove is rejected.
    assertThrows(UnsupportedOperationException.class, it::remove);
  }
}
