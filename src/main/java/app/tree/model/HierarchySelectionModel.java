/*
 * Mirrors the selected nodes of every managed graph into Swing tree selection paths. Any graph,
 * selection or hierarchy change that reaches the shared Listener reruns update. update first
 * detaches from the graphs recorded in visited. It then walks the root graph and the inner graphs
 * of folder nodes with a SelectionCollector, and turns each collected node into a path.
 */
package app.tree.model;

import app.anim.Connection;
import app.anim.GraphSelectionListener;
import app.reflect.Graph;
import app.reflect.GraphEvent;
import app.reflect.GraphListener;
import app.reflect.Node;
import app.reflect.NodeCursor;
import java.util.ArrayList;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * A tree selection that follows the selection of the manager's graphs: whenever the hierarchy, a
 * graph or its selection changes, the selected nodes of all graphs become the selected tree paths.
 */
public class HierarchySelectionModel extends DefaultTreeSelectionModel {

    private final HierarchyManager manager;
    private final ArrayList visited = new ArrayList();
    private final Listener listener = new Listener();

    private class Listener implements GraphListener, GraphSelectionListener, HierarchyListener {

        public void onGraphEvent(GraphEvent event) {
            update();
        }

        public void selectionChanged(Connection graph, Object item) {
            update();
        }

        public void hierarchyChanged(HierarchyEvent event) {
            update();
        }
    }

    /**
     * The first update sets the selection at once rather than waiting for the first change.
     */
    public HierarchySelectionModel(HierarchyManager manager) {
        this.manager = manager;
        manager.addListener(listener);
        update();
    }

    static GraphListener selectionListener(HierarchySelectionModel model) {
        return model.listener;
    }

    private void update() {
        leaveGraphs();
        ArrayList selected = new ArrayList();
        visit(manager.getRoot(), new SelectionCollector(this, selected));
        TreePath[] paths = new TreePath[selected.size()];
        for (int i = 0; i < paths.length; i++) {
            Node node = (Node) selected.get(i);
            // getPath gives the root graph and the node's ancestors. For a node n in group g at
            // the top of the root graph that is [root, g], and adding n yields [root, g, n].
            paths[i] = new TreePath(manager.getPath(node)).pathByAddingChild(node);
        }
        setSelectionPaths(paths);
    }

    private void visit(Graph graph, NodeVisitor visitor) {
        // Each graph is recorded before its visit so leaveGraphs can later detach the listener
        // from it. Recursion goes depth-first into the inner graphs of folder nodes.
        visited.add(graph);
        visitor.visit(graph);
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            if (manager.hasChildren(nc.node())) {
                visit(manager.getInnerGraph(nc.node()), visitor);
            }
        }
    }

    /** Stops following the graphs. */
    public void dispose() {
        manager.removeListener(listener);
        leaveGraphs();
    }

    private void leaveGraphs() {
        for (Object graph : visited) {
            ((Graph) graph).removeGraphListener(listener);
            if (graph instanceof Connection) {
                ((Connection) graph).removeSelectionListener(listener);
            }
        }
        visited.clear();
    }
}
