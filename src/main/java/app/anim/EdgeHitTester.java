/*
 * Decides whether a point lies on an edge, using a tolerance of 25 in squared distance, which is 5
 * units. For most edges, classifyHit walks the polyline from the source point, through the control
 * points that lie outside both end shapes, to the target point. For a self-loop with exactly one
 * control point, it tests a ring instead. isHit wraps classifyHit, turning its index into a yes or
 * no, and rejects hits that lie within 5 units of either end point.
 */
package app.anim;

import app.reflect.Candidate;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Tests whether a point hits the path of an edge.
 */
public class EdgeHitTester implements EdgeHitTest {

    public boolean isHit(Corridor corridor,
                         PointList points,
                         GeneralPath suggested,
                         double hitX,
                         double hitY) {
        // A disabled corridor is never hit.
        if (!corridor.isEnabled()) {
            return false;
        }

        // Only a positive index counts as a hit. The -1 that classifyHit returns while
        // NodeShape.halted is set counts as a miss.
        boolean hit = classifyHit(corridor, points, suggested, hitX, hitY) > 0;
        if (hit) {
            // Strictly less than 25 is required: for a source at (0,0), a hit at (3,4) has
            // distanceSq 25 and is still a hit.
            if (corridor.getSourcePoint().distanceSq(hitX, hitY) < 25.0d) {
                return false; // point too close to the source
            }
            if (corridor.getTargetPoint().distanceSq(hitX, hitY) < 25.0d) {
                return false; // point too close to the target
            }
        }

        return hit;
    }

    /**
     * Determines whether and where the given position hits the edge:
     * the 1-based index of the hit segment for a straight path, 1 or 2 for the
     * side of a hit arc, and 0 if it is not hit.
     */
    public int classifyHit(
            Corridor edgeLayout,
            PointList intersections,
            GeneralPath suggested,
            double hitX,
            double hitY) {
        Candidate edge = edgeLayout.getCandidate();

        // The arc test is used only for an existing candidate that is a loop and has exactly one
        // control point. Every other edge is tested as a polyline.
        if (edge == null || !edge.isLoop() || intersections.size() != 1) {

            // Test all linear segments of the edge against hitX|hitY

            Point2D point = edgeLayout.getSourcePoint();
            double epPrevX = point.getX();
            double epPrevY = point.getY();

            ArrayList list = new ArrayList();
            // The numbering starts after the points dropped inside the source shape. For example,
            // with 2 such points, the first tested segment gets index 3.
            final int basePathSegmentIndex = countSegmentsBefore(edgeLayout, intersections, list) + 1;
            int pathSegmentIndex = basePathSegmentIndex;

            for (int i = 0; i < list.size(); i++) {
                ControlPoint lp = (ControlPoint) list.get(i);
                double epX = lp.getX();
                double epY = lp.getY();
                double distance = Line2D.ptSegDistSq(epPrevX, epPrevY, epX, epY, hitX, hitY);
                if (NodeShape.halted) {
                    return distance < 25.0d ? -1 : distance == 25.0d ? 0 : 1;
                }
                if (distance < 25.0d) {
                    return pathSegmentIndex;
                }
                ++pathSegmentIndex;

                epPrevX = epX;
                epPrevY = epY;
                if (NodeShape.halted) {
                    break;
                }
            }
            // The extra step followed by the minus one gives the final segment to the target the
            // index base + list.size(). For example, with base 1 and two points, the segments are
            // numbered 1, 2 and 3.
            ++pathSegmentIndex;
            {
                Point2D sp = edgeLayout.getTargetPoint();
                if (Line2D.ptSegDistSq(epPrevX, epPrevY, sp.getX(), sp.getY(), hitX, hitY) < 25.0d) {
                    return pathSegmentIndex - 1;
                }
            }
            return 0;
        } else {

            // test the circular arc

            NodeShape center = ((Connection) edge.getGraph()).getRealizer(edge.source());
            // For loops, a click inside the source node's own shape is not an edge hit.
            if (center.contains(hitX, hitY)) {
                return 0;
            }

            ControlPoint point = intersections.first();
            double startX = point.getX();
            double startY = point.getY();

            Point2D.Double pointAtOrigin = new Point2D.Double(startX, startY);
            double endX = edgeLayout.getPorts().getX(center);
            double endY = edgeLayout.getPorts().getY(center);

            // r is the distance from the single control point to the edge's port on the node.
            double r = new Point2D.Double(endX, endY).distance(pointAtOrigin);
            double bigR = r + 10.0d;

            // Ellipse2D takes its top-left corner and size, so this is a circle of diameter r + 10
            // centred on the midpoint. For a control point at (0,0) and a port at (20,0), r is 20
            // and the circle has centre (10,0) and diameter 30.
            double x = (startX + endX) / 2.0d - bigR / 2.0d;
            double y = (startY + endY) / 2.0d - bigR / 2.0d;
            if (new Ellipse2D.Double(x, y, bigR, bigR).contains(hitX, hitY)) {
                // The inner diameter is clamped to 0 when r is 10 or less. In that case the whole
                // outer disc counts as the ring.
                double smallR = r > 10.0d ? r - 10.0d : 0.0d;

                double smallX = (startX + endX) / 2.0d - smallR / 2.0d;
                double smallY = (startY + endY) / 2.0d - smallR / 2.0d;
                if (smallR > 0.0d && new Ellipse2D.Double(smallX, smallY, smallR, smallR).contains(hitX, hitY)) {
                    return 0; // inside the inner circle, so not on the ring
                }

                // The sign of this cross product tells on which side of the line from the port to
                // the control point the hit lies. With a control point at (0,0) and a port at
                // (20,0), a hit below the line (y < 0) gives 1, and a hit above it or on it gives
                // 2.
                return (hitX - endX) * (startY - endY) + (hitY - endY) * (endX - startX) < 0.0d ? 1 : 2;
            }
            return 0;
        }
    }

    /**
     * Copies the points into the list, drops those inside the source and the
     * target shape and returns how many were inside the source shape.
     */
    private static int countSegmentsBefore(Corridor owner, PointList points, ArrayList list) {
        list.clear();
        // The points are copied into the list, so the caller's PointList is left unchanged.
        list.addAll(points);

        int count = 0;
        NodeShape shape = owner.getSourceShape();
        check:
        {
            // Leading points inside the source shape are removed and counted, stopping at the
            // first point outside it.
            while (!list.isEmpty()) {
                ControlPoint lp = (ControlPoint) list.get(0);
                if (NodeShape.halted) {
                    break check;
                }
                if (!shape.contains(lp.getX(), lp.getY())) {
                    break;
                }
                list.remove(lp);
                count++;
            }
            // The list is reversed so that the points at the target end come first for the second
            // loop.
            Collections.reverse(list);
            shape = owner.getTargetShape();
        }
        // Trailing points inside the target shape are removed but not counted, because only the
        // source-side count shifts the segment numbering.
        while (!list.isEmpty()) {
            ControlPoint lp = (ControlPoint) list.get(0);
            boolean inside = shape.contains(lp.getX(), lp.getY());
            if (NodeShape.halted) {
                return inside ? 1 : 0;
            }
            if (!inside) {
                break;
            }
            list.remove(lp);
            if (NodeShape.halted) {
                break;
            }
        }
        // Reversing again restores the order from source to target that classifyHit walks.
        Collections.reverse(list);

        return count;
    }
}
