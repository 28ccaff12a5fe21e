package layout.hierarchic.sequence;

import java.util.Comparator;

/**
 * Sorts WeightedItem objects in descending order of their weight value.
 */
final class WeightComparator
        implements Comparator {

  WeightComparator() {
  }

  /**
   * Higher weight sorts first. Equal weights, and any comparison involving NaN, return 0.
   */
  public int compare( final Object e1, final Object e2 ) {
    WeightedItem c1 = (WeightedItem) e1;
    WeightedItem c2 = (WeightedItem) e2;
    if ( c1.weight() > c2.weight() ) {
      return -1;
    }
    if ( c1.weight() < c2.weight() ) {
      return 1;
    }
    return 0;
  }
}
