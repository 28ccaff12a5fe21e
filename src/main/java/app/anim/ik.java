package app.anim;

/**
 * A kind of port configuration part; a port configuration holds at most one part of each kind.
 */
public interface ik {
}
