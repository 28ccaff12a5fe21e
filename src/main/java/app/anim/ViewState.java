package app.anim;

/**
 * The state of a view that a hover target updates.
 */
public interface ViewState {
}
