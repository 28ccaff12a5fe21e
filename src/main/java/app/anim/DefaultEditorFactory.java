/*
 * Default EditorFactory that builds edit steps for one corridor or for a view, and returns null
 * for corridor pairs and for the default step.
 */
package app.anim;

class DefaultEditorFactory extends EditorFactory {
    DefaultEditorFactory () {
        super (null);
    }

    EditStep createForCorridor (final Corridor edge) {
        // The step is given the corridor's state as it is when the step is created.
        return new CorridorEditStep (edge, edge
                .currentState ());
    }

    EditStep createForCorridors (final Corridor edge1, final Corridor edge2) {
        return null;
    }

    EditStep createForView (final DebugFlags view) {
        return new ViewEditStep (view,
                view.isInteractive ());
    }

    EditStep createDefault () {
        return null;
    }
}
