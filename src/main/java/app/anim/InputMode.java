package app.anim;

/**
 * Handles the mouse events of the view it is added to (GraphView.addInputMode).
 */
public abstract class InputMode {

    private GraphView view;

    void setView(GraphView view) {
        this.view = view;
    }

    public abstract void handleMouseEvent(ViewMouseEvent event);

    /** Unselects everything in the graph of the view. */
    protected void clearSelection() {
        // A mode not yet added to a view has no view, and clearing is then skipped.
        if (view != null) {
            view.getGraph().unselectAll();
        }
    }
}
