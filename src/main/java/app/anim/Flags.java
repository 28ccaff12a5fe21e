package app.anim;

/**
 * Flags of the library; active stays false.
 */
final class Flags {

    static boolean active;

    /**
     * The private constructor means this class is never made; it holds only static state.
     */
    private Flags() {
    }
}
