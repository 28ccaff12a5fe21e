package app.anim;

/**
 * No step is made for corridor pairs or by default; the other steps capture state when they are
 * created.
 */
class DefaultEditorFactory extends EditorFactory {
    DefaultEditorFactory () {
        super (null);
    }

    EditStep createForCorridor (final Corridor edge) {
        return new CorridorEditStep (edge, edge
                .currentState ());
    }

    EditStep createForCorridors (final Corridor e, final Corridor u) {
        return null;
    }

    EditStep createForView (final DebugFlags network) {
        return new ViewEditStep (network,
                network.isInteractive ());
    }

    EditStep createDefault () {
        return null;
    }
}
