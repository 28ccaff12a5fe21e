package app.anim;

import app.geom.Position;
import app.geom.Vertex;
import app.reflect.PathIterator;
import app.reflect.PathList;

/**
 * The state of one route search of a RouteAgent, taken from the agent and the route context.
 */
class SearchState {

    final Node node;
    final Pathfinder solver;
    final Vertex startVertex;
    final Path startPath;
    final RouteSession session;
    Path path;
    private final RouteAgent agent;
    private final RouteRequest request;

    /**
     * Reads everything from the agent once; later reassignments on the agent do not reach this
     * state.
     */
    SearchState(RouteAgent agent, RouteContext route) {
        this.agent = agent;
        this.request = route.getRequest();
        // Throws ClassCastException unless the route's node is a Node.
        node = (Node) route.getNode();
        solver = RouteAgent.getSolver(agent);
        startVertex = RouteAgent.getStartVertex(agent);
        startPath = RouteAgent.getPath(agent);
        session = RouteAgent.getSession(agent);
        path = RouteAgent.getLastPath(agent);
    }

    double getTolerance() {
        return request.tolerance;
    }

    double maxDistance() {
        return request.maxDistance;
    }

    /** The vertex the node stands at. */
    Vertex getEndVertex() {
        return node.getVertex();
    }

    /** The position of the results nearest to the agent's origin; the start position without any. */
    Position findClosest(PathList results) {
        Position origin = new Position(RouteAgent.getOriginX(agent), RouteAgent.getOriginY(agent));
        Position closest = RouteAgent.getStartPosition(agent);
        double best = Double.MAX_VALUE;
        for (PathIterator it = results.iterator(); it.hasNext(); it.advance()) {
            // Every entry of the results must be a RouteResult.
            Position position = ((RouteResult) it.next()).getPosition();
            // Strict comparison keeps the first of equally near results. An infinite or NaN
            // distance never wins, and an empty list leaves the start position.
            if (Position.distance(origin, position) < best) {
                best = Position.distance(origin, position);
                closest = position;
            }
        }
        return closest;
    }

    /** Puts the start vertex back at the start position and the path back to the start path. */
    void cleanup() {
        startVertex.setPosition(RouteAgent.getStartPosition(agent));
        // The path goes back to the start path object itself, not a copy.
        path = startPath;
    }
}
