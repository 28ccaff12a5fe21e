package app.tree.model;

import app.anim.Connection;
import app.reflect.Node;
import java.util.Comparator;

/**
 * Orders tree nodes by the text they show: the label of a view graph's node, else its string.
 */
class DefaultComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        // compareTo is case-sensitive, so "Z" sorts before "a".
        return textOf(o1).compareTo(textOf(o2));
    }

    static String textOf(Object value) {
        if (value instanceof Node && ((Node) value).getGraph() instanceof Connection) {
            Node node = (Node) value;
            return ((Connection) node.getGraph()).getRealizer(node).getLabel().getText();
        }
        // Nodes outside a view graph and all other values use String.valueOf, so null compares as
        // "null".
        return String.valueOf(value);
    }
}
