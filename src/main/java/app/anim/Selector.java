package app.anim;

/**
 * Selects items.
 */
interface Selector {

    void select(S.reflect.Item item);
}
