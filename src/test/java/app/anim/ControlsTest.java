/*
 * Tests the scroll view and the zoom panel: scroll bars move the canvas view point and ask for
 * redraws, and the zoom combo either fits the view or the selection or parses a percentage into
 * tenths of a percent.
 */
package app.anim;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;
import org.junit.jupiter.api.Test;

class ControlsTest {

  @Test
  void scrollBarsMoveTheViewPointAndRedrawUnlessTheViewIsUpdating() {
    int[] redraws = {0};
    ScrollView.Canvas canvas = new ScrollView.Canvas() {
      public void updateView() {
        redraws[0]++;
      }
    };
    ScrollView view = new ScrollView(canvas);
    ScrollView.getHorizontalBar(view).setValue(40);
    assertEquals(new java.awt.Point(40, 0), canvas.viewPoint);
    // No redraw happens before the canvas has a size; after setSize each bar change redraws once.
    assertEquals(0, redraws[0]);
    canvas.setSize(100, 100);
    ScrollView.getVerticalBar(view).setValue(-30);
    assertEquals(new java.awt.Point(40, -30), canvas.viewPoint);
    assertEquals(1, redraws[0]);
    ScrollView.getHorizontalBar(view).setValue(10);
    assertEquals(2, redraws[0]);

    canvas.setViewPoint(7, 8);
    view.updateScrollBars();
    assertEquals(7, ScrollView.getHorizontalBar(view).getValue());
    canvas.setViewPoint(1, 2);
    // Neither the bar change made by updateScrollBars nor the later setViewPoint adds a redraw, so
    // the count stays at two.
    assertEquals(2, redraws[0]);
  }

  @Test
  void zoomComboFitsOrSetsTheLevelInTenthsOfAPercent() {
    List<String> calls = new ArrayList<>();
    int[] level = {1000};
    ZoomPanel panel = new ZoomPanel(new ZoomPanel.Zoomable() {
      public int getZoomLevel() { return level[0]; }
      public void setZoomLevel(int value) { level[0] = value; }
      public void fitToView() { calls.add("view"); }
      public void fitToSelection() { calls.add("selection"); }
    });
    JComboBox combo = ZoomPanel.getZoomCombo(panel);
    combo.setSelectedIndex(0);
    combo.setSelectedIndex(1);
    assertEquals(List.of("view", "selection"), calls);
    // Spaces and the percent sign are dropped, so 150.5% becomes 1505 and 75 becomes 750.
    combo.setSelectedItem(" 150.5% ");
    assertEquals(1505, level[0]);
    combo.setSelectedItem("75");
    assertEquals(750, level[0]);
    level[0] = 1505;
    // Unparseable text leaves the level as it is, and the combo shows the current level again as
    // 150.5%.
    combo.setSelectedItem("%20");
    assertEquals("150.5%", combo.getSelectedItem());
    assertEquals(1505, level[0]);
  }
}
