package app.anim;

import app.reflect.NodeList;
import java.util.List;

/**
 * Gives a run of nodes, up to and with a group node, as one NodeList.
 */
class GroupItem implements Item {

    private final GroupTraversal owner;
    private final List nodes;

    GroupItem(GroupTraversal owner, List nodes) {
        this.owner = owner;
        this.nodes = nodes;
    }

    /**
     * The run is copied into a new NodeList, so later changes to the given list do not reach the
     * result.
     */
    public boolean expand() {
        NodeList run = new NodeList();
        run.addAll(nodes);
        owner.results.add(run);
        return true;
    }
}
