package app.layout;

import app.reflect.Node;
import java.util.HashMap;

/**
 * Keeps the position each node is placed at along the layering axis.
 */
public class LayoutContext {

  /**
   * Nodes are keyed by identity, since Node does not override equals.
   */
  private final HashMap positions = new HashMap();

  /** Places the node at coordinate y; spacing is the distance the layout keeps around it. */
  public void place( Node node, double y, double spacing ) {
    // Placing a node again replaces its earlier coordinate.
    positions.put( node, Double.valueOf( y ) );
  }

  /** The node's coordinate; NaN for a node that was never placed. */
  public double positionOf( Node node ) {
    // NaN compares false with everything, so callers should test it with Double.isNaN.
    Double y = (Double) positions.get( node );
    return y == null ? Double.NaN : y.doubleValue();
  }
}
