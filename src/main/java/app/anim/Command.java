package app.anim;

/**
 * A command; execute answers whether it was done.
 */
interface Command {

    /**
     * Callers go by the result; false means the command was not done.
     */
    boolean execute();
}
