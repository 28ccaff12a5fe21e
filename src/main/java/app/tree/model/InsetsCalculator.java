package app.tree.model;

import app.anim.Connection;
import app.geom.DoubleInsets;
import app.reflect.Node;

/**
 * Computes the insets of the nodes of one view graph.
 */
abstract class InsetsCalculator {

    /**
     * Fixed for the calculator's lifetime; computeBounds also receives a view graph.
     */
    final Connection connection;

    InsetsCalculator(Connection connection) {
        this.connection = connection;
    }

    abstract DoubleInsets computeBounds(Connection connection, Node node);
}
