package app.anim;

/**
 * An element that a Visitor visits.
 */
public interface Element {
}
