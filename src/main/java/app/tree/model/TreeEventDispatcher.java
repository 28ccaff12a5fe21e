/*
 * Turns hierarchy changes from the tree source into Swing tree model events for a
 * FilteredTreeModel, editing the model's child lists as it goes. Outside a batch, each event fires
 * at once. Inside a batch, events are queued until the outermost batch closes. Then they are
 * replayed if there is at most one, and otherwise collapsed into a single structure change.
 * Selection is recorded before nodes are removed and reapplied after they are reinserted.
 */
package app.tree.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import app.reflect.Graph;
import app.reflect.Node;
import app.reflect.NodeCursor;
import app.reflect.NodeList;

/**
 * batchDepth counts open batches, and pendingEvents holds queued events until batchDepth returns
 * to zero.
 */
class TreeEventDispatcher implements HierarchyListener {
    private List pendingEvents;
    private int batchDepth;
    private final FilteredTreeModel model;

    TreeEventDispatcher(FilteredTreeModel model) {
        this.model = model;
        pendingEvents = new ArrayList();
    }

    public void hierarchyChanged(HierarchyEvent event) {
        switch (event.getType()) {
        case 0:
            // The node is inserted into the model first, and the index insertChild returns goes
            // into the event, so listeners see the list as it already is.
            Node insChild = (Node) event.getSubject();
            Object[] before = model.source.getPath(insChild);
            TreeModelEvent insEvent = new TreeModelEvent(this, before,
                    new int[] {model.insertChild(insChild)}, new Object[] {insChild});
            if (batchDepth == 0) fireInserted(insEvent);
            else pendingEvents.add(new PendingEvent(insEvent, FilteredTreeModel.INSERTED));
            break;
        case 1:
            Node remChild = (Node) event.getSubject();
            Object[] parentPath = model.source.getPath(remChild);
            TreeModelEvent remEvent = new TreeModelEvent(this, parentPath,
                new int[] {model.removeChild(remChild)}, new Object[] {remChild});
            // Only the removed node's own child list is dropped; the lists of its descendants
            // stay.
            model.childrenByParent.remove(remChild);
            if (batchDepth == 0) fireRemoved(remEvent);
            else pendingEvents.add(new PendingEvent(remEvent, FilteredTreeModel.REMOVED));
            break;
        // Falls through into case 2 only when a comparator is set.
        case 4:
            // Only relevant when the children are sorted; then handled like case 2
            if (!model.hasComparator()) break;
        case 2:
            Node changed = (Node) event.getSubject();
            Object[] path = model.source.getPath(changed);
            int[] indices = new int[1];
            Object[] kept = new Object[1];
            // An unsorted list keeps the node in place, so one change event with its current index
            // is enough.
            if (!model.hasComparator()) {
                indices[0] = model.indexOfChild(changed);
                kept[0] = changed;
                TreeModelEvent changedEvent = new TreeModelEvent(this, path, indices, kept);
                if (batchDepth == 0) fireChanged(changedEvent);
                else pendingEvents.add(new PendingEvent(changedEvent, FilteredTreeModel.CHANGED));
                break;
            }
            // Sorted: remove and re-insert at the new position
            model.collectSelection(changed);
            indices[0] = model.removeChild(changed);
            kept[0] = changed;
            TreeModelEvent remEvent2 = new TreeModelEvent(this, path, indices, kept);
            if (batchDepth == 0) fireRemoved(remEvent2);
            else pendingEvents.add(new PendingEvent(remEvent2, FilteredTreeModel.REMOVED));

            int[] insertedIndices = {model.insertChild(changed)};
            Object[] insertedObject = {changed};
            TreeModelEvent insertEvent = new TreeModelEvent(this, path, insertedIndices, insertedObject);
            if (batchDepth == 0) {
                fireInserted(insertEvent);
                model.applySelection();
            }
            else pendingEvents.add(new PendingEvent(insertEvent, FilteredTreeModel.INSERTED));
            break;
        case 3:
        case 8:
            // Every node of the group is removed under the old parent's path first, which clears
            // its cached parent. Only then is it inserted under the target graph's path, where
            // insertChild resolves the new parent.
            NodeList group = (NodeList) event.getSubject();
            Object[] oldPath = model.source.getPathTo(event.getOldParent(), true);
            for (NodeCursor it = group.nodes(); it.ok(); it.next()) {
                Node child = it.node();
                model.collectSelection(child);
                int[] oldIndices = {model.removeChild(child)};
                Object[] oldObject = {child};
                TreeModelEvent oldEvent = new TreeModelEvent(this, oldPath, oldIndices, oldObject);
                if (batchDepth == 0) fireRemoved(oldEvent);
                else pendingEvents.add(new PendingEvent(oldEvent, FilteredTreeModel.REMOVED));
            }
            Object[] newPath = model.source.getPath(group.getTargetGraph());
            for (NodeCursor it = group.nodes(); it.ok(); it.next()) {
                Node newChild = it.node();
                int[] newIndices = {model.insertChild(newChild)};
                Object[] newObject = {newChild};
                TreeModelEvent newEvent = new TreeModelEvent(this, newPath, newIndices, newObject);
                if (batchDepth == 0) {
                    fireInserted(newEvent);
                    model.applySelection();
                }
                else pendingEvents.add(new PendingEvent(newEvent, FilteredTreeModel.INSERTED));
                // A moved node that has children also gets its descendants announced under the new
                // path.
                if (model.source.hasChildren(newChild)) fireChildrenInserted(newChild);
            }
            break;
        case 10:
            batchDepth++;
            break;
        case 11:
            batchDepth--;
            if (batchDepth != 0) break;
            // Selection is rebuilt from the graphs before the queue is flushed and reapplied after
            // it, so it can be restored once listeners have processed the events.
            model.refreshSelection();
            // For example, 1 queued event is replayed as is, 501 give one structure change at the
            // root, and 2 to 500 go through the common-ancestor search below.
            if (pendingEvents.size() <= 1) {
                for (Iterator it2 = pendingEvents.iterator(); it2.hasNext();)
                    ((PendingEvent) it2.next()).dispatchTo(model.listeners);
            }
            else if (pendingEvents.size() > 500) fireStructureChanged(
                    new TreeModelEvent(this, new Object[] {model.getRoot()}));
            else {
                // Report a single structure change below the common graph of all changes
                Graph parent = null;
                // Folds the graphs holding each event's last path component into their common
                // ancestor. A component that is not a Node forces the root, and nodes without a
                // graph are skipped.
                for (Iterator it = pendingEvents.iterator(); it.hasNext();) {
                    PendingEvent pending = (PendingEvent) it.next();
                    Object obj = pending.event.getTreePath().getLastPathComponent();
                    if (!(obj instanceof Node)) { parent = model.source.getRoot(); break; }
                    Graph graph = ((Node) obj).getGraph();
                    if (parent == null) { parent = graph; continue; }
                    if (graph == null) continue;
                    parent = model.source.getCommonAncestor(parent, graph);
                }
                // The loop ends with no graph only when every listed node lacked one, and then the
                // root is used.
                if (parent != null) {
                    Object[] treePath = model.source.getPath(parent);
                    fireStructureChanged(new TreeModelEvent(this, new TreePath(treePath)));
                }
                else fireStructureChanged(new TreeModelEvent(this, new Object[] {model.getRoot()}));
            }
            pendingEvents.clear();
            model.applySelection();
            break;
        }
    }

    /**
     * Emits an insert event for each descendant, recursively, using the indices already in the
     * model, since moving a node leaves its descendants' lists unchanged.
     */
    private void fireChildrenInserted(Node parent) {
        Graph group = model.source.getInnerGraph(parent);
        Object[] path = model.source.getPath(group);
        int[] indices = new int[1];
        Object[] objects = new Object[1];
        for (NodeCursor it = group.nodes(); it.ok(); it.next()) {
            Node child = it.node();
            indices[0] = model.indexOfChild(child);
            objects[0] = child;
            TreeModelEvent childEvent = new TreeModelEvent(this, path, indices, objects);
            if (batchDepth == 0) fireInserted(childEvent);
            else pendingEvents.add(new PendingEvent(childEvent, FilteredTreeModel.INSERTED));
            if (model.source.hasChildren(child)) fireChildrenInserted(child);
        }
    }

    /**
     * Each fire method copies the listeners to an array first, so a listener may add or remove
     * listeners during dispatch. A null list, as after dispose, or an empty one fires nothing.
     */
    private void fireInserted(TreeModelEvent event) {
        if (model.listeners != null && model.listeners.isEmpty() == false) {
            TreeModelListener[] array = new TreeModelListener[model.listeners.size()];
            model.listeners.toArray(array);
            for (int i = 0; i < array.length; ++i) {
                array[i].treeNodesInserted(event);
            }
        }
    }

    private void fireChanged(TreeModelEvent event) {
        if (model.listeners != null && model.listeners.isEmpty() == false) {
            TreeModelListener[] array = new TreeModelListener[model.listeners.size()];
            model.listeners.toArray(array);
            for (int i = 0; i < array.length; ++i) {
                array[i].treeNodesChanged(event);
            }
        }
    }

    private void fireStructureChanged(TreeModelEvent event) {
        if (model.listeners != null && model.listeners.isEmpty() == false) {
            TreeModelListener[] array = new TreeModelListener[model.listeners.size()];
            model.listeners.toArray(array);
            for (int i = 0; i < array.length; ++i) {
                array[i].treeStructureChanged(event);
            }
        }
    }

    private void fireRemoved(TreeModelEvent event) {
        if (model.listeners != null && model.listeners.isEmpty() == false) {
            TreeModelListener[] array = new TreeModelListener[model.listeners.size()];
            model.listeners.toArray(array);
            for (int i = 0; i < array.length; ++i) {
                array[i].treeNodesRemoved(event);
            }
        }
    }
}
