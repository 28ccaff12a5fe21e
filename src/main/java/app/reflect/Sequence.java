package app.reflect;

import java.util.LinkedHashMap;

/**
 * Nodes in the order they were put into the sequence, each marked for the start (true) or the end
 * (false).
 */
public class Sequence extends LinkedHashMap {

    Sequence() {
    }

    public void set(Node node, boolean atStart) {
        // Setting a node again replaces its flag but keeps its first position.
        put(node, Boolean.valueOf(atStart));
    }
}
