/*
 * Graph listener that asks the HierarchyManager to refresh after node and edge creation,
 * post-removal of nodes and edges, subgraph moves and event types 6, 7, 9 and 10; every other
 * event type is ignored.
 */
package app.tree.model;

import app.reflect.GraphEvent;
import app.reflect.GraphListener;

class RefreshListener implements GraphListener {
    
    private final HierarchyManager outer;

    RefreshListener(final HierarchyManager manager)
    {
        this.outer = manager;
    }

    public void onGraphEvent(final GraphEvent event)
    {
        switch (event.getType())
        {
        case GraphEvent.NODE_CREATION:
        case GraphEvent.EDGE_CREATION:
        case GraphEvent.POST_NODE_REMOVAL:
        case GraphEvent.POST_EDGE_REMOVAL:
        case 6:
        case 7:
        case 9:
        case 10:
        case GraphEvent.SUBGRAPH_MOVE:
            HierarchyManager.refresh(outer);
            break;
        default:
            break;
        }
    }
}
