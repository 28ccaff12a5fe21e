package app.tree.model;

/**
 * Orders tree nodes folders first, then groups, then the rest; alike ones by their text.
 */
class TypeComparator extends DefaultComparator {

    /**
     * Rank decides first, so a folder sorts before a group whatever their texts; text only breaks
     * ties.
     */
    public int compare(Object o1, Object o2) {
        int byRank = Integer.compare(rank(o1), rank(o2));
        return byRank != 0 ? byRank : super.compare(o1, o2);
    }

    private static int rank(Object value) {
        if (value instanceof app.reflect.Node) {
            app.reflect.Node node = (app.reflect.Node) value;
            // A node whose graph has no manager ranks 2, like any value that is not a node.
            HierarchyManager manager = HierarchyManager.forGraph(node.getGraph());
            // Folder is tested before group, so a node that is both ranks as a folder.
            if (manager != null && manager.isFolderNode(node)) {
                return 0;
            }
            if (manager != null && manager.isGroupNode(node)) {
                return 1;
            }
        }
        return 2;
    }
}
