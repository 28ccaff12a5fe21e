package S.util;

import java.awt.Paint;

/**
 * How an item's inside is filled.
 */
public class FillData {

    /**
     * The paint is public and final: set once at construction and read directly.
     */
    public final Paint paint;

    public FillData(Paint paint) {
        this.paint = paint;
    }
}
