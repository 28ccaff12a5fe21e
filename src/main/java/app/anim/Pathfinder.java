package app.anim;

import S.route.PathCandidate;
import S.route.PathQuery;
import app.geom.Position;
import app.geom.Vertex;
import app.reflect.PathList;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes from a vertex to the nearest point of an edge's corridor (its source point, bends and
 * target point) and on along the corridor to its end.
 */
public class Pathfinder {

    /** The path of a node that has none: no points, segment 0, kind 0. */
    public Path getDefaultPath() {
        return new Path(new ArrayList(), 0, (byte) 0);
    }

    /** Continues the previous path (if any) from the vertex through the corridor. */
    public Path route(Vertex vertex, Corridor corridor, Path previous, byte kind) {
        return routeOutside(vertex, corridor, null, null, previous, kind).getPath();
    }

    /**
     * Like route, but the path meets the corridor outside the end realizers; the result's position
     * is where it meets it. The previous path's kind is kept.
     */
    public RouteResult route(Vertex vertex, Corridor corridor, DebugFlags from, DebugFlags to, Path previous) {
        // A null previous path gives kind 0.
        return routeOutside(vertex, corridor, from, to, previous, previous == null ? 0 : previous.getKind());
    }

    /** A new path of kind 1 from the vertex through the corridor, outside its end realizers. */
    public Path reroute(Vertex vertex, Corridor corridor, DebugFlags from, DebugFlags to) {
        // Starts from no previous path, so the result holds only the new route.
        return routeOutside(vertex, corridor, from, to, null, (byte) 1).getPath();
    }

    /**
     * The corridor's points outside the end realizers, each as a vertex reached from the query's
     * start, with a path of the query path's kind ending on the segment the point starts.
     */
    public PathList findCandidates(PathQuery query, Corridor corridor, DebugFlags from, DebugFlags to) {
        PathList candidates = new PathList();
        List points = corridor.points();
        // Points inside either end realizer are skipped. A null realizer excludes nothing.
        for (int i = 0; i < points.size(); i++) {
            Position point = (Position) points.get(i);
            if (outside(point, from, to)) {
                List route = new ArrayList();
                route.add(query.getStart().getPosition());
                route.add(point);
                // The last point starts no segment, so it takes the last one: with 4 points, point
                // 3 gets segment 2.
                int segment = Math.min(i, points.size() - 2);
                candidates.add(new PathCandidate(new Vertex(point, query.getStart()), new Path(route, segment, query.getPath().getKind())));
            }
        }
        return candidates;
    }

    private static boolean outside(Position point, DebugFlags from, DebugFlags to) {
        return (from == null || !from.contains(point.getX(), point.getY()))
                && (to == null || !to.contains(point.getX(), point.getY()));
    }

    private RouteResult routeOutside(Vertex vertex, Corridor corridor, DebugFlags from, DebugFlags to, Path previous, byte kind) {
        // An empty corridor makes this throw.
        List points = corridor.points();
        Position start = vertex.getPosition();
        // Fallback when no segment's nearest point lies outside the realizers: meet at the
        // corridor's last point, on the last segment.
        Position meet = (Position) points.get(points.size() - 1);
        int segment = points.size() - 2;
        double best = Double.MAX_VALUE;
        for (int i = 0; i + 1 < points.size(); i++) {
            Position a = (Position) points.get(i);
            Position b = (Position) points.get(i + 1);
            Position nearest = nearest(a, b, start);
            double distance = Position.distance(start, nearest);
            // Strict less-than keeps the first of equally near segments.
            if (distance < best && outside(nearest, from, to)) {
                best = distance;
                meet = nearest;
                segment = i;
            }
        }
        // The previous points come first, so the new leg continues the old path.
        List route = previous == null ? new ArrayList() : new ArrayList(previous.points());
        route.add(start);
        route.add(meet);
        // After the meeting point, the path follows the corridor from the end of that segment:
        // meeting segment 1 of p0 to p3 adds p2 and p3.
        route.addAll(points.subList(segment + 1, points.size()));
        // No trace is kept for these routes.
        return new RouteResult(new Path(route, segment, kind), meet, null);
    }

    private static Position nearest(Position a, Position b, Position p) {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        double length = dx * dx + dy * dy;
        // This is the projection along a to b, clamped to 0..1 so the point stays on the segment;
        // a zero-length segment gives a. For example, a=(0,0), b=(10,0) and p=(15,5) give t 1.5,
        // clamped to 1, so the nearest point is (10,0).
        double t = length == 0 ? 0 : ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / length;
        t = Math.max(0, Math.min(1, t));
        return new Position(a.getX() + t * dx, a.getY() + t * dy);
    }
}
