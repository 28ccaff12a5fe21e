package app.tree.model;

import app.reflect.Node;
import java.util.Comparator;

/**
 * Orders tree nodes as their source holds them: by graph depth, then by their index in the graph.
 */
class SourceComparator implements Comparator {

    private final TreeSource source;

    SourceComparator(TreeSource source) {
        this.source = source;
    }

    public int compare(Object o1, Object o2) {
        Node n1 = (Node) o1;
        Node n2 = (Node) o2;
        // Path length counts enclosing levels: 1 for the root graph, 2 inside a top folder.
        int byDepth = Integer.compare(source.getPath(n1.getGraph()).length, source.getPath(n2.getGraph()).length);
        // Nodes of different graphs at the same depth compare by index alone.
        return byDepth != 0 ? byDepth : Integer.compare(n1.index(), n2.index());
    }
}
