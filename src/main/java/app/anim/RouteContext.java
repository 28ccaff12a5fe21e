package app.anim;

/**
 * The node a route is for, the request, the origin of the route and whether it needs routing.
 */
public class RouteContext {

    private final Node node;
    private final RouteRequest request;
    private final double x;
    private final double y;
    private final boolean needsRoute;

    /**
     * x and y are the origin of the route. needsRoute false marks a context that needs no new
     * routing.
     */
    public RouteContext(Node node, RouteRequest request, double x, double y, boolean needsRoute) {
        this.node = node;
        this.request = request;
        this.x = x;
        this.y = y;
        this.needsRoute = needsRoute;
    }

    public Object getNode() {
        return node;
    }

    public RouteRequest getRequest() {
        return request;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public boolean needsRoute() {
        return needsRoute;
    }
}
