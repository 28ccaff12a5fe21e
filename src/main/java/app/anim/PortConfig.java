package app.anim;

/**
 * A named port configuration: at most one part of each kind.
 */
class PortConfig {

    /**
     * Each field holds one part, or null when the configuration has none of that kind.
     */
    final String name;
    ik nodeConfig;
    Y6 connectorConfig;
    Kh viewConfig;
    iK spacingConfig;
    VZ labelConfig;
    St styleConfig;
    xE shadowConfig;

    PortConfig(String name) {
        this.name = name;
    }
}
