package app.tree.model;

import app.anim.Connection;
import app.reflect.Candidate;
import app.reflect.EdgeCursor;
import app.reflect.Graph;
import app.reflect.Node;
import app.reflect.NodeCursor;
import app.reflect.NodeList;
import app.reflect.NodeMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Keeps a hierarchy of graphs: the root graph; group nodes whose children are other nodes of the
 * same graph; folder nodes whose inner graph holds their content. The hierarchy graph mirrors it:
 * one node for each managed graph and for each of their nodes, linked by one out-edge to its
 * parent (a group node, the graph it sits in, or for an inner graph its folder node).
 */
public class HierarchyManager implements TreeSource {

    /** The data key under which each managed graph looks up a node's parent node. */
    public static final Object PARENT_NODE_KEY = "HierarchyManager.PARENT_NODE";

    static boolean CONTROL;

    /**
     * Identity marker. isGroupNode compares with ==, so only this object marks a group.
     */
    private static final Object GROUP = "group";

    private final Graph rootGraph;
    private final Graph hierarchyGraph = new Graph();
    // node => its hierarchy node
    private final HashMap nodeMap = new HashMap();
    // graph => its hierarchy node
    private final HashMap graphNodeMap = new HashMap();
    // hierarchy node => the node or graph it stands for
    private final NodeMap reverseMap = new NodeMap();
    // graph => (node => GROUP, or the inner graph of a folder)
    private final HashMap registries = new HashMap();
    private final ArrayList listeners = new ArrayList();
    private final HierarchyEventListener graphListener = new HierarchyEventListener(this);
    private final RefreshListener refreshListener = new RefreshListener(this);
    private final NodeLookupMap parentLookup = new NodeLookupMap(this);

    public HierarchyManager(Graph rootGraph) {
        this.rootGraph = rootGraph;
        // The root graph is managed with no folder, so its hierarchy node has no out-edge and its
        // anchor is null.
        manage(rootGraph, null);
    }

    /** The manager of a graph it manages, or null. */
    public static HierarchyManager forGraph(Graph graph) {
        // Reads the data set by manage: null for a graph never managed or already released.
        return graph == null ? null : (HierarchyManager) graph.getData(HierarchyManager.class);
    }

    /**
     * The graph's hierarchy node and registry must exist before nodes are linked to it and before
     * listeners are attached.
     */
    private void manage(Graph graph, Node folder) {
        Node graphNode = hierarchyGraph.createNode();
        graphNodeMap.put(graph, graphNode);
        reverseMap.set(graphNode, graph);
        if (folder != null) {
            // An inner graph hangs on its folder node, which must already be managed.
            hierarchyGraph.createEdge(graphNode, toHierarchyNode(this, folder));
        }
        registries.put(graph, new HashMap());
        // Nodes present now are mirrored, each hanging on the graph's hierarchy node.
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node hierarchyNode = hierarchyGraph.createNode();
            nodeMap.put(nc.node(), hierarchyNode);
            reverseMap.set(hierarchyNode, nc.node());
            hierarchyGraph.createEdge(hierarchyNode, graphNode);
        }
        graph.addData(HierarchyManager.class, this);
        graph.addData(PARENT_NODE_KEY, parentLookup);
        graph.addGraphListener(graphListener);
        graph.addGraphListener(refreshListener);
    }

    /**
     * Undoes the registrations of manage; afterwards forGraph returns null for the graph.
     */
    private void release(Graph graph) {
        graph.removeGraphListener(graphListener);
        graph.removeGraphListener(refreshListener);
        graph.removeData(PARENT_NODE_KEY);
        graph.removeData(HierarchyManager.class);
        registries.remove(graph);
        hierarchyGraph.removeNode((Node) graphNodeMap.remove(graph));
    }

    public Graph getRoot() {
        return rootGraph;
    }

    public boolean containsGraph(Graph graph) {
        return graphNodeMap.containsKey(graph);
    }

    /** Whether the hierarchy leaves the node alone: it is not a node of a managed graph. */
    public boolean isIgnored(Node node) {
        // Also true for null.
        return !nodeMap.containsKey(node);
    }

    // ---------------------------------------------------------------- node kinds

    private Object kindOf(Node node) {
        // A null node, or a node of an unmanaged graph, counts as normal.
        HashMap registry = node == null ? null : (HashMap) registries.get(node.getGraph());
        return registry == null ? null : registry.get(node);
    }

    private void setKind(Node node, Object kind) {
        HashMap registry = nodeRegistry(this, node.getGraph());
        // Removing the entry is what makes the node normal.
        if (kind == null) {
            registry.remove(node);
        } else {
            registry.put(node, kind);
        }
        // Type 4 fires after the registry changed, so listeners see the new kind.
        fireHierarchyEvent(new HierarchyEvent(this, (byte) 4, node.getGraph(), node));
    }

    public boolean isGroupNode(Node node) {
        return kindOf(node) == GROUP;
    }

    public boolean isFolderNode(Node node) {
        // A folder's registry value is its inner graph.
        return kindOf(node) instanceof Graph;
    }

    public Graph getInnerGraph(Node node) {
        Object kind = kindOf(node);
        return kind instanceof Graph ? (Graph) kind : null;
    }

    public boolean hasChildren(Node node) {
        // True only for folder nodes. A group keeps its children in the same graph and answers
        // false.
        return getInnerGraph(node) != null;
    }

    /** Turns a group or folder node into a normal node. */
    public void convertToNormalNode(Node node) {
        // No event fires for a node that is already normal.
        if (kindOf(node) != null) {
            setKind(node, null);
        }
    }

    // ---------------------------------------------------------------- parents and children

    private Object parentOf(Node hierarchyNode) {
        // Each hierarchy node has at most one out-edge: the link to its parent.
        Candidate link = hierarchyNode == null ? null : hierarchyNode.firstOutEdge();
        return link == null ? null : reverseMap.get(link.target());
    }

    public Node getParentNode(Node node) {
        Object parent = parentOf(toHierarchyNode(this, node));
        // A graph parent means the node sits at the top of that graph. Its parent node is then the
        // graph's folder, or null in the root graph.
        return parent instanceof Graph ? getAnchorNode((Graph) parent) : (Node) parent;
    }

    public Node getAnchorNode(Graph graph) {
        // Null for the root graph, whose hierarchy node has no parent link.
        return (Node) parentOf((Node) graphNodeMap.get(graph));
    }

    /** Whether ancestor holds node, directly or deeper; null stands for the top and holds all. */
    public boolean isAncestor(Node ancestor, Node node) {
        // Walks up through groups and folders alike.
        for (Node parent = getParentNode(node); parent != null; parent = getParentNode(parent)) {
            if (parent == ancestor) {
                return true;
            }
        }
        // The top was reached without meeting ancestor; only null holds every node.
        return ancestor == null;
    }

    /** The nodes whose parent node is the given group or folder node; null stands for the top. */
    public NodeCursor getChildren(Node node) {
        NodeList children = new NodeList();
        // Takes the children hanging on the node itself, then, for a folder, the top nodes of its
        // inner graph.
        addChildren(children, node == null ? (Node) graphNodeMap.get(rootGraph) : toHierarchyNode(this, node));
        Graph inner = getInnerGraph(node);
        if (inner != null) {
            addChildren(children, (Node) graphNodeMap.get(inner));
        }
        return children.nodes();
    }

    private void addChildren(NodeList children, Node hierarchyNode) {
        if (hierarchyNode == null) {
            return;
        }
        for (EdgeCursor ec = hierarchyNode.edges(); ec.ok(); ec.next()) {
            Object child = reverseMap.get(ec.edge().source());
            // Only in-edges whose source stands for a node count; graph nodes hanging on a folder
            // are skipped.
            if (ec.edge().target() == hierarchyNode && child instanceof Node) {
                children.add(child);
            }
        }
    }

    /**
     * Puts the nodes into the group node; the node becomes a group if it is not one yet. With the
     * anchor of the nodes' graph (null for the root graph) they go back to the top of their graph.
     */
    public void moveToGroup(NodeList nodes, Node group) {
        for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
            Node node = nc.node();
            // Moving to the graph's anchor means moving back to the top of the graph. For the root
            // graph the anchor is null, so null works there.
            Node target = group == getAnchorNode(node.getGraph()) ? null : group;
            if (target != null && kindOf(target) == null) {
                // Turning the target into a group fires type 4 before the move events.
                setKind(target, GROUP);
            }
            // Each node fires removed (1), then added (0) once relinked.
            fireHierarchyEvent(new HierarchyEvent(this, (byte) 1, node.getGraph(), node));
            Node parentNode = target == null ? (Node) graphNodeMap.get(node.getGraph()) : toHierarchyNode(this, target);
            reparent(this, toHierarchyNode(this, node), parentNode, null, false);
            fireHierarchyEvent(new HierarchyEvent(this, (byte) 0, node.getGraph(), node));
            // Children are announced again because they follow the node to its new place.
            for (NodeCursor children = getChildren(node); children.ok(); children.next()) {
                fireHierarchyEvent(new HierarchyEvent(this, (byte) 0, children.node().getGraph(), children.node()));
            }
        }
    }

    /** Moves each node out of its group, to the group's parent. */
    public void ungroupNodes(NodeList nodes) {
        for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
            Node parent = getParentNode(nc.node());
            // Only group parents are left. A node under a folder or at the top stays put.
            if (isGroupNode(parent)) {
                Node grandParent = getParentNode(parent);
                // A null grand parent is replaced by the anchor of the node's graph, which
                // moveToGroup reads as the top.
                moveToGroup(new NodeList(nc.node()), grandParent == null ? getAnchorNode(nc.node().getGraph()) : grandParent);
            }
        }
    }

    /** Closes a group node into a folder: its content moves into a new inner graph. */
    public void closeGroup(Node group) {
        Graph graph = group.getGraph();
        // The inner graph has the same kind as the outer one, so view graphs get view graphs.
        Graph inner = graph instanceof Connection ? new Connection() : new Graph();
        // Managed before the move: moveKinds needs the inner registry, and the folder link must
        // exist.
        manage(inner, group);
        NodeList content = new NodeList();
        // Content is collected before anything moves, while isAncestor still reads the old links.
        // The group itself stays outside.
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            if (nc.node() != group && isAncestor(group, nc.node())) {
                content.add(nc.node());
            }
        }
        graph.moveSubGraph(content, inner);
        moveKinds(content, graph, inner);
        // Type 6 fires before setKind turns the group into a folder with type 4.
        fireHierarchyEvent(new HierarchyEvent(this, (byte) 6, graph, group));
        setKind(group, inner);
    }

    /** Opens a folder node into a group: the content of its inner graph moves to the folder's graph. */
    public void openFolder(Node folder) {
        Graph inner = getInnerGraph(folder);
        // The list is filled before the move, so the cursor does not walk a graph being emptied.
        NodeList content = new NodeList(inner.nodes());
        inner.moveSubGraph(content, folder.getGraph());
        moveKinds(content, inner, folder.getGraph());
        // Released only after its nodes and kinds have left.
        release(inner);
        setKind(folder, GROUP);
    }

    private void moveKinds(NodeList nodes, Graph from, Graph to) {
        // Kinds follow their nodes and entries of other nodes stay. Both registries must exist.
        HashMap source = nodeRegistry(this, from);
        for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
            Object kind = source.remove(nc.node());
            if (kind != null) {
                nodeRegistry(this, to).put(nc.node(), kind);
            }
        }
    }

    // ---------------------------------------------------------------- tree paths

    public Object[] getPath(Node node) {
        Node parent = getParentNode(node);
        // The path excludes the node itself and starts at the root graph. E.g. a node in group G
        // at the top of the root gives [root, G].
        return parent == null ? new Object[] {rootGraph} : append(getPath(parent), parent);
    }

    public Object[] getPath(Graph graph) {
        // Includes the graph's folder: the inner graph of a top folder F gives [root, F], and the
        // root graph gives [root].
        return getPathTo(graph, true);
    }

    public Object[] getPathTo(Graph graph, boolean inclusive) {
        Node anchor = getAnchorNode(graph);
        if (anchor == null) {
            return new Object[] {rootGraph};
        }
        // Exclusive drops the folder, giving [root] for the same F.
        return inclusive ? append(getPath(anchor), anchor) : getPath(anchor);
    }

    private static Object[] append(Object[] path, Object last) {
        Object[] longer = new Object[path.length + 1];
        System.arraycopy(path, 0, longer, 0, path.length);
        longer[path.length] = last;
        return longer;
    }

    public Graph getCommonAncestor(Graph graph1, Graph graph2) {
        HashSet outer = new HashSet();
        // All graphs enclosing graph1, itself included.
        for (Graph graph = graph1; graph != null; graph = enclosingGraph(graph)) {
            outer.add(graph);
        }
        for (Graph graph = graph2; graph != null; graph = enclosingGraph(graph)) {
            // The first graph on graph2's chain that also encloses graph1 is the nearest common
            // one.
            if (outer.contains(graph)) {
                return graph;
            }
        }
        // Fallback when the two chains share no graph.
        return rootGraph;
    }

    private Graph enclosingGraph(Graph graph) {
        Node anchor = getAnchorNode(graph);
        return anchor == null ? null : anchor.getGraph();
    }

    // ---------------------------------------------------------------- listeners

    public void addListener(HierarchyListener listener) {
        listeners.add(listener);
    }

    public void removeListener(HierarchyListener listener) {
        listeners.remove(listener);
    }

    public void fireHierarchyEvent(HierarchyEvent event) {
        // Iterates a copy, so listeners may add or remove listeners during delivery.
        for (Object listener : listeners.toArray()) {
            ((HierarchyListener) listener).hierarchyChanged(event);
        }
    }

    // ---------------------------------------------------------------- package access for the listeners

    static HashMap nodeRegistry(HierarchyManager manager, Graph graph) {
        // Null for an unmanaged graph.
        return (HashMap) manager.registries.get(graph);
    }

    static HashMap nodeMap(HierarchyManager manager) {
        return manager.nodeMap;
    }

    static HashMap graphNodeMap(HierarchyManager manager) {
        return manager.graphNodeMap;
    }

    static NodeMap reverseMap(HierarchyManager manager) {
        return manager.reverseMap;
    }

    static Graph hierarchyGraph(HierarchyManager manager) {
        return manager.hierarchyGraph;
    }

    static Node toHierarchyNode(HierarchyManager manager, Node node) {
        // Null for an unmanaged node.
        return (Node) manager.nodeMap.get(node);
    }

    /** The node a hierarchy node stands for. */
    static Node toGraphNode(HierarchyManager manager, Node hierarchyNode) {
        return (Node) manager.reverseMap.get(hierarchyNode);
    }

    static Graph innerGraph(HierarchyManager manager, Node node) {
        return manager.getInnerGraph(node);
    }

    /** The listed nodes that sit at the top of their graph, not inside a group. */
    static NodeList filterNodes(HierarchyManager manager, NodeList nodes) {
        NodeList top = new NodeList();
        for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
            // At the top of a graph the parent node equals the graph's anchor, which is null for
            // the root graph.
            if (manager.getParentNode(nc.node()) == manager.getAnchorNode(nc.node().getGraph())) {
                top.add(nc.node());
            }
        }
        return top;
    }

    /**
     * Links the hierarchy node to its new parent (the root graph's node when null). Its content
     * hangs on it (its first content link is contentEdge), so a group or folder takes it along.
     */
    static void reparent(HierarchyManager manager, Node hierarchyNode, Node parent, Candidate contentEdge, boolean hasContent) {
        Graph graph = manager.hierarchyGraph;
        // Dropping the old out-edge first keeps at most one parent link.
        Candidate link = hierarchyNode.firstOutEdge();
        if (link != null) {
            graph.removeEdge(link);
        }
        // Content hanging on hierarchyNode keeps its links, so it moves along.
        graph.createEdge(hierarchyNode, parent != null ? parent : (Node) manager.graphNodeMap.get(manager.rootGraph));
    }

    /** Redraws the views of every managed view graph. */
    static void refresh(HierarchyManager manager) {
        // Includes the inner graphs of folders, since each managed graph has an entry.
        for (Iterator it = manager.graphNodeMap.keySet().iterator(); it.hasNext();) {
            Object graph = it.next();
            // Plain graphs have no views and are skipped.
            if (graph instanceof Connection) {
                ((Connection) graph).updateViews();
            }
        }
    }
}
