package app.anim;

/**
 * Sets the view's interactive state for the duration of a step and restores it afterwards; the
 * one-argument constructor turns it off.
 */
final class StateRestoreAction implements EditStep {
    /**
     * view
     */
    private final DebugFlags view;

    /**
     * state applied while the step runs
     */
    private final boolean keepEnabled;

    /**
     * state saved before the step
     */
    private boolean savedState;

    StateRestoreAction (DebugFlags view) {
        this (view, false);
    }

    StateRestoreAction (DebugFlags view, boolean keepEnabled) {
        this.view = view;
        this.keepEnabled = keepEnabled;
    }

    /**
     * Saves the current state and applies the configured one.
     */
    public void before () {
        savedState = view.isInteractive ();
        view.setInteractive (keepEnabled);
    }

    /**
     * Restores the saved state.
     */
    public void after () {
        // Without a preceding before, this restores false.
        view.setInteractive (savedState);
        view.getGraph ().updateViews ();
    }
}
