package app.tree.model;

import app.anim.Connection;
import app.geom.DoubleInsets;
import app.reflect.Node;

/**
 * Decides the insets of a node of a view graph.
 */
public interface InsetsPolicy {

    /**
     * Asked per node; the answer may differ between view graphs.
     */
    DoubleInsets getInsets(Connection connection, Node node);
}
