/*
 * Declares how callers record order between elements or their ids: one before or after another, or
 * at the start or end, plus reading the recorded memento and disposing it.
 */
package layout.hierarchic.sequence;

public interface SequenceConstraintFactory {

  // data key under which the memento is registered at a parent graph
  Object MEMENTO_KEY = "y.layout.hierarchic.incremental.SequenceConstraintFactory.SEQUENCE_CONSTRAINTS_MEMENTO_DPKEY";

  Object getMemento();

  void dispose();

  void placeBefore( Object ref, Object before );

  void placeAfter( Object ref, Object after );

  void placeAtEnd( Object e );

  void placeAtStart( Object e );

  void placeAfterId( Object refId, Object afterId );

  void placeBeforeId( Object refId, Object beforeId );

  void placeAtStartId( Object modelId );

  void placeAtEndId( Object modelId );
}
