package app.anim;

/**
 * An element of a view.
 */
public interface ViewElement {
}
