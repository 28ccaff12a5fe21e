/*
 * Graph listener for one candidate edge that notifies its EdgeEditor, through the static
 * EdgeEditor.edgeChanged, once that edge has been removed.
 */
package app.anim;

import app.reflect.Candidate;
import app.reflect.GraphEvent;
import app.reflect.GraphListener;

class EdgeEventListener implements GraphListener {
    /**
     * edge
     */
    private final Candidate edge;

    /**
     * container
     */
    private final EdgeEditor editor;

    EdgeEventListener (EdgeEditor editor, Candidate edge) {
        this.editor = editor;
        this.edge = edge;
    }

    public void onGraphEvent (final GraphEvent evt) {
        // only events of type 5 that concern the watched edge
        if (evt.getType () == GraphEvent.POST_EDGE_REMOVAL) {
            // The event data is compared with equals, so any object equal to the watched edge also
            // triggers the notification.
            if (evt.getData ().equals (edge)) {
                EdgeEditor.edgeChanged (editor);
            }
        }
    }
}
