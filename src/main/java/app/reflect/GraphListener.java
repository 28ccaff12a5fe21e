package app.reflect;

/**
 * Told of every change of the graphs it is registered with.
 */
public interface GraphListener {

    /**
     * Called synchronously; for PRE_ removal types the element is still in the graph.
     */
    void onGraphEvent(GraphEvent event);
}
