/*
 * Holds an empty package-private class with no members.
 */
package layout.hierarchic.sequence;

class SequenceConstants {
}
