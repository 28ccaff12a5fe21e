package app.anim;

import app.reflect.Graph;
import app.reflect.Node;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The view graph: a graph that also keeps each node's realizer and a selection, tells its
 * selection listeners, and keeps the views that show it and the drawables they paint.
 */
public class Connection extends Graph {

  private final HashMap realizers = new HashMap();
  private final HashSet selection = new HashSet();
  private final ArrayList selectionListeners = new ArrayList();
  private final ArrayList views = new ArrayList();
  private final ArrayList drawables = new ArrayList();
  private DebugFlags defaultNodeStyle = new DebugFlags();
  private Corridor defaultEdgeStyle = new Corridor();

  /** Creates a node drawn by the given realizer. */
  public Node createNode( DebugFlags realizer ) {
    Node node = createNode();
    bind( node, realizer );
    return node;
  }

  /** The node's realizer; a node made without one gets a copy of the default node style. */
  public DebugFlags getRealizer( Node node ) {
    DebugFlags realizer = (DebugFlags) realizers.get( node );
    if ( realizer == null ) {
      realizer = bind( node, defaultNodeStyle.copy() );
    }
    return realizer;
  }

  private DebugFlags bind( Node node, DebugFlags realizer ) {
    realizer.bindTo( node );
    realizers.put( node, realizer );
    return realizer;
  }

  public void removeNode( Node node ) {
    setSelected( node, false );
    super.removeNode( node );
    realizers.remove( node );
  }

  public boolean isSelected( Node node ) {
    return selection.contains( node );
  }

  public void setSelected( Node node, boolean selected ) {
    if ( selected ? selection.add( node ) : selection.remove( node ) ) {
      fireSelectionChanged( node );
    }
  }

  public void unselectAll() {
    for ( Object node : selection.toArray() ) {
      setSelected( (Node) node, false );
    }
  }

  public void addSelectionListener( GraphSelectionListener listener ) {
    selectionListeners.add( listener );
  }

  public void removeSelectionListener( GraphSelectionListener listener ) {
    selectionListeners.remove( listener );
  }

  private void fireSelectionChanged( Object item ) {
    for ( Object listener : selectionListeners.toArray() ) {
      ( (GraphSelectionListener) listener ).selectionChanged( this, item );
    }
  }

  public void setLabelText( Node node, String text ) {
    getRealizer( node ).getLabel().setText( text );
  }

  /**
   * Called before the nodes' realizers change, so that a subclass can keep what they were (for an
   * undo); this graph keeps no history.
   */
  public void backupNodes( app.reflect.NodeCursor nodes ) {
  }

  public void addView( GraphView view ) {
    views.add( view );
  }

  public Iterator views() {
    return new ArrayList( views ).iterator();
  }

  /** Redraws every view of this graph. */
  public void updateViews() {
    for ( Iterator it = views(); it.hasNext(); ) {
      ( (GraphView) it.next() ).updateView();
    }
  }

  public void addDrawable( Drawable drawable ) {
    drawables.add( drawable );
  }

  public Iterator drawables() {
    return new ArrayList( drawables ).iterator();
  }

  public DebugFlags getDefaultNodeStyle() {
    return defaultNodeStyle;
  }

  public void setDefaultNodeStyle( DebugFlags style ) {
    defaultNodeStyle = style;
  }

  public Corridor getDefaultEdgeStyle() {
    return defaultEdgeStyle;
  }

  public void setDefaultEdgeStyle( Corridor style ) {
    defaultEdgeStyle = style;
  }
}
