package app.anim;

/**
 * Keeps a node realizer's interactive state from when the step was made: before() puts it back
 * (keeping the edited one), after() puts the edited one back again.
 */
class ViewEditStep implements EditStep {

    private final DebugFlags view;
    private final boolean beforeState;
    private boolean afterState;

    ViewEditStep(DebugFlags view, boolean interactive) {
        this.view = view;
        this.beforeState = interactive;
    }

    public void before() {
        // Records the edited state before restoring the old one, so after() needs a preceding
        // before(); without one it sets false.
        afterState = view.isInteractive();
        view.setInteractive(beforeState);
    }

    public void after() {
        view.setInteractive(afterState);
    }
}
