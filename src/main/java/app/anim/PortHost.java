package app.anim;

import app.reflect.GraphListener;
import java.beans.PropertyChangeSupport;

/**
 * Hosts the ports of a node realizer: its connection is the listener it keeps on the owner view
 * graph, and it follows when the owner changes.
 */
class PortHost {

    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private Connection owner;
    private GraphListener connection;

    PortHost() {
        changes.addPropertyChangeListener("owner", new OwnerPropertyListener(this));
    }

    void setOwner(Connection owner) {
        Connection old = this.owner;
        this.owner = owner;
        // PropertyChangeSupport fires nothing when the same non-null owner is set again.
        changes.firePropertyChange("owner", old, owner);
    }

    /** Keeps a connection on the current owner. */
    void updatePorts() {
        // Adds at most one listener: once connection is set, later calls add nothing, even for a
        // new owner.
        if (connection == null && owner != null) {
            // The listener calls back into updatePorts on each graph event.
            connection = event -> updatePorts();
            owner.addGraphListener(connection);
        }
    }

    static GraphListener getConnection(PortHost host) {
        return host.connection;
    }

    static void setConnection(PortHost host, GraphListener connection) {
        host.connection = connection;
    }
}
