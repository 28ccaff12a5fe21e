package app.anim;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomActionListener implements ActionListener {

    /**
     * container
     */
    private final ZoomPanel this$0;

    ZoomActionListener (ZoomPanel parent) {
        this$0 = parent;
    }

	@Override
    public void actionPerformed (ActionEvent e) {
        // Entries 0 and 1 are fit commands; any other entry is read as a percentage.
        if (ZoomPanel.getZoomCombo (this$0).getSelectedIndex () == 0) {
            this$0.fitToView ();
        } else if (ZoomPanel.getZoomCombo (this$0).getSelectedIndex () == 1) {
            this$0.fitToSelection ();
        } else {
            String t = ZoomPanel.getZoomCombo (this$0).getSelectedItem ().toString ().trim ();
            // strip the percent sign and anything after it
            if (t.indexOf ('%') > 0) {
                // Only a percent sign after the first character is stripped; a leading one makes
                // parsing fail and the current level is shown again.
                t = t.substring (0, t.indexOf ('%')).trim ();
            }
            try {
                double v = Double.parseDouble (t);
                // Stored in tenths of a percent: "150.5%" gives 1505.
                ZoomPanel.getZoomable (this$0).setZoomLevel ((int) (v * 10));
            } catch (final Exception ne) {
                // show the current level again, which is kept in tenths of a percent
                int v = ZoomPanel.getZoomable (this$0).getZoomLevel ();
                // A level of 1505 is shown again as "150.5%".
                ZoomPanel.getZoomCombo (this$0).setSelectedItem (String.valueOf (v / 10) + '.' + String.valueOf (v % 10) + '%');
            }
        }
    }
}
