package app.anim;

import app.reflect.Candidate;
import app.reflect.Graph;

/**
 * Edits one edge; it listens to the edge's graph and stops once the edge is removed from it.
 */
class EdgeEditor {

  private final Graph graph;
  private final EdgeEventListener listener;
  private boolean editing = true;

  EdgeEditor( Candidate edge ) {
    graph = edge.getGraph();
    listener = new EdgeEventListener( this, edge );
    graph.addGraphListener( listener );
  }

  boolean isEditing() {
    return editing;
  }

  /** The edited edge is gone (type 5): the editor stops and leaves the graph. */
  static void edgeChanged( EdgeEditor editor ) {
    editor.editing = false;
    editor.graph.removeGraphListener( editor.listener );
  }
}
