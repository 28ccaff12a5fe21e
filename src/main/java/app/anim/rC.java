package app.anim;

/**
 * The bend handler of a handler set (required).
 */
public interface rC {
}
