package app.anim;

import javax.swing.JComponent;

/**
 * A view whose handlers come from a handler set of the Registry.
 */
public class StyledView extends GraphView {

    /** Handler kinds, looked up by name once (Registry). */
    static Class xJClass, akClass, LClass, VhClass, rUClass, lClass, i1Class, VHClass, r6Class, vIClass, rCClass, rJClass, kBClass, iNClass, UVClass, vqClass;

    /**
     * One registry, shared by all styled views.
     */
    private static final Registry registry = new Registry(new EmptyMarker());

    /**
     * Each view starts with the registry's default settings.
     */
    private HandlerSet configuration = registry.getDefaultSettings();

    public StyledView(Connection graph, JComponent canvas) {
        super(graph, canvas);
    }

    /** The registry of the named handler sets. */
    public static Registry getRegistry() {
        return registry;
    }

    static Class classFor(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error, so callers need not catch it; the message is kept.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static HandlerSet configurationOf(StyledView view) {
        return view.configuration;
    }

    /**
     * Only stores the set; nothing here reinstalls handlers or redraws.
     */
    static void setConfiguration(StyledView view, HandlerSet configuration) {
        view.configuration = configuration;
    }

    /** Redraws the view with its handlers. */
    public void refresh() {
        updateView();
    }
}
