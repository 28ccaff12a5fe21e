/*
 * Orders Candidates by ranks[index()] ascending; a rank of zero or below sorts after every
 * positive rank and ties with other such ranks, so a stable sort keeps their input order.
 */
package layout.hierarchic.sequence;

import app.reflect.Candidate;
import app.util.Comparisons;
import java.util.Comparator;

/**
 * Used to sort Candidates according to their ranks.
 */
final class RankComparator
        implements Comparator {

  final int[] ranks;

  RankComparator( final int[] ranks ) {
    this.ranks = ranks;
  }

  public int compare( final Object c1, final Object c2 ) {
    int r1 = ranks[( (Candidate) c1 ).index()];
    int r2 = ranks[( (Candidate) c2 ).index()];
    if ( r1 <= 0 ) {
      //keep order
      return r2 <= 0 ? 0 : 1;
    } else {
      if ( r2 <= 0 ) {
        return -1;
      }
      return Comparisons.compare( r1, r2 );
    }
  }
}
