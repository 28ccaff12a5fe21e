/*
 * NodeVisitor that registers the HierarchySelectionModel's shared listener on each visited graph,
 * and for a Connection also as selection listener, then adds the graph's selected nodes to the
 * caller's list.
 */
package app.tree.model;

import app.anim.Connection;
import app.anim.GraphSelectionListener;
import app.reflect.Graph;
import app.reflect.NodeCursor;

import java.util.ArrayList;

class SelectionCollector implements NodeVisitor {
    
    private final ArrayList collected;
    private final HierarchySelectionModel outer;

    SelectionCollector(HierarchySelectionModel outer, ArrayList selected)
    {
        this.outer = outer;
        this.collected = selected;
    }
    
    public void visit(Graph graph)
    {
        boolean flag = HierarchyManager.CONTROL;
        // The same listener object serves as graph and selection listener, so the cast below
        // throws unless it also implements GraphSelectionListener.
        graph.addGraphListener(HierarchySelectionModel.selectionListener(outer));
        if (graph instanceof Connection)
        {
            Connection connection = (Connection) graph;
            connection.addSelectionListener((GraphSelectionListener) HierarchySelectionModel.selectionListener(outer));
            NodeCursor cells = connection.nodes();
            // With CONTROL false every node is checked; with it true the loop stops after the
            // first node.
            while (cells.ok())
            {
                if (connection.isSelected(cells.node()))
                {
                    // Nodes are appended in cursor order to the caller's list, keeping earlier
                    // entries.
                    collected.add(cells.node());
                }                
                cells.next();
                if (flag)
                    break;
            } 
        }
    }
}
