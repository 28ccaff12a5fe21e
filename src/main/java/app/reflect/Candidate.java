package app.reflect;

/**
 * An edge of a Graph, from its source node to its target node.
 */
public class Candidate extends GraphElement {

  private final Node source;
  private final Node target;

  Candidate( Node source, Node target ) {
    super( source.getGraph() );
    this.source = source;
    this.target = target;
  }

  public Node source() {
    return source;
  }

  public Node target() {
    return target;
  }
}
