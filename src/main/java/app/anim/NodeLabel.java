package app.anim;

import app.geom.DoubleSize;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
 * The text a realizer shows on its node.
 */
public class NodeLabel {

    private static final Font FONT = new Font(Font.DIALOG, Font.PLAIN, 12);
    private static final double INSET = 2;

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The size the text takes in the label font, with a small inset on each side. */
    public DoubleSize getSize() {
        // Measured with no transform, and with antialiasing and fractional metrics on.
        Rectangle2D bounds = FONT.getStringBounds(text, new FontRenderContext(null, true, true));
        // An inset of 2 on each side adds 4 to each dimension: text 30 by 14 gives 34 by 18.
        return new DoubleSize(bounds.getWidth() + 2 * INSET, bounds.getHeight() + 2 * INSET);
    }
}
