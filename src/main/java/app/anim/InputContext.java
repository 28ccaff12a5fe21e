package app.anim;

/**
 * The input context a hover target is updated in.
 */
public interface InputContext {
}
