/*
 * Drives a RouteAgent over one edge between two 20 by 20 node frames at x 0 and x 100, reading its
 * internal state back through the agent's static getters. Each scenario first calls added with a
 * RouteContext, which records the start vertex, origin, path and optional session. It then calls
 * removed, which decides where the node's vertex ends up and which path is attached. JUnit builds
 * a new instance for each test method, so the graph, solver and agent are shared only by the calls
 * inside one test.
 */
package app.anim;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Position;
import app.geom.Vertex;
import app.reflect.Candidate;
import org.junit.jupiter.api.Test;

class RouteAgentTest {

  private final Connection graph = new Connection();
  private final Pathfinder solver = new Pathfinder();
  private final RouteAgent agent = new RouteAgent(solver);
  private final Candidate edge;

  RouteAgentTest() {
    app.reflect.Node source = graph.createNode();
    app.reflect.Node target = graph.createNode();
    // The target frame's centre is 110,10, the end point the direct route test expects the vertex
    // to reach.
    graph.getRealizer(source).setFrame(0, 0, 20, 20);
    graph.getRealizer(target).setFrame(100, 0, 20, 20);
    edge = graph.createEdge(source, target);
  }

  private static Vertex vertex(double x, double y, Vertex parent) {
    return new Vertex(new Position(x, y), parent);
  }

  private static void assertAt(double x, double y, Position position) {
    assertEquals(x, position.getX(), 1e-9);
    assertEquals(y, position.getY(), 1e-9);
  }

  @Test
  void addedRecordsTheStartAndStartsASessionOnlyWhenAsked() {
    Node node = new Node(vertex(105, 10, null), edge);
    // The first flag asks for a session; the context's 3,4 becomes both the origin and the
    // session's start, and the config string is handed over unchanged.
    RouteRequest sessionRequest = new RouteRequest(true, "config", 1, 20);
    agent.added(new RouteContext(node, sessionRequest, 3, 4, true));
    assertEquals(3, RouteAgent.getOriginX(agent));
    assertSame(node.getVertex(), RouteAgent.getStartVertex(agent));
    assertEquals(0, RouteAgent.getPath(agent).getIndex());
    assertSame(RouteAgent.getPath(agent), RouteAgent.getLastPath(agent));
    RouteSession session = RouteAgent.getSession(agent);
    assertEquals("config", session.config);
    assertAt(3, 4, session.start);
    assertSame(node, session.node);

    // A path attached beforehand is adopted by the next added call instead of a fresh one at index
    // 0, and a request with the first flag off drops the earlier session.
    Path attached = solver.route(node.getVertex(), node.getCorridor(), null, (byte) 2);
    node.setPath(attached);
    agent.added(new RouteContext(node, new RouteRequest(false, null, 1, 20), 0, 0, false));
    assertNull(RouteAgent.getSession(agent));
    assertSame(attached, RouteAgent.getPath(agent));

    // Calling changed with null clears both the solver and the path.
    agent.changed(null);
    assertNull(RouteAgent.getSolver(agent));
    assertNull(RouteAgent.getPath(agent));
  }

  @Test
  void directRouteMovesTheStartVertexToTheEndAndReroutes() {
    Node node = new Node(vertex(105, 10, null), edge);
    RouteContext route = new RouteContext(node, new RouteRequest(false, null, 1, 20), 0, 0, true);
    agent.added(route);
    agent.removed(route);
    // the end of the corridor is 5 away: past the allowed drift of 0.1
    assertAt(110, 10, node.getVertex().getPosition());
    // Kind 1 here goes with the vertex having moved; a node already standing at 110,10 gets kind 0
    // below.
    Path path = (Path) node.getAttachedPath();
    assertEquals(1, path.getKind());
    assertSame(path, RouteAgent.getLastPath(agent));

    Node atEnd = new Node(vertex(110, 10, null), edge);
    RouteContext still = new RouteContext(atEnd, new RouteRequest(false, null, 4, 20), 0, 0, true);
    agent.added(still);
    agent.removed(still);
    assertEquals(0, ((Path) atEnd.getAttachedPath()).getKind());
    assertAt(110, 10, ((Path) atEnd.getAttachedPath()).lastEdge().getEnd());
  }

  @Test
  void withoutAResultTheStartIsKeptAndWithoutRoutingTheSessionEnds() {
    // At 50,10 the node sits midway along the corridor, so removed neither moves the vertex nor
    // replaces the start path.
    Node node = new Node(vertex(50, 10, null), edge);
    RouteContext route = new RouteContext(node, new RouteRequest(true, null, 1, 20), 0, 0, true);
    agent.added(route);
    Path start = RouteAgent.getPath(agent);
    agent.removed(route);
    assertSame(start, node.getAttachedPath());
    assertAt(50, 10, node.getVertex().getPosition());
    assertFalse(RouteAgent.getSession(agent).finished);

    // A context whose last flag is false ends the session by marking it finished; reset then drops
    // it.
    agent.removed(new RouteContext(node, new RouteRequest(true, null, 1, 20), 0, 0, false));
    assertTrue(RouteAgent.getSession(agent).finished);
    agent.reset();
    assertNull(RouteAgent.getSession(agent));
  }

  @Test
  void detourKeepsTheBestCandidateOnTheSameSegment() {
    graph.getCorridor(edge).addBend(60, 50);
    Node node = new Node(vertex(80, 40, vertex(62, 46, null)), edge);
    // The start at 80,40 lies about 22.4 from the bend at 60,50, within the last request value of
    // 30 here but beyond the 8 used below.
    RouteContext route = new RouteContext(node, new RouteRequest(false, null, 1, 30), 0, 0, true);
    agent.added(route);
    agent.removed(route);
    // the bend is the candidate closest to where the parent meets the corridor
    assertAt(60, 50, node.getVertex().getPosition());
    assertEquals(1, ((Path) node.getAttachedPath()).getKind());

    Node far = new Node(vertex(80, 40, vertex(62, 46, null)), edge);
    RouteContext narrow = new RouteContext(far, new RouteRequest(false, null, 1, 8), 0, 0, true);
    agent.added(narrow);
    agent.removed(narrow);
    // too far for a detour: the start is kept
    assertAt(80, 40, far.getVertex().getPosition());
  }
}
