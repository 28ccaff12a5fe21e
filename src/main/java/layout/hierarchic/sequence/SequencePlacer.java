/*
 * Turns a chain of positioned points into layer constraints for the band between lowerBound and
 * upperBound, and later places nodes at positions derived from them. The constructor walks the
 * candidates once, comparing each point with its predecessor to detect steps that enter, leave or
 * jump across the band, and stores the constraints in results while counting those with exactly
 * one of the aligned and start flags (sideCount) and those with both (doubleCount). Same-package
 * callers then use assignLevelsFor, which picks a pool of constraints by those counts and consumes
 * entries as it places the previous, next and current node through the host context.
 */
package layout.hierarchic.sequence;

import app.geometry.Position;
import app.layout.LayoutContext;
import app.reflect.Candidate;
import app.reflect.Node;
import app.reflect.PathList;
import app.reflect.PathNode;
import java.util.HashSet;

class SequencePlacer {

  // host context
  private final LayoutContext context;

  /**
   * Band limits and spacing feed both the crossing tests in the constructor and
   * LayerConstraint.positionOf when a constraint is turned into a coordinate.
   */
  private final double lowerBound;
  private final double upperBound;
  private final double spacing;

  // all constraints
  private PathList results;
  // number of constraints with exactly one of the aligned / start flags
  private int sideCount;
  // number of constraints with both flags set
  private int doubleCount;


  SequencePlacer(
          LayoutContext context, PathList candidates,
          double lowerBound, double upperBound, double spacing ) {
    this.context = context;
    this.lowerBound = lowerBound;
    this.upperBound = upperBound;
    this.spacing = spacing;
    this.sideCount = 0;
    this.doubleCount = 0;

    computeSequenceConstraints( candidates );
  }

  private int getResultCount() {
    return results.size();
  }


  /**
   * firstPositioned holds the previous point and thisNode the current one; each pair falls into at
   * most one branch, tested in order. The bound tests differ in strictness, so a point exactly on
   * a bound may count as inside for one branch and not for another.
   */
  private void computeSequenceConstraints( PathList candidates ) {
    results = new PathList();

    if ( !candidates.isEmpty() ) {

      Position firstPositioned = (Position) candidates.firstNode().value();
      LayerConstraint lastConstraint = null;

      PathList crossings = new PathList();
      if ( firstPositioned.coordinate > lowerBound && firstPositioned.coordinate < upperBound ) {
        crossings.add( firstPositioned );
      }

      HashSet unplaceable = new HashSet();
      for ( PathNode node = candidates.firstNode().next();
            node != null; node = node.next() ) {
        Position thisNode = (Position) node.value();

        if ( firstPositioned.coordinate < lowerBound
             && thisNode.coordinate > lowerBound && thisNode.coordinate <= upperBound ) {
          // chain enters the range across the lower bound
          crossings.add( thisNode );
          // Whenever lastConstraint is non-null it is the last entry in results, since every
          // branch that adds entries either sets it to the newest one or clears it;
          // retractConstraint relies on this when it removes the last entry.
          if ( lastConstraint != null && !LayerConstraint.startOf( lastConstraint ) && LayerConstraint.alignedOf( lastConstraint ) ) {
            retractConstraint( LayerConstraint.upperOf( lastConstraint ), firstPositioned, crossings, unplaceable, true, true, true );
            lastConstraint = null;
          } else {
            lastConstraint = createConstraint( firstPositioned, thisNode, null, true, false, unplaceable );
          }
        } else if ( thisNode.coordinate < lowerBound && firstPositioned.coordinate > lowerBound && firstPositioned.coordinate <= upperBound ) {
          // chain leaves the range across the lower bound
          if ( lastConstraint != null && !LayerConstraint.startOf( lastConstraint ) && LayerConstraint.alignedOf( lastConstraint ) ) {
            // Example with bounds 0 and 10 and points -5, 3, -2: the step -5 to 3 makes an aligned
            // constraint with ends -5 and 3 and crossings [3]; the step 3 to -2 lands here,
            // removes it and creates one from -2 to -5 through [3] with both flags, so sideCount
            // returns to 0 and doubleCount becomes 1.
            retractConstraint( LayerConstraint.upperOf( lastConstraint ), thisNode, crossings, unplaceable, true, true, true );
            lastConstraint = null;
          } else {
            // Before a new constraint is opened, the most recent crossing is dropped and the rest,
            // if not yet held by a constraint, are bundled as one flagless constraint.
            if ( !crossings.isEmpty() ) {
              // remove last node from crossing set
              crossings.removeNode( crossings.lastNode() );
              addUnplacedConstraints( crossings, unplaceable );
              crossings.clear();
            }
            lastConstraint = createConstraint( thisNode, firstPositioned, null, true, false, unplaceable );
          }
        } else if ( firstPositioned.coordinate > upperBound && thisNode.coordinate >= lowerBound && thisNode.coordinate < upperBound ) {
          // chain enters the range across the upper bound
          crossings.add( thisNode );
          // Mirror of the lower-bound case: a constraint with start set and aligned clear, made
          // when the chain crossed the upper bound, is replaced by a both-flag constraint through
          // the crossings, kept in their current order because above is false.
          if ( lastConstraint != null && LayerConstraint.startOf( lastConstraint ) && !LayerConstraint.alignedOf( lastConstraint ) ) {
            // fix last constraint
            retractConstraint( firstPositioned, LayerConstraint.lowerOf( lastConstraint ), crossings, unplaceable, true, true, false );
            lastConstraint = null;
          } else {
            lastConstraint = createConstraint( thisNode, firstPositioned, null, false, true, unplaceable );
          }
        } else if ( thisNode.coordinate > upperBound
                    && firstPositioned.coordinate >= lowerBound && firstPositioned.coordinate < upperBound ) {
          // chain leaves the range across the upper bound
          if ( lastConstraint != null && LayerConstraint.startOf( lastConstraint ) && !LayerConstraint.alignedOf( lastConstraint ) ) {
            retractConstraint( thisNode, LayerConstraint.lowerOf( lastConstraint ), crossings, unplaceable, true, true, false );
            lastConstraint = null;
          } else {
            if ( !crossings.isEmpty() ) {
              // remove last node
              crossings.removeNode( crossings.lastNode() );
              addUnplacedConstraints( crossings, unplaceable );
              crossings.clear();
            }
            lastConstraint = createConstraint( firstPositioned, thisNode, null, false, true, unplaceable );
          }
        } else if ( firstPositioned.coordinate < lowerBound && thisNode.coordinate > upperBound ) {
          // chain crosses the whole range
          createConstraint( firstPositioned, thisNode, null, true, true, unplaceable );
          lastConstraint = null;
        } else if ( firstPositioned.coordinate > upperBound && thisNode.coordinate < lowerBound ) {
          // chain crosses the whole range in the other direction
          createConstraint( thisNode, firstPositioned, null, true, true, unplaceable );
          lastConstraint = null;
        } else if ( thisNode.coordinate > lowerBound && thisNode.coordinate < upperBound ) {
          // add node as possible crossing
          crossings.add( thisNode );
        }

        firstPositioned = thisNode;
      }

      if ( !crossings.isEmpty() ) {
        // add all remaining crossings as unplaceables
        addUnplacedConstraints( crossings, unplaceable );
      }

    }
  }

  /**
   * Only crossings not already named by some constraint are bundled; if all are, nothing is added.
   * createConstraint then records the bundled ones, so they are never bundled twice.
   */
  private void addUnplacedConstraints( PathList crossings, HashSet unplaceable ) {
    // collect the crossings that have no constraint yet
    PathList unp = new PathList();
    for ( int i = 0; i < crossings.size(); i++ ) {
      Position node = (Position) crossings.get( i );
      if ( !unplaceable.contains( node ) ) {
        unp.add( node );
      }
    }
    if ( !unp.isEmpty() ) {
      createConstraint( null, null, unp, false, false, unplaceable );
    }
  }

  /**
   * Replaces the last result, which is the one-flag lastConstraint, hence the sideCount decrement;
   * the new constraint swaps the two end positions, takes the crossings as its path, reversed
   * first when above is true, and the crossings list is cleared afterwards.
   */
  private void retractConstraint( Position lowerPos, Position upperPos,
                                  PathList crossings, HashSet unplaceable,
                                  boolean aligned, boolean start, boolean above ) {
    // remove the last constraint
    results.removeNode( results.lastNode() );
    sideCount--;

    // create new constraint reversing crossing direction
    if ( above ) {
      crossings.reverse();
    }
    createConstraint( upperPos, lowerPos,
                      crossings, aligned, start, unplaceable );
    crossings.clear();
  }

  /**
   * Adds a new constraint.
   */
  private LayerConstraint createConstraint( Position upper, Position lower, PathList through, boolean aligned, boolean start, HashSet unplaceable ) {
    LayerConstraint result = new LayerConstraint( upper, lower, through, aligned, start );
    results.add( result );
    // note that these nodes now have a constraint
    if ( upper != null ) {
      unplaceable.add( upper );
    }
    if ( lower != null ) {
      unplaceable.add( lower );
    }
    if ( through != null && !through.isEmpty() ) {
      for ( int i = 0; i < through.size(); i++ ) {
        unplaceable.add( (Position) through.get( i ) );
      }
    }
    // Both flags increment doubleCount, exactly one increments sideCount, and none leaves both
    // counters unchanged.
    if ( start && aligned ) {
      doubleCount++;
      return result;
    }
    if ( start || aligned ) {
      sideCount++;
    }
    return result;
  }

  private PathList selectConstraints( int fromLayer, boolean dualNodesAllowed ) {
    PathList result = null;
    // Example with fromLayer 2, doubleCount 1 and sideCount 3: the first test fails since 1 < 2,
    // the second passes since 4 >= 2, so the pool is every constraint with at least one flag. In
    // the last branch the pool is results itself, so entries assignLevels removes are gone from
    // results too.
    if ( dualNodesAllowed && doubleCount >= fromLayer ) {
      // only constraints with both flags
      result = new PathList();
      for ( PathNode p = results.firstNode(); p != null; p = p.next() ) {
        if ( LayerConstraint.spansBoth( (LayerConstraint) p.value() ) ) {
          result.add( p.value() );
        }
      }
    } else if ( doubleCount + sideCount >= fromLayer ) {
      // constraints with at least one flag
      result = new PathList();
      for ( PathNode p = results.firstNode(); p != null; p = p.next() ) {
        LayerConstraint tmp = (LayerConstraint) p.value();
        if ( LayerConstraint.startOf( tmp ) || LayerConstraint.alignedOf( tmp ) ) {
          result.add( tmp );
        }
      }
    } else {
      result = results;
    }
    return result;
  }

  private void assignLevels( Node prev, Node current, Node next,
                             HashSet unplaceable,
                             Candidate ca, int fromLayer, boolean dualNodesAllowed ) {

    // The dual-node choice passed here is true only when current is the sole node given; the
    // dualNodesAllowed parameter only gates step 1.
    PathList constraints = selectConstraints( fromLayer,
                                              current != null && prev == null && next == null );

    // nodes that are absent count as already placed
    boolean prevLayer = (prev == null);
    boolean nextLayer = (next == null);
    boolean curLayer = (current == null);

    // 1) place nodes whose partner is not yet placed as close as possible to it
    if ( dualNodesAllowed && constraints.size() > fromLayer ) {
      Node caStart = ca.source();
      Node caEnd = ca.target();
      if ( prev != null && prev.firstEdge() != null ) {
        Node partner = prev.firstEdge().source();
        if ( partner != caStart &&
             partner != caEnd &&
             !unplaceable.contains( partner ) ) {
          prevLayer = true;
          placeAtBestPosition( prev, unplaceable, constraints,
                               context.positionOf( partner ) );
        }
      }
      if ( next != null && next.firstEdge() != null ) {
        Node partner = next.firstEdge().source();
        if ( partner != caStart &&
             partner != caEnd &&
             !unplaceable.contains( partner ) ) {
          nextLayer = true;
          placeAtBestPosition( next, unplaceable, constraints,
                               context.positionOf( partner ) );
        }
      }
      if ( current != null && current.firstEdge() != null ) {
        Node partner = current.firstEdge().source();
        if ( partner != caStart &&
             partner != caEnd &&
             !unplaceable.contains( partner ) ) {
          curLayer = true;
          placeAtBestPosition( current, unplaceable, constraints,
                               context.positionOf( partner ) );
        }
      }
    }

    // 2) place preceding and succeeding nodes at the first / last constraint
    if ( !prevLayer ) {
      // prev takes the first remaining constraint and next the last, each removed so current
      // cannot reuse it; these calls need enough constraints left in the pool.
      placeAtConstraint( prev, unplaceable, (LayerConstraint) constraints.first() );
      constraints.removeNode( constraints.firstNode() );
    }
    if ( !nextLayer ) {
      placeAtConstraint( next, unplaceable, (LayerConstraint) constraints.last() );
      constraints.removeNode( constraints.lastNode() );
    }

    // 3) place current node
    if ( !curLayer ) {
      // With only prev given, current takes the first remaining entry, which after step 2 follows
      // prev's; with only next given, the last; otherwise the middle one at index size / 2, e.g.
      // index 2 of 5 or of 4.
      if ( prev != null && next == null ) {
        placeAtConstraint( current, unplaceable, (LayerConstraint) constraints.first() );
      } else {
        if ( prev == null && next != null ) {
          placeAtConstraint( current, unplaceable, (LayerConstraint) constraints.last() );
        } else {
          placeAtConstraint( current, unplaceable,
                             (LayerConstraint) constraints.get( constraints.size() / 2 ) );
        }
      }
    }

  }

  /**
   * Linear scan for the constraint whose derived position lies closest to preferredPos; the strict
   * comparison keeps the earliest on ties and an exact match ends the scan. E.g. preferred 12 with
   * positions 5, 10, 14 gives differences 7, 2, 2 and picks 10. The chosen entry is removed so no
   * later node takes it.
   */
  private void placeAtBestPosition( Node current,
                                    HashSet unplaceable,
                                    PathList constraints,
                                    double preferredPos ) {
    double bestDiff = Double.MAX_VALUE;
    double nextY = Double.MAX_VALUE;
    PathNode best = null;
    for ( PathNode p = constraints.firstNode(); p != null; p = p.next() ) {
      double y = LayerConstraint.positionOf( (LayerConstraint) p.value(),
                       lowerBound, upperBound, spacing );
      double diff = Math.abs( preferredPos - y );
      if ( diff < bestDiff ) {
        bestDiff = diff;
        best = p;
        nextY = y;
        if ( bestDiff == 0 ) {
          break;
        }
      }
    }
    constraints.removeNode( best );
    // place current at best position
    context.place( current, nextY, spacing );
    Placements.update( context, unplaceable,
                       current, current.firstEdge(), nextY );
  }

  private void placeAtConstraint( Node current, HashSet unplaceable, LayerConstraint c ) {
    double nextY = LayerConstraint.positionOf( c, lowerBound, upperBound, spacing );

    // place node accordingly
    context.place( current, nextY, spacing );
    // update unplaceables
    Placements.update( context, unplaceable,
                       current, current.firstEdge(), nextY );
  }


  // package access to private members
  static int countResults( SequencePlacer that ) {
    // Counts the entries left in results, which drop when assignLevels consumes from the
    // unfiltered pool.
    return that.getResultCount();
  }

  /**
   * Static bridge so same-package code can run assignLevels; the constraints already exist because
   * the constructor builds them.
   */
  static void assignLevelsFor( SequencePlacer placer,
                               Node prev, Node current, Node next,
                               HashSet unplaceable,
                               Candidate ca, int fromLayer, boolean dualNodesAllowed ) {
    placer.assignLevels( prev, current, next,
                         unplaceable,
                         ca, fromLayer, dualNodesAllowed );
  }

}
