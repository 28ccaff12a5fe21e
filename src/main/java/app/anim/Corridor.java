package app.anim;

/**
 * The edge realizer: how an edge of a view graph is drawn.
 */
public class Corridor {
}
