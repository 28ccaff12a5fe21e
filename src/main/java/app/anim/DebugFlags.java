package app.anim;

import app.reflect.Node;

/**
 * The node realizer: how a node of a view graph is drawn, with its label.
 */
public class DebugFlags {

  Node node;
  private NodeLabel label = new NodeLabel();

  /** The node this realizer draws, or null while it draws none. */
  public Node getNode() {
    return node;
  }

  public NodeLabel getLabel() {
    return label;
  }

  /** A new realizer like this one, bound to no node. */
  public DebugFlags copy() {
    DebugFlags copy = new DebugFlags();
    copy.label.setText( label.getText() );
    return copy;
  }
}
