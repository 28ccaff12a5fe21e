package app.tree.model;

import app.anim.DebugFlags;
import java.awt.Color;

/**
 * The realizer of a tree node: a shape of a given type and fill, drawn as a group or not.
 */
public class TreeNodeStyle extends DebugFlags {

    private Color fillColor = Color.WHITE;
    private byte shapeType;
    private boolean groupStyle;

    public TreeNodeStyle() {
    }

    public TreeNodeStyle(DebugFlags realizer) {
        super(realizer);
        // Fields are copied only from another TreeNodeStyle. Any other realizer leaves white fill,
        // shape type 0 and no group style.
        if (realizer instanceof TreeNodeStyle) {
            TreeNodeStyle style = (TreeNodeStyle) realizer;
            fillColor = style.fillColor;
            shapeType = style.shapeType;
            groupStyle = style.groupStyle;
        }
    }

    public DebugFlags createCopy(DebugFlags realizer) {
        // The copy keeps the style fields of the given realizer.
        return new TreeNodeStyle(realizer);
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    public void setShapeType(byte shapeType) {
        this.shapeType = shapeType;
    }

    public void setGroupStyle(boolean groupStyle) {
        this.groupStyle = groupStyle;
    }
}
