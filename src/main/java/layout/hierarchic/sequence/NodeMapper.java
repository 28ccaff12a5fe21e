package layout.hierarchic.sequence;

import app.reflect.Node;

/**
 * Maps a node to its corresponding key object.
 */
interface NodeMapper {

  /**
   * Returns the key object that stands for the given node.
   */
  NodeKey mapNode( Node node );
}
