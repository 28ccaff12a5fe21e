/*
 * Immutable holder for one int index fixed at construction.
 */
package app.anim;

final class IndexHolder {
    /**
     * index
     */
    final int index;

    IndexHolder (int index) {
        this.index = index;
    }
}
