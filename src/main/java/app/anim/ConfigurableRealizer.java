package app.anim;

/**
 * A realizer whose behaviour comes from a named configuration of the ConfigRegistry.
 */
public class ConfigurableRealizer extends DebugFlags {

    /**
     * One registry is shared by every realizer of this class and is made when the class loads.
     */
    private static final ConfigRegistry registry = new ConfigRegistry();

    /**
     * Each new realizer takes whatever the registry's default is at construction time.
     */
    protected RealizerConfig nodeConfig = getDefaultConfiguration();

    public ConfigurableRealizer() {
    }

    public ConfigurableRealizer(DebugFlags realizer) {
        super(realizer);
        // Only another configurable realizer carries a configuration; other kinds leave the
        // default in place.
        if (realizer instanceof ConfigurableRealizer) {
            // The configuration object is shared by reference, not copied.
            nodeConfig = ((ConfigurableRealizer) realizer).nodeConfig;
        }
    }

    /** The registry of the named configurations. */
    public static ConfigRegistry getConfigRegistry() {
        return registry;
    }

    /** The configuration a realizer has until another one is set. */
    public static RealizerConfig getDefaultConfiguration() {
        return registry.getDefaultConfig();
    }

    public DebugFlags createCopy(DebugFlags realizer) {
        // This overrides the copy so that copies stay configurable and keep the configuration.
        return new ConfigurableRealizer(realizer);
    }

    /** Takes the frame, label text and configuration of the given realizer. */
    protected void copyFrom(ConfigurableRealizer realizer) {
        setFrame(realizer.x, realizer.y, realizer.width, realizer.height);
        getLabel().setText(realizer.getLabel().getText());
        nodeConfig = realizer.nodeConfig;
    }

    /** Called after a configuration was applied; a subclass updates what depends on it. */
    protected void configChanged() {
    }

    /** Redraws the realizer after its configuration changed. */
    protected void refresh() {
        repaint();
    }
}
