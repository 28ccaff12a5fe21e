/*
 * Callback that applies a ViewAction to a DebugFlags view.
 */
package app.anim;

public interface ActionHandler {
    public void apply (DebugFlags view, ViewAction action);
}
