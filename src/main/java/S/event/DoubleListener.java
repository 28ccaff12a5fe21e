package S.event;

/**
 * Told of a level and of a value, both numbers.
 */
public interface DoubleListener {

    /**
     * Level and value arrive through separate calls; one never implies the other.
     */
    void onLevel(double level);

    void onValue(double value);
}
