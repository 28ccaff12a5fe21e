package app.anim;

/**
 * The bend handler of the default handler set.
 */
class DefaultBendHandler implements rC {
}
