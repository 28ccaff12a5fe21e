package S.model;

import java.awt.Shape;

/**
 * An item of a drawing: its shape.
 */
public interface Item {

    /**
     * This type shares the name Item with S.reflect.Item; this one has a shape.
     */
    Shape getShape();
}
