/*
 * Realizer that forwards bounds, selection, position and size to whichever style is currently
 * active, through that style's bounds feature and size constraints.
 */
package app.tree.model;

import app.geom.DoubleInsets;
import app.geom.DoubleSize;
import app.anim.MultiRealizer;
import app.anim.DebugFlags;
import app.anim.SizeConstraints;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class LayoutNode extends MultiRealizer implements BoundsFeature, SizeConstraints {
    public LayoutNode() { }

    public LayoutNode(DebugFlags realizer) { super(realizer); }

    /**
     * A copy wraps the given realizer in a new LayoutNode, so the forwarding is kept.
     */
    public DebugFlags createCopy(DebugFlags realizer) {
        return new LayoutNode(realizer);
    }

    /**
     * Each getter falls back to a neutral value when there is no active style or it lacks the
     * feature: zero insets here, false for selection, zero position.
     */
    public DoubleInsets getBounds() {
        DebugFlags active = getActiveStyle();
        if (active != null) {
            BoundsFeature feature = active.getBoundsFeature();
            if (feature != null) return feature.getBounds();
        }
        return new DoubleInsets(0.0, 0.0, 0.0, 0.0);
    }

    public void setInsets(Insets insets) {
        setBounds(new DoubleInsets(insets));
    }

    /**
     * Setters do nothing in the same case, so a value set without an active style is not stored
     * anywhere.
     */
    public void setBounds(DoubleInsets r) {
        DebugFlags active = getActiveStyle();
        if (active != null) {
            BoundsFeature feature = active.getBoundsFeature();
            if (feature != null) feature.setBounds(r);
        }
    }

    public boolean isSelected() {
        DebugFlags active = getActiveStyle();
        if (active != null) {
            BoundsFeature feature = active.getBoundsFeature();
            if (feature != null) return feature.isSelected();
        }
        return false;
    }

    public void setSelected(boolean value) {
        DebugFlags active = getActiveStyle();
        if (active != null) {
            BoundsFeature feature = active.getBoundsFeature();
            if (feature != null) feature.setSelected(value);
        }
    }

    public Rectangle2D getBoundsFloat() {
        DebugFlags active = getActiveStyle();
        if (active != null) {
            BoundsFeature feature = active.getBoundsFeature();
            if (feature != null) return feature.getBoundsFloat();
        }
        // The fallback rectangle has width and height -1, which java.awt.Rectangle treats as
        // empty.
        return new Rectangle(0, 0, -1, -1);
    }

    public DoubleSize getPosition() {
        DebugFlags active = getActiveStyle();
        if (active != null) {
            SizeConstraints constraints = active.getSizeConstraints();
            if (constraints != null) return constraints.getPosition();
        }
        return new DoubleSize(0.0, 0.0);
    }

    public DoubleSize getSize() {
        DebugFlags active = getActiveStyle();
        if (active != null) {
            SizeConstraints constraints = active.getSizeConstraints();
            if (constraints != null) return constraints.getSize();
        }
        // With no constraints the size is Double.MAX_VALUE in both directions.
        return new DoubleSize(Double.MAX_VALUE, Double.MAX_VALUE);
    }
}
