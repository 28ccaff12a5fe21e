/*
 * Drives group and folder clicks through real Swing MouseEvents dispatched onto a JPanel that a
 * GraphView wraps. One test registers HierarchyNode's handler map under a config name and checks
 * that clicks inside the group close it into a folder and then open it again. The other installs
 * its own GROUP_ACTION on the canvas and checks that HitTestAction uses it and leaves a node
 * without children alone.
 */
package app.tree.model;

import static org.junit.jupiter.api.Assertions.*;

import app.anim.BaseHandler;
import app.anim.ConfigRegistry;
import app.anim.ConfigurableRealizer;
import app.anim.Connection;
import app.anim.GraphActions;
import app.anim.GraphView;
import app.reflect.Node;
import app.reflect.NodeList;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import javax.swing.AbstractAction;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class GroupClickTest {

  private final Connection root = new Connection();
  private final HierarchyManager manager = new HierarchyManager(root);
  private final JPanel canvas = new JPanel();
  private final GraphView view = new GraphView(root, canvas);

  private void click(int id, int x, int y) {
    // dispatchEvent hands the event to the canvas's listeners synchronously, so each assertion
    // sees the result of the click right away.
    canvas.dispatchEvent(new MouseEvent(canvas, id, 0L, 0, x, y, 1, false));
  }

  @Test
  void clickingAGroupClosesItAndClickingTheFolderOpensIt() {
    ConfigRegistry registry = ConfigurableRealizer.getConfigRegistry();
    registry.register("clickable group", HierarchyNode.createHandlerMap());
    HierarchyNode realizer = new HierarchyNode();
    registry.setConfig(realizer, "clickable group");
    Node group = root.createNode(realizer);
    Node member = root.createNode();
    root.getRealizer(member).setFrame(20, 20, 30, 30);
    Node other = root.createNode();
    root.getRealizer(other).setFrame(300, 300, 30, 30);
    // The listener is added before moveToGroup so the grouping itself is reported to it.
    manager.addListener(HierarchyNode.createLayoutListener());
    manager.moveToGroup(new NodeList(member), group);

    root.setSelected(other, true);
    // A press alone does not toggle the group; only MOUSE_CLICKED does.
    click(MouseEvent.MOUSE_PRESSED, 10, 10);
    assertTrue(manager.isGroupNode(group));
    click(MouseEvent.MOUSE_CLICKED, 10, 10);
    assertTrue(manager.isFolderNode(group));
    assertNotSame(root, member.getGraph());
    assertTrue(realizer.isCollapsed());
    // the action ran on the node alone, then the selection was cleared
    assertFalse(root.isSelected(other));
    assertFalse(root.isSelected(group));

    // The same point now hits the folder, and the click opens it and brings member back into root.
    click(MouseEvent.MOUSE_CLICKED, 10, 10);
    assertTrue(manager.isGroupNode(group));
    assertSame(root, member.getGraph());

    // outside every group and folder nothing changes
    root.setSelected(other, true);
    // 250,250 lies outside the group and outside other's frame at 300,300.
    click(MouseEvent.MOUSE_CLICKED, 250, 250);
    assertTrue(root.isSelected(other));
    assertTrue(manager.isGroupNode(group));
  }

  @Test
  void theCanvasActionMapComesFirstAndNormalNodesAreLeftAlone() {
    HierarchyNode realizer = new HierarchyNode();
    realizer.setFrame(0, 0, 100, 80);
    Node group = root.createNode(realizer);
    manager.moveToGroup(new NodeList(root.createNode()), group);
    Node[] acted = {null};
    canvas.getActionMap().put(GraphActions.GROUP_ACTION, new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        for (app.reflect.NodeCursor nc = root.nodes(); nc.ok(); nc.next()) {
          if (root.isSelected(nc.node())) {
            acted[0] = nc.node();
          }
        }
      }
    });
    GraphMouseAction action = new HitTestAction(new HitTestHandler(new BaseHandler()), realizer, view);
    view.addInputMode(action);
    click(MouseEvent.MOUSE_CLICKED, 10, 10);
    // The canvas action ran while the group was selected, and since it replaces the default
    // handling the group stays a group.
    assertSame(group, acted[0]);
    assertTrue(manager.isGroupNode(group));
    // 99,79 is just inside the 100 by 80 frame set on the realizer.
    assertTrue(action.containsPoint(new app.anim.ViewMouseEvent(500, 99, 79)));

    HierarchyNode plain = new HierarchyNode();
    root.createNode(plain);
    root.setSelected(group, true);
    // plain backs a node that holds no children, so the event leaves the selection as it was.
    new HitTestAction(new HitTestHandler(new BaseHandler()), plain, view)
        .handleMouseEvent(new app.anim.ViewMouseEvent(500, 0, 0));
    assertTrue(root.isSelected(group));
  }
}
