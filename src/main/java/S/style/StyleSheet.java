package S.style;

import java.awt.Rectangle;

/**
 * Answers how the nodes and edges of a graph are drawn, and the area they cover.
 */
public interface StyleSheet {

    NodeInfo getNodeInfo(Object node);

    EdgeInfo getEdgeInfo(Object edge);

    /**
     * This is an array, so a sheet may answer several styles per node; Connection answers exactly
     * one.
     */
    NodeStyle[] getNodeStyles(Object node);

    EdgeStyle[] getEdgeStyles(Object edge);

    Rectangle getBounds();
}
