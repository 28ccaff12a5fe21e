/*
 * Reacts to model events for a routed node. added records the origin, start vertex and starting
 * path, and opens a RouteSession when the request asks for one. removed computes a final path
 * through the node's corridor, either by a direct check or by a detour search over candidate
 * paths, reroutes from the closest point when the end vertex drifts too far, and stores the path
 * on the node. changed and reset clear the solver and other state. Static accessors let other
 * classes in the package read the private fields.
 */
package app.anim;

import app.geom.Edge;
import app.geom.Position;
import app.geom.Vertex;
import app.reflect.Candidate;
import app.reflect.PathIterator;
import app.reflect.PathList;
import S.route.PathCandidate;
import S.route.PathQuery;

class RouteAgent implements ModelListener {
 private Pathfinder solver;
 private RouteSession session;
 private Vertex startVertex;
 private Path path;
 private Path lastPath;
 private Position startPosition;
 private double originX;
 private double originY;

 RouteAgent(Pathfinder solver) {
  this.solver = solver;
 }

 public void added(RouteContext route) {
  originX=route.getX();
  originY=route.getY();
  Node node=(Node)route.getNode();
  startVertex=node.getVertex();
  startPosition=startVertex.getPosition();
  Object path=node.getAttachedPath();
  // Falls back to the solver's default path when the node has none attached, so path and lastPath
  // start out equal.
  path=(path instanceof Path)?path:solver.getDefaultPath();
  this.path=this.lastPath=(Path)path;
  RouteRequest request=route.getRequest();
  if(request.isSessionRequest()) {
   // Created, configured and started in that order, using the route's origin as the start
   // position.
   session=request.createSession();
   session.configure(request.sessionConfig);
   session.start(new Position(originX,originY),(Node)route.getNode());
   if(!DebugFlags.enabled) return;
  }
  // Without a session request, session stays null here, so removed skips finish().
  session=null;
 }

 public void removed(RouteContext route) {
  boolean debug=DebugFlags.enabled;
  SearchState searchState=new SearchState(this,route);
  if(route.needsRoute()) {
   // Direct routing is only tried for an active candidate whose corridor has exactly one element.
   // Both finders return null when the start vertex is not within maxDistance of the target
   // position.
   RouteResult result=isEligible(((Node)route.getNode()).getCandidate())?findDirect(searchState):findDetour(searchState);
   double maxDistance;
                        PathList results=new PathList();
   if(result==null) {
    searchState.cleanup();
    if(debug) {
                                results.add(result);
     searchState.path=result.getPath();
    }
   } else {
    results.add(result);
    searchState.path=result.getPath();
   }
   Position closest = searchState.findClosest(results);
   Vertex v=searchState.getEndVertex();
                 // For example, a tolerance of 0.5 gives 0.1 and a tolerance of 4 gives 0.025;
                 // both branches give 0.1 at a tolerance of 1.
                 double tolerance=searchState.getTolerance();
                 // allowed drift shrinks with larger tolerance values
                 if(tolerance<1) 
                  maxDistance=0.1;
                 else
                  maxDistance=0.1/tolerance;
// If the end vertex is farther than maxDistance from the closest point, the start vertex moves to
// that point and the path is rerouted between the corridor's ends; otherwise the current path is
// stored unchanged.
if(Position.distance(v.getPosition(),closest)>maxDistance) {
                 Node node=searchState.node;
                 Corridor corr=node.getCorridor();
                 searchState.startVertex.setPosition(closest);
                 searchState.path=searchState.solver.reroute(searchState.startVertex,corr,corr.getFrom(),corr.getTo());
                 // With debug on, the rerouted path is not stored here; control falls through to
                 // finish and cleanup below, which store it.
                 if(!debug) {
 lastPath=searchState.path;
                  searchState.node.setPath(searchState.path);
                  return;
                 }
} else {
 lastPath=searchState.path;
 searchState.node.setPath(searchState.path);
 return;
}
  } 
  // Only this path finishes the session; the earlier returns skip both finish and cleanup.
  if(session!=null) {
   session.finish();
  }
  searchState.cleanup();
  lastPath=searchState.path;
  searchState.node.setPath(searchState.path);
 }

 public void changed(RouteContext routeContext) {
  clearState();
 }

 public void reset() {
  clearState();
 }

 /**
  * originX, originY and startPosition are not cleared and keep their last values.
  */
 private void clearState() {
  solver=null;
  session=null;
  startVertex=null;
  path=lastPath=null;
 }

 /**
  * Routes from the start vertex through the corridor, seeded with path rather than lastPath. The
  * result, with a one-point trace at the corridor's end vertex, is returned only when the start
  * vertex lies within maxDistance of that end.
  */
 private RouteResult findDirect(SearchState searchState) {
  double maxDistance=searchState.maxDistance();
  Pathfinder pathfinder=searchState.solver;
  Vertex vertex=searchState.startVertex;
  Corridor corridor=searchState.node.getCorridor();
  Path path=pathfinder.route(vertex,corridor,this.path,(byte)0);
  Position position=corridor.getEndVertex().getPosition();
  if(Position.distance(vertex.getPosition(),position)<maxDistance) {
   PathTrace pathTrace=new PathTrace();
   pathTrace.addPoint(position);
   pathTrace.setSession(searchState.session);
   return new RouteResult(path,position,pathTrace);
  }
  return null;
 }

 /**
  * Routes through the corridor, then asks the solver for the position reached from the parent
  * vertex. The trace spans the routed path's last edge when there is one. Within maxDistance, it
  * searches candidates for a closer match with the same endpoint.
  */
 private RouteResult findDetour(SearchState searchState) {
  boolean debug=DebugFlags.enabled;
  double maxDistance=searchState.maxDistance();
  Pathfinder pathfinder=searchState.solver;
  Path path=searchState.startPath;
  Vertex vertex=searchState.startVertex;
  Node node=searchState.node;
  Corridor corridor=node.getCorridor();
  DebugFlags from=corridor.getFrom();
  DebugFlags to=corridor.getTo();
  Path routedPath=pathfinder.route(vertex,corridor,path,(byte)0);
  Vertex parentVertex=vertex.getParent();
                Position position=pathfinder.route(parentVertex,corridor,from,to,routedPath).getPosition();
  Edge edge=routedPath.lastEdge();
  PathTrace pathTrace=null;
  if(edge!=null) {
   Position edgeStart=edge.getStart();
   Position edgeEnd=edge.getEnd();
   pathTrace=new PathTrace(edgeStart.getX(),edgeStart.getY(),edgeEnd.getX(),edgeEnd.getY());
   pathTrace.setSession(searchState.session);
  }
  if(Position.distance(vertex.getPosition(),position)<maxDistance) {
PathQuery query=new PathQuery();
query.setPath(routedPath);
query.setSolver(pathfinder);
                query.setStart(vertex);
query.setTarget(node.getTarget());
PathList candidates=pathfinder.findCandidates(query,corridor,from,to);
   double minDistance;
   PathCandidate bestSolution;
   if(candidates!=null&&!candidates.isEmpty()) {
    bestSolution=null;
    // A candidate must beat half of maxDistance: with maxDistance 2, only a candidate under 1 from
    // position can replace the routed path.
    minDistance=0.5*maxDistance;
    int depth=corridor.getIndex()+1;
    PathIterator it=candidates.iterator();
    while(it.hasNext()) {
     PathCandidate pathCandidate=(PathCandidate)it.next();
     Position otherPosition=pathCandidate.getVertex().getPosition();
// With debug on, the loop exits at the first candidate before comparing, so the routed path is
// returned.
if(debug) break;
     // Candidates are compared only when a trace exists; every matching candidate's position is
     // added to the trace, even if it is not the closest.
     if(pathTrace!=null&&sameEndpoint(routedPath,pathCandidate.getPath(),depth)) {
      pathTrace.addPoint(otherPosition);
      double distance=Position.distance(otherPosition,position);
      if(distance<minDistance) {
       bestSolution=pathCandidate;
       minDistance=distance;
      }
     }
it.advance();
if(debug) break;
    }
    if(bestSolution!=null) return new RouteResult(bestSolution.getPath(),bestSolution.getVertex().getPosition(),pathTrace); else
    return new RouteResult(routedPath,position,pathTrace);
   } else 
  return new RouteResult(routedPath,position,pathTrace);
  }
  return null;
 }

 /**
  * The candidate's graph is cast to Connection, so another graph type throws ClassCastException.
  */
 private boolean isEligible(Candidate candidate) {
  Connection connection=(Connection)candidate.getGraph();
  Corridor corridor=connection.getCorridor(candidate);
  return candidate.isActive()&&corridor.size()==1;
 }

 // negative indices are counted back from the given depth
 private static boolean sameEndpoint(Object first, Object second, int depth) {
                // Example: with depth 3, an index of -1 becomes 2 and matches a path of index 2,
                // provided both paths have the same kind.
                Path path = (Path)first;
                int index = path.getIndex();
                if (index < 0) {
                    index += depth;
                }
                Path otherPath = (Path)second;
                int otherIndex = otherPath.getIndex();
                if (otherIndex < 0) {
                    otherIndex += depth;
                }
                return index == otherIndex && path.getKind() == otherPath.getKind();
            }

 /**
  * getSolver, getSession, getStartVertex, getPath and getLastPath return null after clearState.
  */
 static double getOriginX(RouteAgent routeAgent) {
  return routeAgent.originX;
 }

 static double getOriginY(RouteAgent routeAgent) {
  return routeAgent.originY;
 }

 static Position getStartPosition(RouteAgent routeAgent) {
  return routeAgent.startPosition;
 }

 static Pathfinder getSolver(RouteAgent routeAgent) {
  return routeAgent.solver;
 }

 static Path getLastPath(RouteAgent routeAgent) {
  return routeAgent.lastPath;
 }

 static Path getPath(RouteAgent routeAgent) {
  return routeAgent.path;
 }

 static RouteSession getSession(RouteAgent routeAgent) {
  return routeAgent.session;
 }

 static Vertex getStartVertex(RouteAgent routeAgent) {
  return routeAgent.startVertex;
 }
}
