package S.route;

import app.anim.Path;
import app.anim.Pathfinder;
import app.geom.Vertex;

/**
 * A question to a solver: which points a route from a start vertex, on a path, could end at.
 */
public class PathQuery {

    private Path path;
    /**
     * The solver and target can be set but not read back here; the start and path have getters.
     */
    private Pathfinder solver;
    private Vertex start;
    /**
     * The target may be any object; no type is required.
     */
    private Object target;

    public void setPath(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }

    public void setSolver(Pathfinder solver) {
        this.solver = solver;
    }

    public void setStart(Vertex start) {
        this.start = start;
    }

    public Vertex getStart() {
        return start;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
