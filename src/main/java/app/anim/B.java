package app.anim;

/**
 * A kind of realizer configuration part; a configuration holds at most one part of each kind.
 */
public interface B {
}
