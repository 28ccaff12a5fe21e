package S.route;

import app.anim.Path;
import app.geom.Vertex;

/**
 * A point a route could end at, with the path to it.
 */
public class PathCandidate {

    /**
     * Both fields are fixed at construction and may be null if null was passed.
     */
    private final Vertex vertex;
    private final Path path;

    public PathCandidate(Vertex vertex, Path path) {
        this.vertex = vertex;
        this.path = path;
    }

    public Vertex getVertex() {
        return vertex;
    }

    public Path getPath() {
        return path;
    }
}
