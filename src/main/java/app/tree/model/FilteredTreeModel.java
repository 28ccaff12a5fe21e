/*
 * Presents a source hierarchy as a Swing TreeModel, keeping its own child lists, which a
 * comparator can keep sorted. The constructor registers a TreeEventDispatcher on the source and
 * walks the whole source tree once to fill the lists. After that, the dispatcher edits the lists
 * through insertChild, removeChild and indexOfChild and fires the matching events. Lists are keyed
 * by the parent that getParentOf resolves, and that parent is cached until the node is removed. A
 * selection set carries graph selection across a removal and re-insertion: it is filled from the
 * graphs, then reapplied to them.
 */
package app.tree.model;

import app.reflect.Graph;
import app.reflect.Node;
import app.reflect.NodeCursor;
import app.reflect.NodeList;
import app.anim.Connection;
import app.util.ListSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class FilteredTreeModel implements TreeModel {
    TreeSource source;
    Map childrenByParent;    // parent => ArrayList of children
    ArrayList listeners;
    Map parentByNode;        // child => parent
    Set selectedNodes;
    TreeEventDispatcher dispatcher;
    Comparator comparator;
    boolean applyingSelection;
    static final byte REMOVED = 0;
    static final byte INSERTED = 1;
    static final byte CHANGED = 2;
    static final byte STRUCTURE_CHANGED = 3;

    public FilteredTreeModel(TreeSource source) {
        this.source = source;
        dispatcher = new TreeEventDispatcher(this);
        listeners = new ArrayList();
        childrenByParent = new HashMap();
        parentByNode = new HashMap();
        selectedNodes = new HashSet();
        source.addListener(dispatcher);
        // Fills the child lists depth first; with no comparator set yet, children keep the order
        // the source's cursors yield.
        loadChildren(source.getRoot());
    }

    /**
     * The model must not be queried after dispose, since its maps are set to null.
     */
    public void dispose() {
        listeners = null;
        childrenByParent = null;
        parentByNode = null;
        selectedNodes = null;
        source.removeListener(dispatcher);
        source = null;
        dispatcher = null;
    }

    /**
     * Recurses into the inner graph of every node that has children, so each descendant is listed
     * under the parent getParentOf resolves for it.
     */
    private void loadChildren(Graph parent) {
        for (NodeCursor it = parent.nodes(); it.ok(); it.next()) {
            Node node = it.node();
            insertChild(node);
            if (source.hasChildren(node)) loadChildren(source.getInnerGraph(node));
        }
    }

    /**
     * A new comparator re-sorts every existing list from the root down; passing null leaves the
     * current order and makes later inserts append.
     */
    public void setComparator(Comparator cmp) { comparator = cmp; sortChildren(getRoot()); }

    private void sortChildren(Object parent) {
        if (!hasComparator()) return;
        ArrayList kids = getChildList(parent);
        ListSorter.sort(kids, comparator);
        for (Object node: kids) {
            sortChildren(node);
        }
    }

    public Comparator getComparator() { return comparator; }

    boolean hasComparator() { return comparator != null; }

    /**
     * On a cache miss the parent comes from the source, or is the root when the source reports
     * none. The entry lasts until removeChild drops it, so a moved node must be removed before it
     * is re-inserted, or it would land under its old parent.
     */
    private Object getParentOf(Object child) {
        Object parent = parentByNode.get(child);
        if (parent == null) {
            parent = source.getParentNode((Node) child);
            if (parent == null) parent = source.getRoot();
            parentByNode.put(child, parent);
        }
        return parent;
    }

    public void addTreeModelListener(TreeModelListener l) {
        listeners.add(l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        if (listeners != null) listeners.remove(l);
    }

    /**
     * Queries go through getChildList, so an unknown parent reads as an empty list: getChild then
     * throws IndexOutOfBoundsException and getIndexOfChild returns -1.
     */
    public Object getChild(Object parent, int index) {
        return getChildList(parent).get(index);
    }

    public int getChildCount(Object parent) {
        return getChildList(parent).size();
    }

    public int getIndexOfChild(Object parent, Object child) {
        return getChildList(parent).indexOf(child);
    }

    public Object getRoot() {
        return source.getRoot();
    }

    /**
     * A node without a graph is a leaf; a group node is never a leaf, even with no children;
     * anything that is not a Node is never a leaf.
     */
    public boolean isLeaf(Object node) {
        if (node instanceof Node) {
            Node cell = (Node) node;
            if (cell.getGraph() == null) return true;
            if (source.isGroupNode(cell)) return false;
            if (source.hasChildren(cell)) return false;
            return true;
        }
        else return false;
    }

    /**
     * Only label edits of nodes whose graph is a Connection are applied; the node is backed up
     * before its label text changes.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
        Object last = path.getLastPathComponent();
        if (last instanceof Node) {
            Node node = (Node) last;
            if (node.getGraph() instanceof Connection) {
                Connection graph = (Connection) node.getGraph();
                NodeList nodes = new NodeList(node);
                graph.backupNodes(nodes.nodes());
                graph.setLabelText(node, newValue.toString());
                graph.updateViews();

                // Refresh the views of all enclosing graphs
                TreeSource source = TreeSource.sourceOf(graph);
                if (source != null) {
                    // Walks outward through anchor nodes, refreshing each enclosing graph's views
                    // until the source reports no anchor.
                    Node cur = source.getAnchorNode(graph);
                    while (cur != null) {
                        Connection curGraph = (Connection) cur.getGraph();
                        curGraph.updateViews();
                        cur = source.getAnchorNode(cur.getGraph());
                    }
                }
            }
        }
    }

    int indexOfChild(Object child) {
        Object parent = getParentOf(child);
        ArrayList kids = getChildList(parent);
        return kids.indexOf(child);
    }

    /**
     * With a comparator, binary search on the sorted list finds the slot: for [a, c] and b it
     * returns -2, and -(-2) - 1 = 1 puts b between them. An equal element's index is used as is.
     * The dispatcher puts the returned index in its events.
     */
    int insertChild(Object child) {
        Object parent = getParentOf(child);
        ArrayList kids = getChildList(parent);
        if (hasComparator()) {
            int i = Collections.binarySearch(kids, child, comparator);
            if (i < 0) i = -i - 1;
            kids.add(i, child);
            return i;
        }
        else {
            kids.add(child);
            return kids.size() - 1;
        }
    }

    /**
     * Returns -1 and changes nothing when the child is not listed. Otherwise it also forgets the
     * cached parent, so the next insert resolves it afresh.
     */
    int removeChild(Object child) {
        Object parent = getParentOf(child);
        List kids = getChildList(parent);
        int index = kids.indexOf(child);
        if (index >= 0) {
            kids.remove(index);
            parentByNode.remove(child);
        }
        return index;
    }

    /**
     * Stores an empty list on first access, so even a lookup leaves an entry behind.
     */
    private ArrayList getChildList(Object parent) {
        ArrayList list = (ArrayList) childrenByParent.get(parent);
        if (list == null) {
            list = new ArrayList();
            childrenByParent.put(parent, list);
        }
        return list;
    }

    /**
     * Records the node only when it has a graph that currently selects it.
     */
    void collectSelection(Node node) {
        Connection graph = (Connection) node.getGraph();
        if (graph != null && graph.isSelected(node)) selectedNodes.add(node);
    }

    /**
     * Rebuilds the selection set from every graph reachable from the root; each popped entry must
     * be a Connection.
     */
    void refreshSelection() {
        if (applyingSelection) return;
        selectedNodes.clear();
        ArrayList stack = new ArrayList();
        stack.add(getRoot());
        while (!stack.isEmpty()) {
            Connection graph = (Connection) stack.remove(stack.size() - 1);
            for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
                Node node = it.node();
                if (graph.isSelected(node)) selectedNodes.add(node);
                if (source.hasChildren(node)) stack.add(source.getInnerGraph(node));
            }
        }
    }

    /**
     * While the flag is set, nested refreshSelection and applySelection calls triggered by
     * setSelected return at once, so the set is not rebuilt while it is iterated. The set is
     * emptied afterwards.
     */
    void applySelection() {
        if (applyingSelection) return;
        applyingSelection = true;
        try {
            for (Iterator it = selectedNodes.iterator(); it.hasNext();) {
                Node node = (Node) it.next();
                Connection graph = (Connection) node.getGraph();
                if (graph == null) continue;
                graph.setSelected(node, true);
            }
            selectedNodes.clear();
        }
        finally {
            applyingSelection = false;
        }
    }

    public static Comparator defaultComparator() {
        return new DefaultComparator();
    }

    public static Comparator typeComparator() {
        return new TypeComparator();
    }

    public static Comparator comparatorFor(TreeSource source) {
        return new SourceComparator(source);
    }
}
