package app.anim;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A combo box to zoom a zoomable: two fit entries, then percentages; any percentage can be typed.
 */
public class ZoomPanel extends JPanel {

    /** What a zoom panel zooms; its zoom level is in tenths of a percent (1000 is 100%). */
    public interface Zoomable {

        /**
         * Tenths of a percent: 1500 is 150%, 500 is 50%.
         */
        int getZoomLevel();

        void setZoomLevel(int level);

        void fitToView();

        void fitToSelection();
    }

    private final Zoomable zoomable;
    private final JComboBox zoomCombo = new JComboBox(new Object[] {"Fit to view", "Fit to selection", "50%", "100%", "150%", "200%"});

    public ZoomPanel(Zoomable zoomable) {
        this.zoomable = zoomable;
        // Editable, so a percentage not in the list can be typed.
        zoomCombo.setEditable(true);
        // Index 3 is "100%", matching a zoom level of 1000.
        zoomCombo.setSelectedIndex(3);
        zoomCombo.addActionListener(new ZoomActionListener(this));
        add(zoomCombo);
    }

    public void fitToView() {
        zoomable.fitToView();
    }

    public void fitToSelection() {
        zoomable.fitToSelection();
    }

    static JComboBox getZoomCombo(ZoomPanel panel) {
        return panel.zoomCombo;
    }

    static Zoomable getZoomable(ZoomPanel panel) {
        return panel.zoomable;
    }
}
