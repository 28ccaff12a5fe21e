package app.anim;

import app.reflect.NodeCursor;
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
        // a mouse event goes to the input mode that the a8 part of the realizer under it hands out
        addInputMode(new InputMode() {
            public void handleMouseEvent(ViewMouseEvent event) {
                InputMode hit = null;
                // Every node is asked. When several realizers give a mode at the point, the one
                // from the last node in cursor order wins.
                for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
                    DebugFlags realizer = graph.getRealizer(nc.node());
                    // A realizer that is not a ConfigurableRealizer, or whose configuration has no
                    // a8 part, gives no mode.
                    a8 part = realizer instanceof ConfigurableRealizer
                            ? ((ConfigurableRealizer) realizer).nodeConfig.a8Impl : null;
                    InputMode mode = part == null ? null
                            : part.inputModeAt(realizer, GraphView.this, event.getX(), event.getY());
                    hit = mode == null ? hit : mode;
                }
                // With no mode hit, the event is dropped. The found mode is bound to this view
                // before it gets the event, because clearSelection needs the view.
                if (hit != null) {
                    hit.setView(GraphView.this);
                    hit.handleMouseEvent(event);
                }
            }
        });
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
        // Only clicks and presses are passed on; releases, drags and moves are not. Each added
        // mode gets its own listener, so every added mode sees each event.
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
