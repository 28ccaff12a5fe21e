package app.geometry;

/**
 * A position along the layering axis.
 */
public class Position {

  /**
   * Final: a position never changes once made.
   */
  public final double coordinate;

  public Position( double coordinate ) {
    this.coordinate = coordinate;
  }
}
