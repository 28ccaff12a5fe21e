/*
 * Static helpers over a Connection's selection. They set or test selection for nodes, candidate
 * edges, bends, edge labels and node ports by runtime type. They select or deselect a node
 * together with the bends of its active edges. They build pickers, movers and handles from the
 * selection. They also collect the nodes, groups and bends inside the group hierarchy that filters
 * reject.
 */
package app.anim;

import app.tree.model.HierarchyManager;
import app.reflect.Candidate;
import app.reflect.EdgeCursor;
import app.reflect.Handle;
import app.reflect.Mover;
import app.reflect.Node;
import app.reflect.NodeCursor;
import app.reflect.NodeList;
import app.reflect.Picker;
import app.util.Filter;

public abstract class SelectionHelper {
    /**
     * The private constructor on an abstract class means no instance or outside subclass can be
     * made.
     */
    private SelectionHelper () {
    }

	/**
	 * Null or any other type gives false, since every instanceof test fails.
	 */
	public static boolean isSelectable (final Connection connection, final Object o) {
		return ((o instanceof Node) && connection.isSelected ((Node) o))
			|| ((o instanceof Candidate) && connection.isSelected ((Candidate) o))
			|| ((o instanceof Bend) && connection.isSelected ((Bend) o))
			|| ((o instanceof EdgeLabel) && connection.isSelected ((EdgeLabel) o))
			|| ((o instanceof NodePort) && connection.isSelected ((NodePort) o));
	}

	/**
	 * The first type that matches wins; objects of any other type are left alone without error.
	 */
	public static void setSelectedState (final Connection connection, final Object o, final boolean flag) {
		if (o instanceof Node) {
			connection.setSelected ((Node) o, flag);
			return;
		}
		if (o instanceof Candidate) {
			connection.setSelected ((Candidate) o, flag);
			return;
		}
		if (o instanceof Bend) {
			connection.setSelected ((Bend) o, flag);
			return;
		}
		if (o instanceof EdgeLabel) {
			connection.setSelected ((EdgeLabel) o, flag);
			return;
		}
		if (o instanceof NodePort) {
			connection.setSelected ((NodePort) o, flag);
		}
	}

	/**
	 * Selects each node and the bends of its active edges; edges themselves are not passed to
	 * setSelected here, and an edge between two nodes has its bends set twice.
	 */
	public static void selectAll (final Connection connection) {
		NodeCursor n = connection.nodes ();
		while (n.ok ()) {
			final Node o = n.node ();
			selectNodeAndEdges (connection, o);
			n.next ();
		}
	}

	public static void selectNodeAndEdges (final Connection connection, final Node n) {
		connection.setSelected (n, true);
		final EdgeCursor edges = n.edges ();
		while (edges.ok ()) {
			final Candidate e = edges.edge ();
			// Inactive edges keep their bends' selection as it was.
			if (e.isActive ()) {
				final BendCursor bends = connection.getCorridor (e).bends ();
				while (bends.ok ()) {
					connection.setSelected (bends.bend (), true);
					bends.next ();
				}
			}
			edges.next ();
		}
	}

	/**
	 * Mirror of selectNodeAndEdges: clears the node and the bends of its active edges.
	 */
	public static void deselectNode (final Connection connection, final Node n) {
		connection.setSelected (n, false);
		final EdgeCursor edges = n.edges ();
		while (edges.ok ()) {
			final Candidate e = edges.edge ();
			if (e.isActive ()) {
				final BendCursor bends = connection.getCorridor (e).bends ();
				while (bends.ok ()) {
					connection.setSelected (bends.bend (), false);
					bends.next ();
				}
			}
			edges.next ();
		}
	}

	/**
	 * Combines a mover for the selected nodes with a handle for the selected edges.
	 */
	public static Picker createPicker (final Connection connection) {
		return new CompositePicker (createMover (connection), createHandle (connection));
	}

	public static Mover createMover (final Connection connection) {
		return new SelectedNodesMover (connection);
	}

	public static Handle createHandle (final Connection connection) {
		return new SelectedEdgesHandle (connection);
	}

	/**
	 * Uses the default filters built from the connection.
	 */
	public static void selectEdgesInto (final Connection connection, final NodeList rejectedNodes, final NodeList rejectedGroups, final BendList rejectedBends) {
		selectEdgesInto (connection, new NodeSelectionFilter (connection),
			new BendSelectionFilter (connection), rejectedNodes, rejectedGroups, rejectedBends);
	}

	/**
	 * Walks the accepted nodes and their enclosing groups. Nodes inside them that the node filter
	 * rejects go to {@code rejectedNodes}, rejected enclosing groups to {@code rejectedGroups}, and
	 * bends of edges that stay inside a group and are rejected by the bend filter to {@code rejectedBends}.
	 */
	static void selectEdgesInto (final Connection connection, final Filter nodeFilter, final Filter bendFilter, final NodeList rejectedNodes, final NodeList rejectedGroups, final BendList rejectedBends) {
		// Without a hierarchy the lists are left untouched.
		final HierarchyManager hierarchy = HierarchyManager.forGraph (connection);
		if (hierarchy == null) {
			return;
		}
		// Node indices must lie below nodeCount, since they index this array.
		final boolean[] handled = new boolean[connection.nodeCount ()];
		NodeCursor n = connection.nodes ();
		while (n.ok ()) {
			Node node = n.node ();
			if (nodeFilter.accept (node)) {
				// An accepted group that is not yet handled has its whole subtree scanned.
				if (hierarchy.isGroupNode (node) && !handled[node.index ()]) {
					collectChildren (hierarchy, connection, nodeFilter, bendFilter, node, node, rejectedNodes, rejectedBends, handled);
					handled[node.index ()] = true;
				}
				// climb the enclosing groups until one belongs elsewhere or was already handled
				Node parent = hierarchy.getParentNode (node);
				// Ancestors are climbed even when the node itself is not a group.
				while (hierarchy.isGroupNode (parent)) {
					node = parent;
					// Stops at a parent from another graph, since the handled array covers only
					// this connection's nodes.
					if (node.getGraph () != connection) {
						break;
					}
					// A group already marked handled stops the climb. For example, if node A sits
					// in rejected group G1 inside accepted group G2, G1 goes to rejectedGroups,
					// G2's subtree is scanned, and both are marked handled.
					if (handled[parent.index ()]) {
						break;
					}
					if (nodeFilter.accept (parent)) {
						collectChildren (hierarchy, connection, nodeFilter, bendFilter, parent, parent, rejectedNodes, rejectedBends, handled);
					} else {
						// A rejected group is recorded, but the climb goes on to its parent.
						rejectedGroups.add (parent);
					}
					handled[parent.index ()] = true;
					parent = hierarchy.getParentNode (parent);
				}
			}
			n.next ();
		}
	}

	/**
	 * Depth-first over the subtree of current; group stays the top group throughout, so the bend
	 * test always uses the outermost group.
	 */
	private static void collectChildren (final HierarchyManager hierarchy, final Connection connection, final Filter nodeFilter, final Filter bendFilter, final Node group, final Node current, final NodeList rejectedNodes, final BendList rejectedBends, final boolean[] handled) {
		final NodeCursor children = hierarchy.getChildren (current);
		while (children.ok ()) {
			final Node n = children.node ();
			// A null rejectedNodes skips node collection; the handled mark keeps each rejected
			// node from being added twice.
			if (rejectedNodes != null && !handled[n.index ()] && !nodeFilter.accept (n)) {
				rejectedNodes.add (n);
				handled[n.index ()] = true;
			}
			// Nested groups are searched recursively, whether or not the filter accepted them.
			if (hierarchy.isGroupNode (n)) {
				collectChildren (hierarchy, connection, nodeFilter, bendFilter, group, n, rejectedNodes, rejectedBends, handled);
			}
			if (rejectedBends != null) {
				Candidate edge = n.firstOutEdge ();
				while (edge != null) {
					final Corridor corridor = connection.getCorridor (edge);
					// Only edges with bends that end inside the group are checked, so bends of
					// edges that leave the group are never collected.
					if (corridor.bendCount () > 0
							&& hierarchy.isAncestor (group, edge.target ())) {
						final BendCursor bends = corridor.bends ();
						while (bends.ok ()) {
							if (!bendFilter.accept (bends.bend ())) {
								rejectedBends.add (bends.bend ());
							}
							bends.next ();
						}
					}
					edge = edge.nextOutEdge ();
				}
			}
			children.next ();
		}
	}

	/**
	 * A linear scan that returns at the first selected node; a graph with no nodes gives true.
	 */
	public static boolean noNodesSelected (final Connection connection) {
		NodeCursor n = connection.nodes ();
		while (n.ok ()) {
			if (connection.isSelected (n.node ())) {
				return false;
			}
			n.next ();
		}
		return true;
	}

	/**
	 * The same check over edges; a graph with no edges gives true.
	 */
	public static boolean noEdgesSelected (final Connection connection) {
		EdgeCursor edges = connection.edges ();
		while (edges.ok ()) {
			if (connection.isSelected (edges.edge ())) {
				return false;
			}
			edges.next ();
		}
		return true;
	}
}
