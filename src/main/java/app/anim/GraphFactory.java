package app.anim;

import app.reflect.Graph;

/**
 * Makes the graphs of a hierarchy: each new one is a view graph.
 */
public class GraphFactory {

    /** A new view graph for the given user object. */
    public Graph getNode(Object userObject) {
        // Every call makes a new, separate view graph. The user object is not used.
        return new Connection();
    }
}
