package S.util;

/**
 * A lookup from keys to values; it answers null for every key unless a subclass says otherwise.
 */
public abstract class LookupAdapter {

    /**
     * Subclasses override this only for the keys they answer; null means no value.
     */
    public Object get(Object key) {
        return null;
    }
}
