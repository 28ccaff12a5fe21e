/*
 * Builds a view graph with a hierarchy manager over it, puts two nodes into a group and one node
 * into a folder that is then closed, and links the two grouped nodes by an edge with one bend. It
 * then prints the hierarchy tree by walking its TreeModel from the root. Next it selects the first
 * node through SelectionHelper and prints every selected node and bend. Finally it hit-tests the
 * edge at two points and registers a realizer configuration in the shared registry.
 */
import app.anim.BendCursor;
import app.anim.ConfigRegistry;
import app.anim.ConfigurableRealizer;
import app.anim.Connection;
import app.anim.ControlPoint;
import app.anim.EdgeHitTester;
import app.anim.PointList;
import app.anim.SelectionHelper;
import app.reflect.Candidate;
import app.reflect.Node;
import app.reflect.NodeCursor;
import app.reflect.NodeList;
import app.tree.model.HierarchyManager;
import app.tree.model.HierarchyNode;
import app.tree.model.HierarchyTree;
import javax.swing.tree.TreeModel;

/**
 * Builds a view graph with a group of two nodes and a folder, and shows the library at work on it.
 */
public class Example {

  @SuppressWarnings("unchecked")
  public static void main(String[] args) {
    Connection graph = new Connection();
    HierarchyManager manager = new HierarchyManager(graph);
    Node first = node(graph, "first", 0, 0);
    Node second = node(graph, "second", 100, 0);
    Node group = node(graph, "group", 0, 0);
    NodeList members = new NodeList(first);
    members.add(second);
    manager.moveToGroup(members, group);
    Node content = node(graph, "content", 200, 100);
    Node folder = node(graph, "folder", 200, 100);
    manager.moveToGroup(new NodeList(content), folder);
    // The folder is closed only after it has its content.
    manager.closeGroup(folder);
    Candidate edge = graph.createEdge(first, second);
    // The first getCorridor call makes and caches the edge's realizer, so later calls see this
    // bend; the path then runs source port, (60, 10), target port.
    graph.getCorridor(edge).addBend(60, 10);

    System.out.println("Hierarchy tree:");
    TreeModel model = new HierarchyTree(manager).getModel();
    // Printing starts at the root with a two-space indent.
    print(model, model.getRoot(), "  ");

    // the node and the bends of its edges
    SelectionHelper.selectNodeAndEdges(graph, first);
    System.out.print("Selected:");
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      if (graph.isSelected(nc.node())) {
        System.out.print(" node " + label(nc.node()));
      }
    }
    // The bends come from the same cached realizer as the bend added above.
    for (BendCursor bc = graph.getCorridor(edge).bends(); bc.ok(); bc.next()) {
      if (graph.isSelected(bc.bend())) {
        System.out.print(", bend at (" + bc.bend().getX() + ", " + bc.bend().getY() + ")");
      }
    }
    System.out.println();

    EdgeHitTester tester = new EdgeHitTester();
    PointList path = new PointList();
    // The path holds only the bend, and null is passed as the suggested path; the two test points
    // differ only in y, 2 and 20 away from the bend's y of 10.
    path.add(new ControlPoint(60, 10));
    System.out.println("Edge hit at (40, 12): " + tester.isHit(graph.getCorridor(edge), path, null, 40, 12));
    System.out.println("Edge hit at (40, 30): " + tester.isHit(graph.getCorridor(edge), path, null, 40, 30));

    // The registry is static, so this configuration is shared by every ConfigurableRealizer.
    ConfigRegistry registry = ConfigurableRealizer.getConfigRegistry();
    registry.register("group node", HierarchyNode.createHandlerMap());
    System.out.println("Realizer configurations: " + registry.getConfigNames());
  }

  /**
   * Every helper node gets a 20 by 20 frame, and the first getRealizer call binds a copy of the
   * default node style.
   */
  private static Node node(Connection graph, String label, double x, double y) {
    Node node = graph.createNode();
    graph.setLabelText(node, label);
    graph.getRealizer(node).setFrame(x, y, 20, 20);
    return node;
  }

  private static String label(Node node) {
    // The cast holds only for nodes of a view graph.
    return ((Connection) node.getGraph()).getRealizer(node).getLabel().getText();
  }

  private static void print(TreeModel model, Object parent, String indent) {
    // Only the top-level call prints Root.
    if (parent == model.getRoot()) {
      System.out.println(indent + "Root");
    }
    for (int i = 0; i < model.getChildCount(parent); i++) {
      Node child = (Node) model.getChild(parent, i);
      // A colon marks a child that has children of its own, which the recursion prints one level
      // deeper.
      System.out.println(indent + "  " + label(child) + (model.isLeaf(child) ? "" : ":"));
      print(model, child, indent + "  ");
    }
  }
}
