package app.anim;

import java.awt.BorderLayout;
import java.awt.Point;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * A canvas with scroll bars that move its view point.
 */
public class ScrollView extends JPanel {

    /** A canvas showing the area from its view point on. */
    public static class Canvas extends JComponent {

        /**
         * setViewPoint moves this without repainting; updateView is what repaints.
         */
        final Point viewPoint = new Point();

        public void setViewPoint(int x, int y) {
            viewPoint.setLocation(x, y);
        }

        /** Redraws the canvas. */
        public void updateView() {
            repaint();
        }
    }

    private final Canvas canvas;
    /**
     * Value 0, extent 100, range -1000 to 1000: setValue clamps to -1000..900, since value plus
     * extent may not pass the maximum.
     */
    private final JScrollBar horizontalBar = new JScrollBar(JScrollBar.HORIZONTAL, 0, 100, -1000, 1000);
    private final JScrollBar verticalBar = new JScrollBar(JScrollBar.VERTICAL, 0, 100, -1000, 1000);
    /**
     * True only while updateScrollBars sets the bars; isUpdating hands it to the bar listener.
     */
    private boolean updating;

    public ScrollView(Canvas canvas) {
        super(new BorderLayout());
        this.canvas = canvas;
        add(canvas, BorderLayout.CENTER);
        add(horizontalBar, BorderLayout.SOUTH);
        add(verticalBar, BorderLayout.EAST);
        // One listener serves both bars.
        ScrollBarListener listener = new ScrollBarListener(this);
        horizontalBar.addAdjustmentListener(listener);
        verticalBar.addAdjustmentListener(listener);
    }

    /** Moves the bars to the canvas's view point; the bars' events do not move it again. */
    public void updateScrollBars() {
        updating = true;
        try {
            horizontalBar.setValue(canvas.viewPoint.x);
            verticalBar.setValue(canvas.viewPoint.y);
        } finally {
            updating = false;
        }
    }

    static Canvas getCanvas(ScrollView view) {
        return view.canvas;
    }

    static JScrollBar getHorizontalBar(ScrollView view) {
        return view.horizontalBar;
    }

    static JScrollBar getVerticalBar(ScrollView view) {
        return view.verticalBar;
    }

    static boolean isUpdating(ScrollView view) {
        return view.updating;
    }
}
