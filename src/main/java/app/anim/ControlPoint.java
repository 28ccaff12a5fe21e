package app.anim;

/**
 * A point an edge path runs through.
 */
public class ControlPoint {

  protected double x;
  protected double y;

  public ControlPoint( double x, double y ) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }
}
