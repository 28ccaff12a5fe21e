package app.tree.model;

import java.util.ArrayList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A tree model event held back during a batch, of the kind FilteredTreeModel names: removed,
 * inserted or changed.
 */
class PendingEvent {

    final TreeModelEvent event;
    private final byte kind;

    PendingEvent(TreeModelEvent event, byte kind) {
        this.event = event;
        this.kind = kind;
    }

    void dispatchTo(ArrayList listeners) {
        // Iterates a copy, so listeners may change the list during delivery.
        for (Object element : listeners.toArray()) {
            TreeModelListener listener = (TreeModelListener) element;
            if (kind == FilteredTreeModel.REMOVED) {
                listener.treeNodesRemoved(event);
            } else if (kind == FilteredTreeModel.INSERTED) {
                listener.treeNodesInserted(event);
            } else {
                listener.treeNodesChanged(event);
            }
        }
    }
}
