/*
 * Reacts to type 4 hierarchy events on nodes the manager does not ignore: a BoundedNode realizer
 * is collapsed exactly when the node is a folder node, and a MultiRealizer switches to realizer 0
 * for group nodes or to realizer 1 otherwise, collapsing the latter. A type 6 event records in
 * syncBounds whether its subject is ignored, which decides whether a later switch to realizer 1
 * copies the location of realizer 0.
 */
package app.tree.model;

import app.anim.Connection;
import app.anim.DebugFlags;
import app.anim.MultiRealizer;
import app.reflect.Node;

/**
 * Updates the realizers of nodes when their hierarchy state changes.
 */
public class LayoutSyncListener implements HierarchyListener
{
	
	/**
	 * Set by type 6 events; while false, switching to realizer 1 moves it to realizer 0's
	 * position.
	 */
	boolean syncBounds = true;
	boolean preserveState = false;
	
	/**
	 * Whether the view state of a switched realizer is kept. Default is false.
	 */
	public boolean isPreserveState()
	{
		return preserveState;
	}

	/**
	 * Whether the view state of a switched realizer is kept. Default is false.
	 */
	public void setPreserveState(boolean preserveState)
	{
		this.preserveState = preserveState;
	}
	
	public void hierarchyChanged(HierarchyEvent evt)
	{
		HierarchyManager manager = (HierarchyManager) evt.getSource();
		
		// With CONTROL false a type 6 event ends here; with it true the type 4 check still runs.
		if (evt.getType() == 6)
		{
			syncBounds = manager.isIgnored((Node) evt.getSubject());
			if (!HierarchyManager.CONTROL)
			{
				return;
			}
		}
		if (evt.getType() == 4)
		{
			Node group = (Node) evt.getSubject();
			Connection connection = (Connection) group.getGraph();
			DebugFlags realizer = connection.getRealizer(group);
			
			if (!manager.isIgnored(group))
			{
				if (realizer instanceof BoundedNode)
				{
					((BoundedNode) realizer).setCollapsed(manager.isFolderNode(group));
				}					
				else if (realizer instanceof MultiRealizer)
				{
					MultiRealizer sub = (MultiRealizer) realizer;
					// The view state is read before setActiveStyle and written back only when
					// preserveState is true.
					boolean preserve = sub.getViewState();
					
					if (manager.isGroupNode(group))
					{
						DebugFlags value = sub.getRealizer(0);
						sub.setActiveStyle(value);
						
						if (isPreserveState())
						{
							sub.setViewState(preserve);
						}
						
						if (value instanceof BoundedNode)
						{
							((BoundedNode) value).setCollapsed(false);
						}
					}
					else
					{
						DebugFlags value = sub.getRealizer(1);
						sub.setActiveStyle(value);
						
						if (isPreserveState())
						{
							sub.setViewState(preserve);
						}
						
						if (!syncBounds)
						{
							// Example: realizer 0 at (40, 60) puts realizer 1 at (40, 60) too.
							value.setLocation(sub.getRealizer(0).getX(), sub.getRealizer(0).getY());
						}
						
						if (value instanceof BoundedNode)
						{
							((BoundedNode) value).setCollapsed(true);
						}
					}
				}
			}
		}
	}
}
