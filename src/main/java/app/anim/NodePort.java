package app.anim;

/**
 * A port on a node: where an edge meets it (the node's centre), with the configuration it is
 * drawn with.
 */
public class NodePort {

    /** Kinds of the configuration parts, looked up by name once (NodePortConfigs). */
    static Class nodeConfigClass, connectorConfigClass, viewConfigClass, spacingConfigClass,
            labelConfigClass, styleConfigClass, shadowConfigClass;

    /**
     * One registry is shared by all ports, and every new port starts with its default
     * configuration.
     */
    private static final NodePortConfigs configs = new NodePortConfigs(new EmptyMarker());

    PortConfig configuration = configs.getDefaultConfig();

    /** The registry of the named port configurations. */
    public static NodePortConfigs getConfigs() {
        return configs;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an IllegalArgumentException with the same message.
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /** The port's x on the given node shape. */
    public double getX(NodeShape shape) {
        // Every port sits at the shape's centre: x 10 and width 40 give 30.
        return shape.getCenterX();
    }

    public double getY(NodeShape shape) {
        return shape.getCenterY();
    }
}
