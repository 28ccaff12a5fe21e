/*
 * Sort key that orders by sortValue and then puts unselected keys before selected ones; the node
 * and both extra values are carried but do not affect the order.
 */
package app.anim;

import app.reflect.Node;
import app.util.Comparisons;

class SortKey implements Comparable {
    final double sortValue;

    final Node node;

    final boolean selected;

    final double primaryValue;

    final double secondaryValue;

    /**
     * The secondary value comes before the primary one in the parameter list.
     */
    public SortKey (double value, Node node,
                    boolean selected, double secondary,
                    double primary) {
        this.sortValue = value;
        this.node = node;
        this.selected = selected;
        this.secondaryValue = secondary;
        this.primaryValue = primary;
    }

    public int compareTo (Object o) {
        SortKey k = (SortKey) o;
        int i = Comparisons.compare (sortValue, k.sortValue);
        if (i != 0) {
            return i;
        }
        // With equal values, a selected key compares as 1 against an unselected one, so it sorts
        // after it.
        if (selected != k.selected) {
            return selected ? 1 : -1;
        }
        return 0;
    }
}
