/*
 * A single-method callback: visit receives one Element per call.
 */
package app.anim;

interface Visitor {
 void visit(Element element);
}
