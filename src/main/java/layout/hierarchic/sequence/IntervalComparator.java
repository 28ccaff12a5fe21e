/*
 * Orders Interval objects first by the byte from type(), smaller first, and within one type by a
 * rule chosen per type value that looks at nesting and at the relative position of start and end.
 * Any pair the type rule leaves undecided, including any type outside 0 to 3, falls back to
 * ascending start, then ascending end.
 */
package layout.hierarchic.sequence;

import app.util.Comparisons;
import app.util.Constants;
import java.util.Comparator;

/**
 * Compares intervals, first by their type and then by their bounds.
 */
class IntervalComparator
        implements Comparator, Constants {

  IntervalComparator() {
  }


  public int compare( Object interval1, Object interval2 ) {
    Interval c1 = (Interval) interval1;
    Interval c2 = (Interval) interval2;
    byte b1 = c1.type();
    byte b2 = c2.type();
    if ( b1 != b2 ) {
      return Comparisons.compare( b1, b2 );
    }
    switch ( b1 ) {
      case 0:
        // Type 0: a strictly nested interval sorts before its container, e.g. [2,5] before [1,8];
        // otherwise c1 sorts first only if it ends before c2 starts.
        if ( c1.start > c2.start && c1.end < c2.end ) {
          return -1;
        }
        if ( c1.start <= c2.start && c1.end >= c2.end ) {
          return 1;
        }
        if ( c1.end < c2.start ) {
          return -1;
        }
        if ( c1.end >= c2.start ) {
          return 1;
        }
        break;
      case 1:
        if ( c1.start < c2.start && c1.end < c2.end ) {
          return -1;
        }
        if ( c1.start >= c2.start && c1.end >= c2.end ) {
          return 1;
        }
        if ( c1.start == c2.start ) {
          return c1.end < c2.end ? -1 : 1;
        }
        if ( c1.end == c2.end ) {
          return c1.start < c2.start ? -1 : 1;
        }
        // Reached only when one interval nests in the other: the nested one sorts first, e.g.
        // [2,5] before [1,9].
        return c1.start >= c2.start ? -1 : 1;
      case 2:
        if ( c1.start > c2.start && c1.end > c2.end ) {
          return -1;
        }
        if ( c1.start <= c2.start && c1.end <= c2.end ) {
          return 1;
        }
        if ( c1.start == c2.start ) {
          return c1.end > c2.end ? -1 : 1;
        }
        if ( c1.end == c2.end ) {
          return c1.start > c2.start ? -1 : 1;
        }
        // Mirror of type 1: here the enclosing interval sorts first.
        return c1.start <= c2.start ? -1 : 1;
      case 3:
        // Type 3: container before nested, and an interval lying wholly after the other sorts
        // first; overlaps fall through to the bounds.
        if ( c1.start < c2.start && c1.end > c2.end ) {
          return -1;
        }
        if ( c1.start > c2.start && c1.end < c2.end ) {
          return 1;
        }
        if ( c1.end < c2.start ) {
          return 1;
        }
        if ( c2.end < c1.start ) {
          return -1;
        }
        break;
      default:
        break;
    }
    int a = Comparisons.compare( c1.start, c2.start );
    if ( a == 0 ) {
      int b = Comparisons.compare( c1.end, c2.end );
      if ( b == 0 ) {
        return -Comparisons.compare( c1.start, c2.start );
      }
      return b;
    }
    return a;
  }

}
