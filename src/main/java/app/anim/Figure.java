package app.anim;

/**
 * A paintable part of a drawing, such as a shape or an image.
 */
public interface Figure extends Paintable {
}
