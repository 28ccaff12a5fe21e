package app.anim;

/**
 * The path calculator of the default handler set.
 */
class DefaultPathCalculator implements l {
}
