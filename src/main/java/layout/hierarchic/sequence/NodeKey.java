package layout.hierarchic.sequence;

/**
 * The key object that stands for a node (see NodeMapper).
 */
interface NodeKey {
}
