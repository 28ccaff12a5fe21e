package app.anim;

/**
 * Accepts the selected bends of a view graph.
 */
class BendSelectionFilter extends NodeSelectionFilter {

    /**
     * Only the graph is passed; the selection test comes from NodeSelectionFilter.
     */
    BendSelectionFilter(Connection graph) {
        super(graph);
    }
}
