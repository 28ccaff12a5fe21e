package app.anim;

/**
 * Something a view paints besides the graph itself.
 */
public interface Drawable {
}
