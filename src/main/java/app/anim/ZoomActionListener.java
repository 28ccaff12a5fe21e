/*
 * Handles zoom combo box actions. Index 0 fits the view and index 1 fits the selection. Any other
 * item is read as a percent and stored as a zoom level in tenths of a percent, so 150.5% becomes
 * 1505. Text that does not parse puts the current level back into the combo instead.
 */
package app.anim;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomActionListener implements ActionListener {

    /**
     * container
     */
    private final ZoomPanel panel;

    ZoomActionListener (ZoomPanel panel) {
        this.panel = panel;
    }

	@Override
    public void actionPerformed (ActionEvent e) {
        if (ZoomPanel.getZoomCombo (panel).getSelectedIndex () == 0) {
            panel.fitToView ();
        } else if (ZoomPanel.getZoomCombo (panel).getSelectedIndex () == 1) {
            panel.fitToSelection ();
        } else {
            String t = ZoomPanel.getZoomCombo (panel).getSelectedItem ().toString ().trim ();
            // strip the percent sign and anything after it
            if (t.indexOf ('%') > 0) {
                t = t.substring (0, t.indexOf ('%')).trim ();
            }
            // Any exception, including one from setZoomLevel, leads to the reset branch.
            try {
                double v = Double.parseDouble (t);
                // The cast truncates, so 33.33 becomes 333.
                ZoomPanel.getZoomable (panel).setZoomLevel ((int) (v * 10));
            } catch (final Exception ne) {
                // show the current level again, which is kept in tenths of a percent
                int v = ZoomPanel.getZoomable (panel).getZoomLevel ();
                // A level of 1505 is shown as 150.5%.
                ZoomPanel.getZoomCombo (panel).setSelectedItem (String.valueOf (v / 10) + '.' + String.valueOf (v % 10) + '%');
            }
        }
    }
}
