package app.anim;

import java.awt.geom.GeneralPath;

/**
 * Tests whether a point hits the path of an edge.
 */
public interface EdgeHitTest {

    /**
     * The points come apart from the corridor, so a caller may test a path other than the
     * corridor's own.
     */
    boolean isHit(Corridor corridor, PointList points, GeneralPath suggested, double hitX, double hitY);

    int classifyHit(Corridor corridor, PointList points, GeneralPath suggested, double hitX, double hitY);
}
