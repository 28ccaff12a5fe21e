/*
 * Tests edit steps that capture state and restore it on before() and after(), and
 * StateRestoreAction, which sets a view's interactive flag for one step. It also covers an
 * EdgeEventListener that stays on the graph until its own edge is removed, a PortHost that moves
 * its graph listener between owners, and a SelectAction that passes its item on.
 */
package app.anim;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Candidate;
import app.reflect.GraphEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class EditingTest {

  private final Connection graph = new Connection();
  private final app.reflect.Node a = graph.createNode();
  private final app.reflect.Node b = graph.createNode();

  @Test
  void editStepsRestoreWhatTheyCaptured() {
    DefaultEditorFactory factory = new DefaultEditorFactory();
    Corridor corridor = graph.getCorridor(graph.createEdge(a, b));
    // The step captures the corridor as it is now, with no bends and enabled; before() brings that
    // state back and after() the later one with the bend and disabled.
    EditStep corridorStep = factory.createForCorridor(corridor);
    corridor.addBend(5, 5);
    corridor.setEnabled(false);
    corridorStep.before();
    assertEquals(0, corridor.bendCount());
    assertTrue(corridor.isEnabled());
    corridorStep.after();
    assertEquals(5, corridor.bends().bend().getX());
    assertFalse(corridor.isEnabled());

    DebugFlags view = graph.getRealizer(a);
    EditStep viewStep = factory.createForView(view);
    view.setInteractive(false);
    viewStep.before();
    assertTrue(view.isInteractive());
    viewStep.after();
    assertFalse(view.isInteractive());

    // The factory answers null for a pair of corridors and for a default step.
    assertNull(factory.createForCorridors(corridor, corridor));
    assertNull(factory.createDefault());
  }

  @Test
  void stateRestoreActionHoldsTheInteractiveStateForAStep() {
    int[] repaints = {0};
    new GraphView(graph, new JPanel() {
      public void repaint() {
        repaints[0]++;
      }
    });
    // The counter is reset so only repaints caused by the step are counted.
    repaints[0] = 0;
    DebugFlags view = graph.getRealizer(a);
    StateRestoreAction step = new StateRestoreAction(view);
    step.before();
    assertFalse(view.isInteractive());
    step.after();
    assertTrue(view.isInteractive());
    // The step repaints once over before() and after() together.
    assertEquals(1, repaints[0]);

    view.setInteractive(false);
    // With true, before() makes the view interactive and after() puts back the flag it found, here
    // false.
    StateRestoreAction enabling = new StateRestoreAction(view, true);
    enabling.before();
    assertTrue(view.isInteractive());
    enabling.after();
    assertFalse(view.isInteractive());
  }

  private static boolean listensTo(Connection graph) {
    java.util.Iterator listeners = graph.graphListeners();
    while (listeners.hasNext()) {
      if (listeners.next().getClass() == EdgeEventListener.class) {
        return true;
      }
    }
    return false;
  }

  @Test
  void listenersAndActions() {
    Candidate edge = graph.createEdge(a, b);
    Candidate other = graph.createEdge(b, a);
    EdgeEditor editor = new EdgeEditor(edge);
    EdgeEventListener listener = new EdgeEventListener(editor, edge);
    listener.onGraphEvent(new GraphEvent(graph, GraphEvent.PRE_EDGE_REMOVAL, edge));
    listener.onGraphEvent(new GraphEvent(graph, GraphEvent.POST_EDGE_REMOVAL, other));
    // The events fed in by hand leave the listener registered.
    assertTrue(listensTo(graph));
    graph.removeEdge(other);
    assertTrue(listensTo(graph));
    graph.removeEdge(edge);
    // Removing the other edge keeps the listener on the graph; removing its own edge takes it off.
    assertFalse(listensTo(graph));

    PortHost host = new PortHost();
    Connection first = new Connection();
    Connection second = new Connection();
    host.setOwner(first);
    // setOwner adds the host's connection as a graph listener of the new owner and takes it off
    // the old one.
    Object connection = PortHost.getConnection(host);
    assertSame(connection, first.graphListeners().next());
    host.setOwner(second);
    assertFalse(first.graphListeners().hasNext());
    assertSame(PortHost.getConnection(host), second.graphListeners().next());

    List<Object> selected = new ArrayList<>();
    S.reflect.Item item = new S.reflect.Item() { };
    // execute() returns true and hands the item to the given consumer.
    assertTrue(new SelectAction(selected::add, item).execute());
    assertEquals(List.of(item), selected);
  }
}
