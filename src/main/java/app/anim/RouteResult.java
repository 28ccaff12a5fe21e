package app.anim;

import app.geom.Position;

/**
 * A route found: its path, the position it reaches, and the trace of the points tried.
 */
public class RouteResult {

    private final Path path;
    private final Position position;
    private final PathTrace trace;

    /**
     * Pathfinder passes a null trace.
     */
    public RouteResult(Path path, Position position, PathTrace trace) {
        this.path = path;
        this.position = position;
        this.trace = trace;
    }

    public Path getPath() {
        return path;
    }

    /**
     * For Pathfinder results, this is where the route meets the corridor.
     */
    public Position getPosition() {
        return position;
    }
}
