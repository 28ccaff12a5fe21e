/*
 * Builds the key-to-action map for a view's hierarchy commands: one action opens every selected
 * folder node, the other closes every selected group node. Each action works on the graph the view
 * holds when it fires. It takes that graph's hierarchy manager, walks all of the graph's nodes,
 * and applies its change only to nodes that are both selected and of the right kind.
 */
package app.anim;

import app.reflect.Node;
import app.reflect.NodeCursor;
import app.tree.model.HierarchyManager;
import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;

/**
 * The actions of a view on the hierarchy of its graph, for its selected nodes.
 */
public class GraphActions {

    /** Opens the selected folder nodes into groups. */
    public static final Object FOLDER_ACTION = "OPEN_FOLDER";

    /** Closes the selected group nodes into folders. */
    public static final Object GROUP_ACTION = "CLOSE_GROUP";

    private final GraphView view;

    public GraphActions(GraphView view) {
        this.view = view;
    }

    public ActionMap createActionMap() {
        ActionMap map = new ActionMap();
        map.put(FOLDER_ACTION, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The manager is looked up on each run, so it always matches the view's current
                // graph.
                HierarchyManager manager = HierarchyManager.forGraph(view.getGraph());
                for (NodeCursor nc = view.getGraph().nodes(); nc.ok(); nc.next()) {
                    // Nodes that are unselected or are not folders are skipped without change.
                    if (view.getGraph().isSelected(nc.node()) && manager.isFolderNode(nc.node())) {
                        manager.openFolder(nc.node());
                    }
                }
            }
        });
        map.put(GROUP_ACTION, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                HierarchyManager manager = HierarchyManager.forGraph(view.getGraph());
                for (NodeCursor nc = view.getGraph().nodes(); nc.ok(); nc.next()) {
                    Node node = nc.node();
                    // Mirrors the folder action: only selected group nodes get closed.
                    if (view.getGraph().isSelected(node) && manager.isGroupNode(node)) {
                        manager.closeGroup(node);
                    }
                }
            }
        });
        return map;
    }
}
