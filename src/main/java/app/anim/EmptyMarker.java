/*
 * Empty type, passed as the tag argument to ViewDelegate's package constructor.
 */
package app.anim;

class EmptyMarker {
}
