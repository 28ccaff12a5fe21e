package app.anim;

/**
 * The handler of a handler set that is installed on a view when the set is attached to it.
 */
public interface iN {

    /**
     * Called when the handler set is attached to this view.
     */
    void install(StyledView view);
}
