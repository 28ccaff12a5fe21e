package app.tree.model;

import app.reflect.Node;

/**
 * Access to the data of an inter edge.
 */
public interface InterEdgeData
{
	/**
	 * Key constants for the port entries at the two ends of an inter edge.
	 */
	public static final String SOURCE_PORT = "HierarchyManager.InterEdgeData.SOURCE_PORT";
	
	public static final String TARGET_PORT = "HierarchyManager.InterEdgeData.TARGET_PORT";

	/**
	 * Returns the source for this edge.
	 */
	public Node getSource();
	
	/**
	 * Returns the target for this edge.
	 */
	public Node getTarget();
	
	public Object getData(String key);
	
	public Object getProperty(String key);

	public Object setProperty(String key, Object value);

}
