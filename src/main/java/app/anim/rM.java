package app.anim;

/**
 * The configuration part that sets a realizer up when the configuration is applied to it.
 */
public interface rM {

    /**
     * Called when the configuration is applied to this realizer.
     */
    void configure(ConfigurableRealizer realizer);
}
