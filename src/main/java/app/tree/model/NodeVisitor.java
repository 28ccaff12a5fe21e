package app.tree.model;

import S.graph.Graph;

/**
 * Callback run once per graph. SelectionCollector uses it to gather selections.
 */
interface NodeVisitor
{

	public void visit(Graph graph);

}
