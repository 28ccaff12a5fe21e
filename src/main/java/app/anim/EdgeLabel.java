package app.anim;

/**
 * A label on an edge.
 */
public class EdgeLabel extends NodeLabel {
}
