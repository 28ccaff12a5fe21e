package app.anim;

/**
 * An input event of a view.
 */
public interface ViewEvent {
}
