package app.anim;

import app.reflect.Candidate;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * The edge realizer: the path an edge of a view graph takes from the port at its source node
 * through its bends to the port at its target node.
 */
public class Corridor implements S.style.EdgeInfo, S.style.EdgeStyle {

  Candidate edge;
  private final ArrayList bends = new ArrayList();
  private final NodePort sourcePort = new NodePort();
  private final NodePort targetPort = new NodePort();
  private boolean enabled = true;

  /** A new edge realizer like this one, with copies of its bends, bound to no edge. */
  public Corridor copy() {
    Corridor copy = new Corridor();
    for ( Object bend : bends ) {
      copy.addBend( ( (Bend) bend ).getX(), ( (Bend) bend ).getY() );
    }
    copy.enabled = enabled;
    return copy;
  }

  /** The edge this realizer draws. */
  public Candidate getCandidate() {
    return edge;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled( boolean enabled ) {
    this.enabled = enabled;
  }

  /** Appends a bend at the end of the path, before the target port. */
  public Bend addBend( double x, double y ) {
    Bend bend = new Bend( x, y );
    bends.add( bend );
    return bend;
  }

  public BendCursor bends() {
    return new BendCursor( bends );
  }

  public int bendCount() {
    return bends.size();
  }

  /** The port at the source end. */
  public NodePort getPorts() {
    return sourcePort;
  }

  public NodeShape getSourceShape() {
    return shapeOf( edge.source() );
  }

  public NodeShape getTargetShape() {
    return shapeOf( edge.target() );
  }

  private NodeShape shapeOf( app.reflect.Node node ) {
    return ( (Connection) edge.getGraph() ).getRealizer( node );
  }

  public Point2D getSourcePoint() {
    NodeShape shape = getSourceShape();
    return new Point2D.Double( sourcePort.getX( shape ), sourcePort.getY( shape ) );
  }

  public Point2D getTargetPoint() {
    NodeShape shape = getTargetShape();
    return new Point2D.Double( targetPort.getX( shape ), targetPort.getY( shape ) );
  }

  /** Grows the rectangle to hold the path's end points and bends. */
  public void unionBounds( Rectangle r ) {
    add( r, getSourcePoint().getX(), getSourcePoint().getY() );
    for ( Object bend : bends ) {
      add( r, ( (Bend) bend ).getX(), ( (Bend) bend ).getY() );
    }
    add( r, getTargetPoint().getX(), getTargetPoint().getY() );
  }

  private static void add( Rectangle r, double x, double y ) {
    r.add( (int) Math.floor( x ), (int) Math.floor( y ) );
  }
}
