/*
 * Exercises a tree view and its filtered model built over a hierarchy manager whose root graph
 * holds plain nodes, open groups and closed folders with inner graphs. Most tests label nodes and
 * wrap members in a new group node through the helpers, build the tree or model, then change the
 * graphs. They then check children, leaf flags, recorded events, label edits, selection paths and
 * cell rendering. Events are logged as strings so assertions can compare whole sequences, and
 * reset is checked to stop the tree from following the graphs.
 */
package app.tree.model;

import static org.junit.jupiter.api.Assertions.*;

import app.anim.Connection;
import app.reflect.Graph;
import app.reflect.Node;
import app.reflect.NodeList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import org.junit.jupiter.api.Test;

class HierarchyTreeTest {

  /**
   * JUnit makes a new instance for each test by default, so every test starts from an empty root
   * graph with its own manager and event log.
   */
  private final Connection root = new Connection();
  private final HierarchyManager manager = new HierarchyManager(root);
  private final List<String> events = new ArrayList<>();

  /**
   * Turns each model event into one string of kind, child indices and path length, so a test can
   * compare whole sequences: an insert at index 1 under the path root, folder reads "inserted[1]
   * at 2".
   */
  private final TreeModelListener recorder = new TreeModelListener() {
    public void treeNodesChanged(TreeModelEvent e) { record("changed", e); }
    public void treeNodesInserted(TreeModelEvent e) { record("inserted", e); }
    public void treeNodesRemoved(TreeModelEvent e) { record("removed", e); }
    public void treeStructureChanged(TreeModelEvent e) { record("structure", e); }
  };

  private void record(String kind, TreeModelEvent e) {
    // getPathCount counts the root too, so events directly under the root report 1; structure
    // events carry no indices and print as an empty pair of brackets.
    events.add(kind + Arrays.toString(e.getChildIndices()) + " at " + e.getTreePath().getPathCount());
  }

  private Node node(Graph graph, String label) {
    Node node = graph.createNode();
    if (graph instanceof Connection) {
      ((Connection) graph).setLabelText(node, label);
    }
    return node;
  }

  /**
   * The group node is made in the first member's graph, so at least one member is required; with
   * none, members[0] throws.
   */
  private Node group(String label, Node... members) {
    Node group = node(members[0].getGraph(), label);
    NodeList list = new NodeList();
    list.addAll(Arrays.asList(members));
    manager.moveToGroup(list, group);
    return group;
  }

  @Test
  void treeShowsTheHierarchyAndFollowsIt() {
    Node leaf = node(root, "zeta");
    Node member = node(root, "member");
    Node group = group("group", member);
    Node content = node(root, "content");
    Node folder = group("folder", content);
    manager.closeGroup(folder);

    HierarchyTree tree = new HierarchyTree(manager);
    TreeModel model = tree.getModel();
    assertTrue(tree.isEditable());
    assertSame(root, model.getRoot());
    // Children follow creation order rather than labels: "zeta" was made first and comes first,
    // while member and content hang only under their groups.
    assertEquals(List.of(leaf, group, folder), children(model, root));
    assertEquals(List.of(member), children(model, group));
    assertEquals(List.of(content), children(model, folder));
    assertTrue(model.isLeaf(leaf));
    assertFalse(model.isLeaf(group));
    // A closed folder is not a leaf either; its children come from its inner graph.
    assertFalse(model.isLeaf(folder));

    // The recorder is attached only now, so the events of the setup above are not logged.
    model.addTreeModelListener(recorder);
    Node added = node(manager.getInnerGraph(folder), "added");
    root.removeNode(leaf);
    manager.moveToGroup(new NodeList(added), manager.getAnchorNode(added.getGraph()));
    // "added" lands at index 1 after content under the path root, folder (length 2), and leaf left
    // index 0 of the root (length 1). Only the first two events are compared, so anything the move
    // fires later is outside the assertion.
    assertEquals(List.of("inserted[1] at 2", "removed[0] at 1"), events.subList(0, 2));
    assertEquals(List.of(content, added), children(model, folder));

    model.valueForPathChanged(new TreePath(new Object[] {root, group, member}), "renamed");
    // The group is open, so member still lives in the root graph and the edited text is read from
    // root's realizer.
    assertEquals("renamed", root.getRealizer(member).getLabel().getText());

    tree.reset();
    events.clear();
    node(root, "after reset");
    // After reset the model no longer follows the graph, so a new node fires nothing.
    assertEquals(List.of(), events);
  }

  @Test
  void nodeCellsAndTheEditorShowTheLabel() {
    Node alpha = node(root, "alpha");
    HierarchyTree tree = new HierarchyTree(manager);
    // The renderer shows a node's label text, the root shows as "Root", and the editor starts from
    // the node's label.
    JLabel cell = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, alpha, false, false, true, 1, false);
    assertEquals("alpha", cell.getText());
    cell = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, root, false, true, false, 0, false);
    assertEquals("Root", cell.getText());
    tree.getCellEditor().getTreeCellEditorComponent(tree, alpha, false, false, true, 1);
    assertEquals("alpha", tree.getCellEditor().getCellEditorValue());
  }

  @Test
  void aNodeMovedIntoAFolderGraphHangsUnderTheFolder() {
    Node folder = group("f", node(root, "content"));
    manager.closeGroup(folder);
    Node outer = group("h", folder);
    Node moved = node(root, "t");
    HierarchyTree tree = new HierarchyTree(manager);
    // folder is a member of the open group h, so its path runs through h even though the group
    // keeps it in the root graph.
    tree.expandPath(new TreePath(new Object[] {root, outer, folder}));

    Graph inner = manager.getInnerGraph(folder);
    root.moveSubGraph(new NodeList(moved), inner);
    assertSame(folder, manager.getParentNode(moved));
    assertTrue(children(tree.getModel(), folder).contains(moved));

    // moved back out to the root graph, it stays under the folder
    ((Connection) inner).moveSubGraph(new NodeList(moved), root);
    assertSame(folder, manager.getParentNode(moved));
  }

  @Test
  void batchesAreQueuedAndReplayed() {
    Node outer = group("outer", node(root, "x"));
    manager.closeGroup(outer);
    Graph outerGraph = manager.getInnerGraph(outer);
    Node inner = group("inner", node(outerGraph, "y"));
    manager.closeGroup(inner);
    Graph innerGraph = manager.getInnerGraph(inner);
    FilteredTreeModel model = new FilteredTreeModel(manager);
    model.addTreeModelListener(recorder);

    // firePreEvent opens a batch on the inner folder's graph; the insert is held back until
    // firePostEvent closes it.
    innerGraph.firePreEvent();
    node(innerGraph, "one");
    assertEquals(List.of(), events);
    innerGraph.firePostEvent();
    // The path root, outer, inner has length 3, and the new node follows y at index 1.
    assertEquals(List.of("inserted[1] at 3"), events);

    events.clear();
    root.firePreEvent();
    innerGraph.firePreEvent();
    node(innerGraph, "two");
    node(innerGraph, "three");
    innerGraph.firePostEvent();
    // Closing the inner batch replays nothing while the root's batch is still open.
    assertEquals(List.of(), events);
    root.firePostEvent();
    // below the common graph: the structure of the outer folder changed
    assertEquals(List.of("structure[] at 2"), events);

    events.clear();
    root.firePreEvent();
    for (int i = 0; i < 501; i++) {
      node(innerGraph, "n" + i);
    }
    root.firePostEvent();
    // 501 inserts in one batch end as a single structure event for the root itself instead of one
    // for the outer folder.
    assertEquals(List.of("structure[] at 1"), events);
  }

  @Test
  void comparatorsKeepChildrenSorted() {
    Node b = node(root, "b");
    Node folder = group("c", node(root, "in folder"));
    manager.closeGroup(folder);
    Node a = node(root, "a");
    Node group = group("d", node(root, "in group"));
    FilteredTreeModel model = new FilteredTreeModel(manager);

    model.setComparator(FilteredTreeModel.defaultComparator());
    // By label alone: a, b, then c and d.
    assertEquals(List.of(a, b, folder, group), children(model, root));
    model.setComparator(FilteredTreeModel.typeComparator());
    // The type comparator puts the folder first, then the group, then plain nodes, each kind by
    // label.
    assertEquals(List.of(folder, group, a, b), children(model, root));
    Node later = node(root, "0");
    // The new node joins the sorted list at once, since "0" sorts before "a".
    assertEquals(List.of(folder, group, later, a, b), children(model, root));
    model.setComparator(FilteredTreeModel.comparatorFor(manager));
    // The manager's comparator gives back the order in which the nodes were created.
    assertEquals(List.of(b, folder, a, group, later), children(model, root));

    // a kind change re-sorts the node: removed and inserted again, its selection kept
    model.setComparator(FilteredTreeModel.typeComparator());
    root.setSelected(group, true);
    model.addTreeModelListener(recorder);
    manager.closeGroup(group);
    // Closed, d becomes a folder; c still sorts before it, so it leaves index 1 and comes back at
    // index 1.
    assertEquals(List.of("removed[1] at 1", "inserted[1] at 1"), events.subList(events.size() - 2, events.size()));
    assertEquals(List.of(folder, group, later, a, b), children(model, root));
    assertTrue(root.isSelected(group));
  }

  @Test
  void selectionModelFollowsTheGraphsUntilReset() {
    Node a = node(root, "a");
    Node folder = group("folder", node(root, "content"));
    manager.closeGroup(folder);
    Node content = manager.getChildren(folder).node();
    // Selected before the tree exists, a is picked up when the selection model is built.
    root.setSelected(a, true);
    HierarchyTree tree = new HierarchyTree(manager);
    HierarchySelectionModel selection = (HierarchySelectionModel) tree.getSelectionModel();
    assertEquals(new TreePath(new Object[] {root, a}), selection.getSelectionPath());

    ((Connection) content.getGraph()).setSelected(content, true);
    root.setSelected(a, false);
    // The selected node in the folder's inner graph shows under the folder, and deselecting a
    // leaves that one path.
    assertEquals(new TreePath(new Object[] {root, folder, content}), selection.getSelectionPath());

    // a folder closed later is followed as well
    Node later = node(root, "later");
    Node inside = node(root, "inside");
    manager.moveToGroup(new NodeList(inside), later);
    manager.closeGroup(later);
    ((Connection) inside.getGraph()).setSelected(inside, true);
    // The two selected nodes are content and inside.
    assertEquals(2, selection.getSelectionCount());

    tree.reset();
    root.setSelected(a, true);
    assertEquals(0, selection.getSelectionCount());
    // reset swaps the selection model out, so graph selections no longer reach it.
    assertFalse(tree.getSelectionModel() instanceof HierarchySelectionModel);
  }

  @Test
  void rootCellRendererShowsGraphsAsTheRootLabel() {
    List<Object> rendered = new ArrayList<>();
    RootCellRenderer renderer = new RootCellRenderer((tree, value, selected, expanded, leaf, row, focus) -> {
      rendered.add(value);
      return new JLabel();
    });
    // Any Graph value, here a plain one, reaches the delegate as the root label, "Root" until
    // setRootLabel changes it; other values pass through unchanged.
    renderer.getTreeCellRendererComponent(null, new Graph(), false, false, false, 0, false);
    renderer.setRootLabel("Top");
    renderer.getTreeCellRendererComponent(null, root, false, false, false, 0, false);
    renderer.getTreeCellRendererComponent(null, "leaf", false, false, true, 1, false);
    assertEquals(List.of("Root", "Top", "leaf"), rendered);
  }

  /**
   * Reads children by index through the TreeModel interface; a leaf yields an empty list.
   */
  private static List<Object> children(TreeModel model, Object parent) {
    List<Object> children = new ArrayList<>();
    for (int i = 0; i < model.getChildCount(parent); i++) {
      children.add(model.getChild(parent, i));
    }
    return children;
  }
}
