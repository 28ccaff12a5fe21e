/*
 * Immutable wrapper whose toString gives back the text it was built with.
 */
package app.anim;

final class NamedLabel {
    /**
     * text
     */
    private final String text;

    NamedLabel (String text) {
        this.text = text;
    }

    public String toString () {
        return text;
    }
}
