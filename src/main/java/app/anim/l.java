package app.anim;

/**
 * The path calculator of a handler set (required).
 */
public interface l {
}
