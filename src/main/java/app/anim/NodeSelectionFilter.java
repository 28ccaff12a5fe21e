package app.anim;

import app.util.Filter;

/**
 * Accepts the selected nodes (or other items) of a view graph.
 */
class NodeSelectionFilter implements Filter {

    private final Connection graph;

    NodeSelectionFilter(Connection graph) {
        this.graph = graph;
    }

    /**
     * Accepts whatever the graph reports as selected; the object's type is not checked here.
     */
    public boolean accept(Object node) {
        return graph.isSelected(node);
    }
}
