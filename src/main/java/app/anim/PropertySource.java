package app.anim;

/**
 * An object whose property changes are told as ValueChangeEvents.
 */
public interface PropertySource {
}
