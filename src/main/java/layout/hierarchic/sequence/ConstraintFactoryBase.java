package layout.hierarchic.sequence;

/**
 * The data keys under which a constraint factory registers its node map and placement sequence
 * at the memento graph.
 */
abstract class ConstraintFactoryBase {

  /**
   * The two keys differ in text, so the node map and the sequence never land under one key.
   */
  static final Object nodeMapKey = "SequenceConstraintFactory.NODE_MAP";

  static final Object sequenceKey = "SequenceConstraintFactory.PLACEMENT_SEQUENCE";
}
