package app.anim;

/**
 * An action that an ActionHandler applies to a view.
 */
public interface ViewAction {
}
