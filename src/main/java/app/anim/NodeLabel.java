package app.anim;

/**
 * The text a realizer shows on its node.
 */
public class NodeLabel {

  private String text = "";

  public String getText() {
    return text;
  }

  public void setText( String text ) {
    this.text = text;
  }
}
