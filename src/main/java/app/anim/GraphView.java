package app.anim;

import javax.swing.JComponent;

/**
 * A view of a view graph, drawn on its canvas.
 */
public class GraphView {

  private final Connection graph;
  private final JComponent canvas;

  public GraphView( Connection graph, JComponent canvas ) {
    this.graph = graph;
    this.canvas = canvas;
    graph.addView( this );
  }

  public Connection getGraph() {
    return graph;
  }

  public JComponent getCanvas() {
    return canvas;
  }

  /** Redraws the canvas. */
  public void updateView() {
    canvas.repaint();
  }
}
