package app.anim;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;

/**
 * A view of a view graph, drawn on its canvas.
 */
public class GraphView {

    private final Connection graph;
    private final JComponent canvas;

    public GraphView(Connection graph, JComponent canvas) {
        this.graph = graph;
        this.canvas = canvas;
        graph.addView(this);
    }

    public Connection getGraph() {
        return graph;
    }

    public JComponent getCanvas() {
        return canvas;
    }

    /** Hands the mouse events of the canvas, in graph coordinates, to the input mode. */
    public void addInputMode(InputMode mode) {
        mode.setView(this);
        canvas.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                mode.handleMouseEvent(new ViewMouseEvent(e.getID(), e.getX(), e.getY()));
            }

            public void mousePressed(MouseEvent e) {
                mode.handleMouseEvent(new ViewMouseEvent(e.getID(), e.getX(), e.getY()));
            }
        });
    }

    /** Redraws the canvas. */
    public void updateView() {
        canvas.repaint();
    }
}
