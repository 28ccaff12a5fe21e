/*
 * Builds graphs and nodes for a tree display. A graph created for a source object takes over its
 * listeners, drawables, views and default styles. Each new node gets a LayoutNode realizer holding
 * copies of a normal template style and a selected template style.
 */
package app.tree.model;

import app.reflect.Graph;
import app.reflect.GraphListener;
import app.reflect.Node;
import app.anim.MultiRealizer;
import app.anim.Drawable;
import app.anim.GraphFactory;
import app.anim.GraphView;
import app.anim.DebugFlags;
import app.anim.Connection;

import java.awt.Color;
import java.util.Iterator;

/**
 * Graph factory that copies the settings of the source object and builds proxy node styles.
 */
public class NodeFactory extends GraphFactory {
    private DebugFlags normalStyle;
    private DebugFlags selectedStyle;
    private boolean selectedFlag;

    public NodeFactory() {
        initStyles();
    }

    /**
     * The superclass creates the graph, and the cast requires it to be a Connection before
     * fillNode adds settings to it.
     */
    public Graph getNode(Object userObject) {
        Connection answer = (Connection) super.getNode(userObject);
        fillNode(answer, userObject);
        return answer;
    }

    /**
     * A plain Graph passes on only its listeners; a Connection also passes on its drawables, views
     * and default node and edge styles. The same objects are added, so both graphs refer to them.
     */
    protected void fillNode(Connection graph, Object userObject) {
        // Copy the listeners of a source graph
        if (userObject instanceof Graph) {
            Graph source = (Graph) userObject;
            for (Iterator it = source.graphListeners(); it.hasNext();) {
                GraphListener listener = (GraphListener) it.next();
                graph.addGraphListener(listener);
            }
        }

        // Copy the settings of a source view graph
        if (userObject instanceof Connection) {
            Connection source = (Connection) userObject;
            for (Iterator it = source.drawables(); it.hasNext();) {
                Drawable drawable = (Drawable) it.next();
                graph.addDrawable(drawable);
            }
            for (Iterator it = source.views(); it.hasNext();) {
                GraphView view = (GraphView) it.next();
                graph.addView(view);
            }

            graph.setDefaultNodeStyle(source.getDefaultNodeStyle());
            graph.setDefaultEdgeStyle(source.getDefaultEdgeStyle());
        }
    }

    /**
     * The parent must be a Connection; the node is created with whatever buildStyle returns.
     */
    public Node createTreeNode(Graph parent, Object userObject) {
        DebugFlags style = buildStyle(userObject);
        return ((Connection) parent).createNode(style);
    }

    /**
     * The selected copy becomes active when userObject is a Graph, and the normal copy otherwise.
     * With the selected flag set, the whole LayoutNode is returned so the node holds both styles;
     * otherwise only the active copy is used. copy() is called each time, so the templates
     * themselves never go into a realizer.
     */
    public DebugFlags buildStyle(Object userObject) {
        MultiRealizer answer = new LayoutNode();

        DebugFlags normal = getNormalStyle().copy();
        answer.addStyle(normal);

        DebugFlags selected = getSelectedStyle().copy();
        answer.addStyle(selected);

        answer.setActiveStyle((userObject instanceof Graph) ? selected : normal);
        if (selectedFlag) return answer;
        else return answer.getActiveStyle();
    }

    /**
     * The two templates differ only in the group style flag: false for the normal one, true for
     * the selected one.
     */
    void initStyles() {
        TreeNodeStyle style;

        style = new TreeNodeStyle();
        style.setSize(100.0, 60.0);
        style.setFillColor(new Color(0xF8ECC9));
        style.setShapeType((byte) 6);
        style.setGroupStyle(false);
        normalStyle = style;

        style = new TreeNodeStyle();
        style.setSize(100.0, 60.0);
        style.setFillColor(new Color(0xF8ECC9));
        style.setShapeType((byte) 6);
        style.setGroupStyle(true);
        selectedStyle = style;
    }

    public void setNormalStyle(DebugFlags style) { normalStyle = style; }

    public void setSelectedStyle(DebugFlags style) { selectedStyle = style; }

    public DebugFlags getNormalStyle() { return normalStyle; }

    public DebugFlags getSelectedStyle() { return selectedStyle; }

    public void setSelectedFlag(boolean selected) { selectedFlag = selected; }

    public boolean isSelectedFlag() { return selectedFlag; }
}
