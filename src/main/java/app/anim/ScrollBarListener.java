package app.anim;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollBarListener implements AdjustmentListener {
    /**
     * container
     */
    private final ScrollView this$0;

    ScrollBarListener (final ScrollView f) {
        this$0 = f;
    }

	@Override
    public void adjustmentValueChanged (final AdjustmentEvent e) {
        // While the view reports it is updating, bar events are ignored, so bar changes made by
        // the view do not move the view point again.
        if (ScrollView.isUpdating (this$0)) {
            return;
        }
        if (e.getAdjustable () == ScrollView.getHorizontalBar (this$0)) {
            // The horizontal bar moves x and keeps y; the vertical bar does the reverse.
            ScrollView.getCanvas (this$0).setViewPoint (e
                    .getValue (),
                    ScrollView.getCanvas (this$0).viewPoint.y);
            // The view point is set even when the canvas has no width; only the redraw is skipped.
            if (ScrollView.getCanvas (this$0).getWidth () <= 0) {
                return;
            }
            ScrollView.getCanvas (this$0).updateView ();
            return;
        }
        if (e.getAdjustable () == ScrollView.getVerticalBar (this$0)) {
            ScrollView.getCanvas (this$0)
                    .setViewPoint (ScrollView.getCanvas (this$0).viewPoint.x, e
                            .getValue ());
            if (ScrollView.getCanvas (this$0).getWidth () > 0) {
                ScrollView.getCanvas (this$0).updateView ();
            }
        }
    }
}
