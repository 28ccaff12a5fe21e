package app.anim;

/**
 * A kind of view handler; a handler set holds at most one handler of each kind.
 */
public interface kB {
}
