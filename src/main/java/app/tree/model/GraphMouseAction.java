/*
 * Input mode that turns a mouse click on a node realizer into the view's folder or group action.
 * Subclasses decide hits through isHit; a miss clears the selection, and a click on a node whose
 * graph the view's HierarchyManager contains runs the action bound to GraphActions.FOLDER_ACTION
 * or GROUP_ACTION. The action comes from the canvas action map, falling back to a freshly built
 * GraphActions map, and fires with the node as the only selected node.
 */
package app.tree.model;

import app.anim.Connection;
import app.anim.DebugFlags;
import app.anim.GraphActions;
import app.anim.GraphView;
import app.anim.InputMode;
import app.anim.ViewMouseEvent;
import app.reflect.Node;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.ActionMap;

public abstract class GraphMouseAction extends InputMode {

    private final DebugFlags realizer;

    private final GraphView editor;

    protected GraphMouseAction(final DebugFlags realizer, final GraphView view) {
        super();
        this.realizer = realizer;
        this.editor = view;
    }

    public boolean containsPoint(final ViewMouseEvent event) {
        return isHit(this.realizer, event.getX(), event.getY());
    }

    /**
     * Any event outside the hit area clears the selection; inside it, only MOUSE_CLICKED events go
     * further.
     */
    public void handleMouseEvent(final ViewMouseEvent event) {
        if (!isHit(this.realizer, event.getX(), event.getY())) {
            clearSelection();
            return;
        }

        if (event.getId() != MouseEvent.MOUSE_CLICKED) 
        {
            return;
        }
        final Node node = this.realizer.getNode();
        if (node == null || node.getGraph() == null) 
        {
            return;
        }
        final HierarchyManager manager = HierarchyManager.forGraph(editor.getGraph());
        if (manager == null || !manager.containsGraph(node.getGraph())) {
            // node's graph is not managed by this hierarchy
            return;
        }
        // A folder node gets the folder action; a group node gets the group action only if nothing
        // ran yet, unless CONTROL is true, in which case a node that is both receives both
        // actions.
        boolean done = false;
        if (manager.isFolderNode(node)) {
            actOnNode(node, manager);
            done = true;
        }
        if ((!done || HierarchyManager.CONTROL) && manager.isGroupNode(node)) {
            actOnGroup(node, manager);
            done = true;
        }
        // The selection is cleared only after an action ran.
        if (done)
        {
            clearSelection();
        }
    }

    protected abstract boolean isHit(final DebugFlags realizer, final double x, final double y);

    protected void actOnNode(final Node node, final HierarchyManager manager) {
        runAction(node, GraphActions.FOLDER_ACTION, editor);
    }

    protected void actOnGroup(final Node node, final HierarchyManager manager) {
        runAction(node, GraphActions.GROUP_ACTION, editor);
    }
    
    /**
     * Clears the graph selection and selects just the node before firing, so the action runs with
     * that node as the sole selection. When no action is found, neither the selection nor anything
     * else is touched.
     */
    private static void runAction(final Node node, final Object key,final GraphView editor) {
        final Action action = findAction(key, editor);
        if (action != null) {
            if (node != null) {
                final Connection graph = editor.getGraph();
                graph.unselectAll();
                graph.setSelected(node, true);
            }
            action.actionPerformed(new ActionEvent(
                editor,
                ActionEvent.ACTION_PERFORMED,
                ""));
        }
    }    
    
    /**
     * The canvas action map wins; if it is null or lacks the key, a new map built by GraphActions
     * for the editor is asked, and that lookup may still return null.
     */
    private static Action findAction(final Object key,final GraphView editor) {
        final ActionMap actionMap = editor.getCanvas().getActionMap();
        if (actionMap != null) {
            final Action result = actionMap.get(key);
            if (result != null) {
                return result;
            }
        }
        return new GraphActions(editor).createActionMap().get(key);
    }
}
