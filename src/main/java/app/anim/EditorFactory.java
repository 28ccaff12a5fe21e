package app.anim;

/**
 * Makes the edit steps for what an edit changes: one edge realizer, two of them, a node realizer,
 * or anything else; null where no step is kept.
 */
abstract class EditorFactory {

    /** The view graph the edits happen in; null for any. */
    final Connection graph;

    EditorFactory(Connection graph) {
        this.graph = graph;
    }

    abstract EditStep createForCorridor(Corridor edge);

    /**
     * One step covers two edge realizers, for edits that change both at once.
     */
    abstract EditStep createForCorridors(Corridor edge1, Corridor edge2);

    abstract EditStep createForView(DebugFlags view);

    abstract EditStep createDefault();
}
