/*
 * Moves the canvas view point when a scroll bar changes. The horizontal bar sets x and keeps y,
 * and the vertical bar sets y and keeps x. Events that arrive while the view reports it is
 * updating are ignored. In both branches the view point is always set, but updateView runs only
 * when the canvas width is positive.
 */
package app.anim;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollBarListener implements AdjustmentListener {
    /**
     * container
     */
    private final ScrollView view;

    ScrollBarListener (final ScrollView view) {
        this.view = view;
    }

	@Override
    public void adjustmentValueChanged (final AdjustmentEvent e) {
        if (ScrollView.isUpdating (view)) {
            return;
        }
        if (e.getAdjustable () == ScrollView.getHorizontalBar (view)) {
            ScrollView.getCanvas (view).setViewPoint (e
                    .getValue (),
                    ScrollView.getCanvas (view).viewPoint.y);
            // Only updateView is skipped here; the view point has already changed.
            if (ScrollView.getCanvas (view).getWidth () <= 0) {
                return;
            }
            ScrollView.getCanvas (view).updateView ();
            return;
        }
        if (e.getAdjustable () == ScrollView.getVerticalBar (view)) {
            ScrollView.getCanvas (view)
                    .setViewPoint (ScrollView.getCanvas (view).viewPoint.x, e
                            .getValue ());
            // Width is checked here too, not height.
            if (ScrollView.getCanvas (view).getWidth () > 0) {
                ScrollView.getCanvas (view).updateView ();
            }
        }
    }
}
