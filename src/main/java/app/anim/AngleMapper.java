package app.anim;

/**
 * Maps node shapes to angles around a center taken from a graph.
 */
public abstract class AngleMapper {
    /**
     * Package-private, so only classes in this package can subclass.
     */
    AngleMapper() {
    }

    abstract void updateCenter(Connection subgraph);

    abstract double angleOf(NodeShape shape);

    abstract AngleMapper copy();
}
