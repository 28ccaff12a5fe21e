package app.anim;

/**
 * A step of an edit: before() runs before it (or undoes it), after() after it (or redoes it).
 */
interface EditStep {

    /**
     * after() may rely on state that before() kept, so the order of the calls matters.
     */
    void before();

    void after();
}
