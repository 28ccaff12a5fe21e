package layout.hierarchic.sequence;

import app.geometry.Position;
import app.reflect.PathList;

/**
 * A step of a position chain measured against a range: the position above and below it, the
 * positions passed inside the range, and whether it crosses the lower bound (aligned) or the upper
 * bound (start).
 */
final class LayerConstraint {

  private final Position upper;
  private final Position lower;
  private final PathList through;
  private final boolean aligned;
  private final boolean start;

  LayerConstraint( Position upper, Position lower, PathList through, boolean aligned, boolean start ) {
    this.upper = upper;
    this.lower = lower;
    this.through = through;
    this.aligned = aligned;
    this.start = start;
  }

  static boolean alignedOf( LayerConstraint c ) {
    return c.aligned;
  }

  static boolean startOf( LayerConstraint c ) {
    return c.start;
  }

  /**
   * True only when both flags hold; positionOf then ignores the passed positions.
   */
  static boolean spansBoth( LayerConstraint c ) {
    return c.aligned && c.start;
  }

  static Position upperOf( LayerConstraint c ) {
    return c.upper;
  }

  static Position lowerOf( LayerConstraint c ) {
    return c.lower;
  }

  /**
   * Where a node for the constraint goes: the middle of the range when it crosses both bounds,
   * one spacing inside the bound it crosses, else the mean of the positions it passes.
   */
  static double positionOf( LayerConstraint c, double lowerBound, double upperBound, double spacing ) {
    // Both flags are tested before either alone; the other order would put a spanning node one
    // spacing inside the lower bound.
    if ( c.aligned && c.start ) {
      // Bounds 10 and 30 give 20.
      return ( lowerBound + upperBound ) / 2;
    }
    if ( c.aligned ) {
      // Lower bound 10 and spacing 5 give 15.
      return lowerBound + spacing;
    }
    if ( c.start ) {
      // Upper bound 30 and spacing 5 give 25.
      return upperBound - spacing;
    }
    // Passed positions 4, 8 and 12 give 8.
    double sum = 0;
    for ( int i = 0; i < c.through.size(); i++ ) {
      sum += ( (Position) c.through.get( i ) ).coordinate;
    }
    return sum / c.through.size();
  }
}
