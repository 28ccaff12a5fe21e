/*
 * Extends InsetsCalculator with an InsetsPolicy and answers computeBounds by asking that policy
 * for the insets of the given cell in the given connection.
 */
package app.tree.model;

import app.anim.Connection;
import app.geom.DoubleInsets;
import app.reflect.Node;

class BoundsAdapter extends InsetsCalculator
{
	
	private final InsetsPolicy outer;

	BoundsAdapter(InsetsPolicy outer, Connection connection)
	{
		super(connection);
		this.outer = outer;
	}

	DoubleInsets computeBounds(Connection connection, Node cell)
	{
		return outer.getInsets(connection, cell);
	}

}
