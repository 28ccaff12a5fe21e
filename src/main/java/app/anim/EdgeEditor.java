package app.anim;

import app.reflect.Candidate;
import app.reflect.Graph;

/**
 * Edits one edge; it listens to the edge's graph until the edge is removed from it.
 */
class EdgeEditor {

    private final Graph graph;
    private final EdgeEventListener listener;

    EdgeEditor(Candidate edge) {
        graph = edge.getGraph();
        listener = new EdgeEventListener(this, edge);
        // From here until edgeChanged runs, the graph keeps this editor reachable through the
        // listener.
        graph.addGraphListener(listener);
    }

    /** The edited edge is gone (type 5): the editor stops listening to the graph. */
    static void edgeChanged(EdgeEditor editor) {
        editor.graph.removeGraphListener(editor.listener);
    }
}
