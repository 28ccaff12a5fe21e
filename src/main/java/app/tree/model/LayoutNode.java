package app.tree.model;

import app.geom.DoubleInsets;
import app.geom.DoubleSize;
import app.anim.MultiRealizer;
import app.anim.DebugFlags;
import app.anim.SizeConstraints;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Style whose bounds, selection, position and size come from the currently active style. With no
 * active style, or no matching feature on it, neutral defaults are returned.
 */
public class LayoutNode extends MultiRealizer implements BoundsFeature, SizeConstraints {
    public LayoutNode() { }

    public LayoutNode(DebugFlags root) { super(root); }

    public DebugFlags createCopy(DebugFlags root) {
        return new LayoutNode(root);
    }

    public DoubleInsets getBounds() {
        DebugFlags root = getActiveStyle();
        if (root != null) {
            BoundsFeature shape = root.getBoundsFeature();
            if (shape != null) return shape.getBounds();
        }
        return new DoubleInsets(0.0, 0.0, 0.0, 0.0);
    }

    public void setInsets(Insets insets) {
        setBounds(new DoubleInsets(insets));
    }

    public void setBounds(DoubleInsets r) {
        DebugFlags root = getActiveStyle();
        if (root != null) {
            BoundsFeature shape = root.getBoundsFeature();
            if (shape != null) shape.setBounds(r);
        }
    }

    public boolean isSelected() {
        DebugFlags root = getActiveStyle();
        if (root != null) {
            BoundsFeature shape = root.getBoundsFeature();
            if (shape != null) return shape.isSelected();
        }
        return false;
    }

    public void setSelected(boolean value) {
        DebugFlags root = getActiveStyle();
        if (root != null) {
            BoundsFeature shape = root.getBoundsFeature();
            if (shape != null) shape.setSelected(value);
        }
    }

    public Rectangle2D getBoundsFloat() {
        DebugFlags root = getActiveStyle();
        if (root != null) {
            BoundsFeature shape = root.getBoundsFeature();
            if (shape != null) return shape.getBoundsFloat();
        }
        // A negative width and height mark an empty rectangle.
        return new Rectangle(0, 0, -1, -1);
    }

    public DoubleSize getPosition() {
        DebugFlags root = getActiveStyle();
        if (root != null) {
            SizeConstraints shape = root.getSizeConstraints();
            if (shape != null) return shape.getPosition();
        }
        return new DoubleSize(0.0, 0.0);
    }

    public DoubleSize getSize() {
        DebugFlags root = getActiveStyle();
        if (root != null) {
            SizeConstraints shape = root.getSizeConstraints();
            if (shape != null) return shape.getSize();
        }
        // Without constraints, the size is unbounded in both directions.
        return new DoubleSize(Double.MAX_VALUE, Double.MAX_VALUE);
    }
}
