package app.anim;

/**
 * What a route is asked for: whether it runs in a session (and the session's configuration), the
 * tolerance of the search and the distance it may reach.
 */
public class RouteRequest {

    public final Object sessionConfig;
    private final boolean sessionRequest;
    final double tolerance;
    final double maxDistance;

    /**
     * sessionConfig is kept as given, even when sessionRequest is false.
     */
    public RouteRequest(boolean sessionRequest, Object sessionConfig, double tolerance, double maxDistance) {
        this.sessionRequest = sessionRequest;
        this.sessionConfig = sessionConfig;
        this.tolerance = tolerance;
        this.maxDistance = maxDistance;
    }

    public boolean isSessionRequest() {
        return sessionRequest;
    }

    /**
     * Each call makes a new, unconfigured session; the request's session configuration is not
     * applied here.
     */
    public RouteSession createSession() {
        return new RouteSession();
    }
}
