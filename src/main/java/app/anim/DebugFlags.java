package app.anim;

import app.reflect.Node;
import app.tree.model.BoundsFeature;
import app.tree.model.BoundsSupport;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The node realizer: the frame a node of a view graph is drawn in, and its label.
 */
public class DebugFlags extends NodeShape implements S.style.NodeInfo, S.style.NodeStyle {

    /** Stays false. */
    static boolean enabled;

    protected double x;
    protected double y;
    /**
     * A new realizer is 30 by 30 at (0, 0) until a frame is set.
     */
    protected double width = 30;
    protected double height = 30;
    /**
     * Set only through bindTo, which Connection calls when it keeps the realizer.
     */
    Node node;
    private boolean interactive = true;
    private final NodeLabel label = new NodeLabel();

    public DebugFlags() {
    }

    /** A realizer with the frame and label text of the given one. */
    public DebugFlags(DebugFlags realizer) {
        // Only the frame and label text are copied; the node binding stays null and interactive
        // stays true.
        setFrame(realizer.getX(), realizer.getY(), realizer.getWidth(), realizer.getHeight());
        label.setText(realizer.getLabel().getText());
    }

    /** A new realizer like this one, bound to no node. */
    public DebugFlags copy() {
        // Goes through createCopy, so a subclass's copy is of its own kind.
        return createCopy(this);
    }

    /** A new realizer of this realizer's kind, made like the given one. */
    public DebugFlags createCopy(DebugFlags realizer) {
        return new DebugFlags(realizer);
    }

    void bindTo(Node node) {
        this.node = node;
    }

    /** The node this realizer draws, or null while it draws none. */
    public Node getNode() {
        return node;
    }

    /** The view graph of the node this realizer draws, or null. */
    public Connection getGraph() {
        // The cast assumes the node belongs to a view graph.
        return node == null ? null : (Connection) node.getGraph();
    }

    /** Whether the user may edit the realizer in its views. */
    public boolean isInteractive() {
        return interactive;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public NodeLabel getLabel() {
        return label;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public void setFrame(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setLocation(double x, double y) {
        setFrame(x, y, getWidth(), getHeight());
    }

    public void setSize(double width, double height) {
        setFrame(getX(), getY(), width, height);
    }

    /** Grows the rectangle to hold this realizer's frame; a rectangle of negative size holds nothing yet. */
    public void addBounds(Rectangle2D rect) {
        // A negative size means empty: the box replaces the rectangle instead of being joined with
        // its origin.
        if (rect.getWidth() < 0 || rect.getHeight() < 0) {
            rect.setRect(getBoundingBox());
        } else {
            rect.add(getBoundingBox());
        }
    }

    /** How the frame may be resized around content; null for a realizer without content. */
    public BoundsSupport getBoundsSupport() {
        return null;
    }

    public BoundsFeature getBoundsFeature() {
        // A realizer that is itself a BoundsFeature answers for itself; otherwise getBoundsSupport
        // answers, which is null by default.
        return this instanceof BoundsFeature ? (BoundsFeature) this : getBoundsSupport();
    }

    public SizeConstraints getSizeConstraints() {
        return this instanceof SizeConstraints ? (SizeConstraints) this : null;
    }

    /** Redraws the views of the node's graph. */
    public void repaint() {
        // A realizer bound to no node has no graph and repaints nothing.
        if (getGraph() != null) {
            getGraph().updateViews();
        }
    }

    public void write(ObjectOutputStream stream) throws IOException {
        // The field order must match read: x, y, width, height, then the label text.
        stream.writeDouble(getX());
        stream.writeDouble(getY());
        stream.writeDouble(getWidth());
        stream.writeDouble(getHeight());
        stream.writeUTF(getLabel().getText());
    }

    public void read(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // Java evaluates arguments left to right, so the four doubles are taken in the order they
        // were written.
        setFrame(stream.readDouble(), stream.readDouble(), stream.readDouble(), stream.readDouble());
        getLabel().setText(stream.readUTF());
    }
}
