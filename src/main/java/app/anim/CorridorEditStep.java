package app.anim;

/**
 * Keeps an edge realizer's bends and enabled state from when the step was made: before() puts
 * them back (keeping the edited ones), after() puts the edited ones back again.
 */
class CorridorEditStep implements EditStep {

    private final Corridor corridor;
    private final Corridor beforeState;
    private Corridor afterState;

    CorridorEditStep(Corridor corridor, Corridor state) {
        this.corridor = corridor;
        this.beforeState = state;
    }

    public void before() {
        // The edited state is taken before restoring so that after() can put it back; after()
        // therefore needs before() to have run first.
        afterState = corridor.currentState();
        corridor.restoreState(beforeState);
    }

    public void after() {
        corridor.restoreState(afterState);
    }
}
