/*
 * Swing tree view over a HierarchyManager, using a FilteredTreeModel by default, a
 * HierarchySelectionModel and a RootCellRenderer. Editing is turned on only when the manager's
 * root is a Connection. reset installs empty default models before disposing the replaced ones, so
 * the tree never holds a disposed model.
 */
package app.tree.model;

import app.anim.Connection;
import app.reflect.Node;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;

public class HierarchyTree extends JTree
{
	
	public HierarchyTree(HierarchyManager manager)
	{
		// The default model is built from the same manager as the selection model.
		this(manager, new FilteredTreeModel(manager));
	}

	
	public HierarchyTree(HierarchyManager manager, TreeModel treeModel)
	{
		super(treeModel);
		setLargeModel(true);
		setSelectionModel(new HierarchySelectionModel(manager));
		setCellRenderer(new RootCellRenderer());

		// The editor uses its own fresh DefaultTreeCellRenderer rather than the RootCellRenderer.
		if (manager.getRoot() instanceof Connection)
		{
			setEditable(true);
			setCellEditor(new DefaultTreeCellEditor(this, new DefaultTreeCellRenderer()));
		}

		setLargeModel(true);
	}

	/** A node's text, in its cell and its editor, is its label. */
	public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		if (value instanceof Node) return DefaultComparator.textOf(value);
		return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
	}
	

	/**
	 * Only models of the types the constructor installs are disposed; any other model passed in is
	 * left in place.
	 */
	public void reset()
	{
		if (getModel() instanceof FilteredTreeModel)
		{
			FilteredTreeModel model = (FilteredTreeModel) getModel();
			setModel(new DefaultTreeModel(null));
			model.dispose();
		}
		
		if (getSelectionModel() instanceof HierarchySelectionModel)
		{
			HierarchySelectionModel selection = (HierarchySelectionModel) getSelectionModel();
			setSelectionModel(new DefaultTreeSelectionModel());
			selection.dispose();
		}
	}
}
