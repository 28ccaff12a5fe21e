package app.reflect;

import java.util.HashMap;

/**
 * Values kept for nodes.
 */
public class NodeMap extends HashMap {

    /**
     * Same as put: a later value for the same node replaces the earlier one.
     */
    public void set(Node node, Object value) {
        put(node, value);
    }
}
