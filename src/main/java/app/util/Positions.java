/*
 * Builds Position values from x and y through one static factory.
 */
package app.util;

import app.geom.Position;

/**
 * Makes positions.
 */
public final class Positions {

  private Positions() {
  }

  public static Position of( double x, double y ) {
    return new Position( x, y );
  }
}
