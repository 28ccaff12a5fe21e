package app.anim;

import app.geom.Position;

/**
 * An interactive routing session: configured, started at a position for a node, finished.
 */
public class RouteSession {

    Object config;
    Position start;
    Node node;
    boolean finished;

    public void configure(Object config) {
        this.config = config;
    }

    /**
     * Calling start again replaces the position and node.
     */
    public void start(Position start, Node node) {
        this.start = start;
        this.node = node;
    }

    /**
     * Once set, finished stays true; nothing here clears it.
     */
    public void finish() {
        finished = true;
    }
}
