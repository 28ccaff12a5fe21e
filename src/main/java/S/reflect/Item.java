package S.reflect;

/**
 * An item that a selector can select.
 */
public interface Item {
}
