/*
 * Any Graph value, not only the tree's root, is swapped for rootLabel, default "Root", and every
 * other value passes unchanged to the delegate, a DefaultTreeCellRenderer unless one is given.
 */
package app.tree.model;

import app.reflect.Graph;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Renders tree cells with a delegate, showing a fixed label for graph values.
 */
public class RootCellRenderer implements TreeCellRenderer {
   
	private TreeCellRenderer delegate;
	/**
	 * Can be any object; with DefaultTreeCellRenderer its text comes from the tree's
	 * convertValueToText.
	 */
	private Object rootLabel;
   
	public RootCellRenderer() {
		this(new DefaultTreeCellRenderer());
	}
	
	public RootCellRenderer(TreeCellRenderer renderer) {
		this.delegate = renderer;
		this.rootLabel = "Root";
	}
   
	public Object getRootLabel() {
		return rootLabel;
	}
	
	public void setRootLabel(Object rootLabel) {
		this.rootLabel = rootLabel;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		if (value instanceof Graph)
		{
			value = rootLabel;
		}
		return delegate.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
	}
}
