package app.anim;

import java.awt.Cursor;

/**
 * An element that can be hit-tested and supplies a cursor.
 */
public interface HoverTarget extends ViewElement {

    void updateState(ViewState state, InputContext graphicsInput, NodeShape mousePos);

    /**
     * Test whether this target covers the given coordinates.
     */
    boolean hitTest(double worldX, double worldY);

    /**
     * @return the cursor to show for this target
     */
    Cursor getCursorFor(ViewEvent inputEvent);
}
