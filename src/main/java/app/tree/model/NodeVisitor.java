/*
 * Callback invoked once per graph; SelectionCollector implements it.
 */
package app.tree.model;

import app.reflect.Graph;

interface NodeVisitor
{

	public void visit(Graph graph);

}
