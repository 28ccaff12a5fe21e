package app.anim;

/**
 * Told when an item of a view graph is selected or unselected.
 */
public interface GraphSelectionListener {

    /**
     * The item is whatever in the given graph had its selection changed.
     */
    void selectionChanged(Connection graph, Object item);
}
