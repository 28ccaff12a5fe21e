package app.util;

/**
 * Three-way comparisons of primitive values: negative, zero or positive.
 */
public final class Comparisons {

  private Comparisons() {
  }

  public static int compare( byte b1, byte b2 ) {
    return Byte.compare( b1, b2 );
  }

  public static int compare( int i1, int i2 ) {
    return Integer.compare( i1, i2 );
  }

  /**
   * Double.compare puts NaN above every value and -0.0 below 0.0, unlike the < operator.
   */
  public static int compare( double d1, double d2 ) {
    return Double.compare( d1, d2 );
  }
}
