package layout.hierarchic.sequence;

import app.layout.LayoutContext;
import app.reflect.Candidate;
import app.reflect.Node;
import java.util.HashSet;

/**
 * Book-keeping after a node is placed.
 */
final class Placements {

  private Placements() {
  }

  /**
   * Marks the node placed at y as unplaceable, so that no later step places it again or places a
   * node next to it as its partner.
   */
  static void update( LayoutContext context, HashSet unplaceable, Node node, Candidate edge, double y ) {
    // A HashSet keeps one entry however often the same node is added.
    unplaceable.add( node );
  }
}
