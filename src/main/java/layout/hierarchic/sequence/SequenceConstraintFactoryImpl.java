/*
 * Records ordering requests as structure in a private memento graph. Each distinct element or id
 * gets one node through nodeMap, a before/after request becomes an edge from the node that must
 * come first to the one that must come later, and a start/end request marks the node in a
 * placement sequence. The constructor publishes the map and sequence on the memento, and the
 * memento on the parent graph under MEMENTO_KEY when a parent is given; dispose removes these
 * again, after which every place method throws IllegalStateException.
 */
package layout.hierarchic.sequence;

import app.reflect.Graph;
import app.reflect.Node;
import app.reflect.Sequence;
import app.util.Providers;
import java.util.HashMap;

/**
 * Factory that records sequence constraints in a memento graph.
 */
class SequenceConstraintFactoryImpl
        extends ConstraintFactoryBase
        implements SequenceConstraintFactory {

  private Graph parentMemento;
  private Graph memento;
  /**
   * Elements and ids share this one map, so an element and an id that are equal keys resolve to
   * the same node.
   */
  private final HashMap nodeMap;
  private final Sequence placementSequence;

  SequenceConstraintFactoryImpl( Graph parentMemento ) {
    this.parentMemento = parentMemento;
    this.memento = new Graph();
    this.nodeMap = new HashMap();
    this.placementSequence = memento.createSequence();
    memento.addData( nodeMapKey, Providers.constant( nodeMap ) );
    memento.addData( sequenceKey, placementSequence );
    if ( parentMemento != null ) {
      parentMemento.addData( MEMENTO_KEY, Providers.constant( memento ) );
    }
  }

  public Object getMemento() {
    return memento;
  }

  /**
   * Undoes the constructor's registrations and drops the sequence, then nulls memento, which is
   * the flag checkNotDisposed tests; getMemento returns null from then on.
   */
  public void dispose() {
    if ( parentMemento != null ) {
      parentMemento.removeData( MEMENTO_KEY );
      parentMemento = null;
    }
    memento.removeData( sequenceKey );
    memento.removeData( nodeMapKey );
    memento.disposeSequence( placementSequence );
    memento = null;
  }

  private void checkNotDisposed() {
    if ( memento == null ) {
      throw new IllegalStateException( "method called after disposal of factory" );
    }
  }

  // adds memento entries for a constraint that ensures "before" is placed
  // before ref
  public void placeBefore( Object ref, Object before ) {
    // The edge runs from the node placed earlier to the one placed later, here from before to ref;
    // the null checks come before nodeFor, so a rejected call adds no node to the map.
    checkNotDisposed();
    if ( ref == null ) {
      throw new IllegalArgumentException( "reference == null" );
    }
    if ( before == null ) {
      throw new IllegalArgumentException( "before == null" );
    }
    // place placeBefore node before ref
    memento.createEdge( nodeFor( before ), nodeFor( ref ) );
  }

  public void placeAfter( Object ref, Object after ) {
    checkNotDisposed();
    if ( ref == null ) {
      throw new IllegalArgumentException( "reference == null" );
    }
    if ( after == null ) {
      throw new IllegalArgumentException( "after == null" );
    }
    // current node should be placed behind ref
    memento.createEdge( nodeFor( ref ), nodeFor( after ) );
  }

  public void placeAtStart( Object modelElement ) {
    checkNotDisposed();
    if ( modelElement == null ) {
      throw new IllegalArgumentException( "null" );
    }
    // model element should be placed at start
    Node node = nodeFor( modelElement );
    addToSequence( node, true );
  }

  public void placeAtEnd( Object modelElement ) {
    checkNotDisposed();
    if ( modelElement == null ) {
      throw new IllegalArgumentException( "null" );
    }
    // model element should be placed at end
    Node node = nodeFor( modelElement );
    addToSequence( node, false );
  }

  /**
   * The id variants use the same map and edge direction as the element variants, so mixing them on
   * equal keys constrains one node.
   */
  public void placeAfterId( Object refId, Object afterId ) {
    checkNotDisposed();
    if ( refId == null ) {
      throw new IllegalArgumentException( "referenceId == null" );
    }
    if ( afterId == null ) {
      throw new IllegalArgumentException( "afterId == null" );
    }
    memento.createEdge( nodeFor( refId ), nodeFor( afterId ) );
  }

  public void placeBeforeId( Object refId, Object beforeId ) {
    checkNotDisposed();
    if ( refId == null ) {
      throw new IllegalArgumentException( "referenceId == null" );
    }
    if ( beforeId == null ) {
      throw new IllegalArgumentException( "beforeId == null" );
    }
    memento.createEdge( nodeFor( beforeId ), nodeFor( refId ) );
  }

  public void placeAtStartId( Object modelId ) {
    checkNotDisposed();
    if ( modelId == null ) {
      throw new IllegalArgumentException( "null" );
    }
    // model element should be placed at start
    Node node = nodeFor( modelId );
    addToSequence( node, true );
  }

  public void placeAtEndId( Object modelId ) {
    checkNotDisposed();
    if ( modelId == null ) {
      throw new IllegalArgumentException( "null" );
    }
    // model element should be placed at end
    Node node = nodeFor( modelId );
    addToSequence( node, false );
  }

  /**
   * Creates a node on first sight of a value and reuses it afterwards; e.g. placeBefore(a, b) then
   * placeAfter(a, c) gives edges b to a and a to c that meet in one node for a.
   */
  private Node nodeFor( Object modelValue ) {
    // there is a one to one mapping
    // thus find the node for the model and put it into the map
    Node result = (Node) nodeMap.get( modelValue );
    if ( result == null ) {
      result = memento.createNode();
      nodeMap.put( modelValue, result );
    }
    return result;
  }

  private void addToSequence( Node node, boolean atStart ) {
    placementSequence.set( node, atStart );
  }
}
