/*
 * Keeps the HierarchyManager's internal hierarchy graph in step with graph events and relays them
 * as HierarchyEvents. Node creation adds a hierarchy node, maps it both ways and links it by an
 * edge to the node that stands for its graph. Node removal ungroups group nodes, moves nodes out
 * of a group parent and drops the mappings, and subgraph moves reparent the moved nodes. Every
 * case ends with a return guarded by HierarchyManager.CONTROL, so when CONTROL is false each case
 * runs alone, and when it is true control falls through into the following cases.
 */
package app.tree.model;

import app.reflect.Candidate;
import app.reflect.Graph;
import app.reflect.GraphEvent;
import app.reflect.GraphListener;
import app.reflect.Node;
import app.reflect.NodeCursor;
import app.reflect.NodeList;

class HierarchyEventListener implements GraphListener
{
	
    private final HierarchyManager outer;

    HierarchyEventListener(final HierarchyManager outer)
    {
        this.outer = outer;
    }

    public void onGraphEvent(final GraphEvent event)
    {
        // Read once; each case ends with "if (!flag) return", so the cases stay independent only
        // while it is false.
        final boolean flag = HierarchyManager.CONTROL;
        switch (event.getType()) {
        case GraphEvent.PRE_EVENT:
            // Type 10 and type 11 events carry neither a graph nor a subject.
            outer.fireHierarchyEvent(new HierarchyEvent(
                outer,
                (byte)10,
                null,
                null));
            if (!flag) {
                return;
            }
            // fall through
        case GraphEvent.POST_EVENT:
            outer.fireHierarchyEvent(new HierarchyEvent(
                outer,
                (byte)11,
                null,
                null));
            if (!flag) {
                return;
            }
            // fall through
        case GraphEvent.PRE_NODE_REMOVAL: {
            // A removed group node first hands its children to ungroupNodes and is then turned
            // into a normal node; the children are copied into a NodeList before ungroupNodes
            // changes them.
            final Node node = (Node)event.getData();
            if (outer.isGroupNode(node)) {
                outer.ungroupNodes(new NodeList(outer.getChildren(node)));
                outer.convertToNormalNode(node);
            }
            // A node whose parent is a group is moved to the anchor node of the event's graph
            // before it goes.
            final Node parent = outer.getParentNode(node);
            if (outer.isGroupNode(parent)) {
                outer.moveToGroup(new NodeList(node), outer.getAnchorNode(event.getGraph()));
            }
            // The node is then dropped from the registry of its graph and a type 1 event names it.
            HierarchyManager.nodeRegistry(outer, event.getGraph())
                .remove((Node)event.getData());
            outer.fireHierarchyEvent(new HierarchyEvent(
                outer,
                (byte)1,
                event.getGraph(),
                event.getData()));
            if (!flag) {
                return;
            }
        }
            // fall through
        case GraphEvent.POST_NODE_REMOVAL: {
            // After removal, the hierarchy node mapped to the removed node is deleted from the
            // hierarchy graph and the forward mapping is removed.
            final Node node = (Node)event.getData();
            final Node hierarchyNode = (Node)HierarchyManager.nodeMap(outer)
                .get(node);
            HierarchyManager.hierarchyGraph(outer)
                .removeNode(hierarchyNode);
            HierarchyManager.nodeMap(outer).remove(node);
            if (!flag) {
                return;
            }
        }
            // fall through
        case GraphEvent.NODE_CREATION:
        case 6: {
            // On creation and on type 6, a new hierarchy node is stored in nodeMap and reverseMap
            // and joined by an edge to the hierarchy node of the owning graph, found in
            // graphNodeMap.
            final Node node = (Node)event.getData();
            final Graph graph = event.getGraph();
            final Node graphNode = (Node)HierarchyManager.graphNodeMap(outer)
                .get(graph);
            final Node hierarchyNode = HierarchyManager.hierarchyGraph(outer)
                .createNode();
            HierarchyManager.nodeMap(outer).put(node, hierarchyNode);
            HierarchyManager.reverseMap(outer).set(hierarchyNode, node);
            HierarchyManager.hierarchyGraph(outer).createEdge(hierarchyNode, graphNode);
            outer.fireHierarchyEvent(new HierarchyEvent(
                outer,
                (byte)0,
                event.getGraph(),
                event.getData()));
            if (!flag) {
                return;
            }
        }
            // fall through
        case GraphEvent.SUBGRAPH_MOVE: {
            // The event data here is the NodeList of moved nodes; an empty list changes nothing
            // and fires no event.
            final NodeList nodes = (NodeList)event.getData();
            if (nodes.size() > 0) {
                // The source graph is taken from the first moved node.
                final Graph sourceGraph = nodes.firstNode().getGraph();
                final Graph targetGraph = event.getGraph();
                final Node sourceAnchor = outer.getAnchorNode(sourceGraph);
                final Node targetAnchor = outer.getAnchorNode(targetGraph);
                // When isAncestor(targetAnchor, sourceAnchor) holds, nodes are reparented under
                // the source anchor's hierarchy node and the event names the inner graph of that
                // node.
                if (outer.isAncestor(targetAnchor, sourceAnchor)) {
                    final Node target = HierarchyManager.toHierarchyNode(outer, sourceAnchor);
                    // Only the nodes kept by filterNodes are reparented and reported.
                    final NodeList moved = HierarchyManager.filterNodes(outer, nodes);
                    final NodeCursor cursor = moved.nodes();
                    // With CONTROL false the loop reparents every node, then fires one type 3
                    // event and returns; with it true one node is reparented and the loop breaks
                    // into the code below.
                    while (true) {
                        if (cursor.ok()) {
                            final Node child = cursor.node();
                            final Node hierarchyChild = HierarchyManager.toHierarchyNode(outer, child);
                            final Candidate edge = hierarchyChild.firstInEdge();
                            HierarchyManager.reparent(outer, hierarchyChild, target, edge,
                                outer.isFolderNode(child));
                            cursor.next();
                            if (!flag) {
                                continue;
                            }
                        } else {
                            outer.fireHierarchyEvent(new HierarchyEvent(
                                outer,
                                (byte)3,
                                HierarchyManager.innerGraph(outer,
                                    HierarchyManager.toGraphNode(outer, target)),
                                moved));
                        }
                        if (!flag) {
                            return;
                        }
                        break;
                    }
                }
                // Otherwise the new parent is the target anchor, as the event says (the root for
                // the root graph). Group nodes, like folder nodes, are passed with the last flag set.
                final Node target = HierarchyManager.toHierarchyNode(outer, targetAnchor);
                final NodeList moved = HierarchyManager.filterNodes(outer, nodes);
                final NodeCursor cursor = moved.nodes();
                // With CONTROL true the loop breaks before any reparenting, so only the event
                // below is fired; with it false each filtered node is reparented.
                while (cursor.ok()) {
                    final Node child = cursor.node();
                    final Node hierarchyChild = HierarchyManager.toHierarchyNode(outer, child);
                    final Candidate edge = hierarchyChild.firstInEdge();
                    if (flag) {
                        break;
                    }
                    HierarchyManager.reparent(outer, hierarchyChild, target, edge,
                        outer.isFolderNode(child) || outer.isGroupNode(child));
                    cursor.next();
                }
                // One type 3 event names the target graph and the filtered list.
                outer.fireHierarchyEvent(new HierarchyEvent(
                    outer,
                    (byte)3,
                    targetGraph,
                    moved));
                return;
            }
            break;
        }
        default:
            break;
        }
    }
}
