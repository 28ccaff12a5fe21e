/*
 * A command that, when executed, selects the stored item in the given Selector and always reports
 * success.
 */
package app.anim;

import S.reflect.Item;

final class SelectAction implements Command {
    private final Item object;
    private final Selector tree;

    SelectAction(Selector tree, Item object) {
        this.tree = tree;
        this.object = object;
    }

    public boolean execute() {
        this.tree.select(this.object);
        return true;
    }
}
