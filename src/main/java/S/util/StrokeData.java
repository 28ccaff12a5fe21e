package S.util;

import java.awt.Color;
import java.awt.Stroke;

/**
 * How an item's outline is drawn.
 */
public class StrokeData {

    /**
     * Both are set once at construction; the colour is kept apart from the stroke.
     */
    public final Stroke stroke;
    public final Color color;

    public StrokeData(Stroke stroke, Color color) {
        this.stroke = stroke;
        this.color = color;
    }
}
