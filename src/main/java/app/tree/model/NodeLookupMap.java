/*
 * Lookup whose get casts the key to Node and answers with the manager's parent node; a key that is
 * not a Node throws ClassCastException.
 */
package app.tree.model;

import app.reflect.Node;
import S.util.LookupAdapter;

class NodeLookupMap extends LookupAdapter
{
    private final HierarchyManager outer;

    NodeLookupMap(HierarchyManager outer)
    {
        this.outer = outer;
    }

    public Object get(final Object key)
    {
       return outer.getParentNode((Node)key);
    }
}
