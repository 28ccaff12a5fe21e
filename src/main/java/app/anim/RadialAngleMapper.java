/*
 * Gives each node shape an angle around the centre of a graph's bounds, as a fraction of a full
 * turn. updateCenter must run before angleOf, or the centre stays at the origin.
 */
package app.anim;

final class RadialAngleMapper extends AngleMapper {
    private double centerX;
    private double centerY;
    private final boolean clockwise;

    public RadialAngleMapper() {
        this(false);
    }

    public RadialAngleMapper(boolean clockwise) {
        centerX = 0.0d;
        centerY = 0.0d;
        this.clockwise = clockwise;
    }

    public void updateCenter(Connection subgraph) {
        this.centerX = subgraph.getBounds().getCenterX();
        this.centerY = subgraph.getBounds().getCenterY();
    }

    /**
     * Returns the angle of the shape's center around the stored center as a
     * fraction of a full turn.
     */
    public double angleOf(NodeShape shape) {
        // The result is not wrapped into [0,1): in either direction it falls in [0.25,1.25]. For
        // example, a shape directly right of the centre counterclockwise gives atan2 = 0, so
        // (3π/2)/(2π) = 0.75.
        return clockwise
                ? (3.0d * Math.PI / 2.0d - Math.atan2(shape.getCenterY() - this.centerY, shape.getCenterX() - this.centerX)) / (2.0d * Math.PI)
                : (3.0d * Math.PI / 2.0d + Math.atan2(shape.getCenterY() - this.centerY, shape.getCenterX() - this.centerX)) / (2.0d * Math.PI);
    }

    public AngleMapper copy() {
        // The copy keeps only the direction. Its centre starts at the origin until updateCenter is
        // called on it.
        return new RadialAngleMapper(clockwise);
    }
}
