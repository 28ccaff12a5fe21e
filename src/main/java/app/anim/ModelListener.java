/*
 * Listener for added, removed and changed RouteContexts and for a reset.
 */
package app.anim;

public interface ModelListener {
    public void added (RouteContext rc);

    public void removed (RouteContext rc);

    public void changed (RouteContext rc);

    public void reset ();
}
