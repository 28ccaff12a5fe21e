package app.tree.model;

import java.util.EventListener;

/**
 * Told of the changes of a hierarchy.
 */
public interface HierarchyListener extends EventListener {

    /**
     * Called synchronously, in registration order, while the change is in progress.
     */
    void hierarchyChanged(HierarchyEvent event);
}
