package S.util;

import java.util.ArrayList;

/**
 * A list of drawing items.
 */
public class ItemList extends ArrayList {

    public ItemCursor cursor() {
        // toArray copies, so the cursor walks the items as they are now.
        return new ItemCursor(toArray());
    }
}
