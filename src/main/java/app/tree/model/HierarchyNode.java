/*
 * Node realizer for hierarchy nodes that can be collapsed, holds a minimum size, margin and
 * padding, and keeps an optional content layout in nodeConfig.contentLayout up to date. Setting
 * padding or margin, collapsing and reading the bounding box trigger the layout's update, and
 * addBounds guards against that update re-entering it. When a content layout exists,
 * getBoundsSupport hands out one cached BoundsController, which works on the private fields
 * through the static accessors at the end. read and write stream a version byte 0 followed by the
 * fields in one fixed order.
 */
package app.tree.model;

import app.anim.BaseHandler;
import app.anim.DebugFlags;
import app.anim.ConfigurableRealizer;
import app.anim.RealizerConfig;
import app.anim.NodeLabel;
import app.geom.DoubleInsets;
import S.io.VersionException;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class HierarchyNode extends ConfigurableRealizer implements BoundedNode
{
  /**
   * Default true; copyFrom clears it before copying and restores it from the source only when the
   * source is a HierarchyNode.
   */
  private boolean resizable = true;
  private boolean collapsed;
  /**
   * Set to true on changes; getBoundingBox runs the layout update whenever it is set and a layout
   * exists.
   */
  private boolean needsUpdate;

  /**
   * Default minimum size 100 by 80; collapsing raises it to at least the label size and sizes the
   * frame to it.
   */
  private double minWidth = 100.0;
  private double minHeight = 80.0;

  private double marginTop;
  private double marginBottom;
  private double marginLeft;
  private double marginRight;

  /**
   * Default padding is 15 on each side.
   */
  private double paddingTop = 15.0;
  private double paddingBottom = 15.0;
  private double paddingLeft = 15.0;
  private double paddingRight = 15.0;

  /**
   * True while addBounds runs the layout update, so a nested addBounds call returns at once.
   */
  private boolean updatingBounds;

  /**
   * Created on first use and dropped when the content layout is gone.
   */
  private BoundsController boundsAdapter;
  /**
   * Class keys for createHandlerMap, each resolved once through loadClass and then reused.
   */
  static Class classF,classYw,classM,classA8,classR5,classY9,classRM;

  public HierarchyNode()
  {
    setResizable(true);
  }

  /**
   * For a HierarchyNode source, copyFrom runs after the base constructor so margins, padding,
   * minimum size, collapsed and resizable state are copied too.
   */
  public HierarchyNode(DebugFlags realizer)
  {
    super(realizer);
    if (realizer instanceof HierarchyNode)
    {
      copyFrom((HierarchyNode)realizer);
    }
  }

  /**
   * A source that is not a HierarchyNode leaves the copy not resizable. Because setCollapsed acts
   * only on a change, copying a collapsed source also resizes this frame, using the minimum size
   * copied just before.
   */
  protected void copyFrom(ConfigurableRealizer realizer)
  {
    setResizable(false);
    super.copyFrom(realizer);
    if (realizer instanceof HierarchyNode)
    {
      HierarchyNode node = (HierarchyNode)realizer;

      setMargin(node.getMargin());
      setPadding(node.getPadding());

      setMinWidth(node.getMinWidth());
      setMinHeight(node.getMinHeight());

      setCollapsed(node.isCollapsed());
      setResizable(node.isResizable());
    }
  }

  /**
   * Starts from a copy of the default configuration's handlers and maps seven class keys: three to
   * one DefaultHandler and four to one HitTestHandler wrapping a new BaseHandler. A class that
   * cannot be loaded ends in NoClassDefFoundError.
   */
  public static Map createHandlerMap()
  {
    Map handlerMap = getDefaultConfiguration().copyHandlers();
    BaseHandler baseHandler = new BaseHandler();
    HitTestHandler manager = new HitTestHandler(baseHandler);
    DefaultHandler defaultHandler = new DefaultHandler();

    handlerMap.put((classF==null)?(classF=HierarchyNode.loadClass("app.tree.model.F")):classF,defaultHandler);
    handlerMap.put((classYw==null)?(classYw=HierarchyNode.loadClass("app.anim.Yw")):classYw,defaultHandler);
    handlerMap.put((classM==null)?(classM=HierarchyNode.loadClass("app.anim.M")):classM,defaultHandler);
    handlerMap.put((classA8==null)?(classA8=HierarchyNode.loadClass("app.anim.a8")):classA8,manager);
    handlerMap.put((classR5==null)?(classR5=HierarchyNode.loadClass("app.anim.r5")):classR5,manager);
    handlerMap.put((classY9==null)?(classY9=HierarchyNode.loadClass("app.anim.Y9")):classY9,manager);
    handlerMap.put((classRM==null)?(classRM=HierarchyNode.loadClass("app.anim.rM")):classRM,manager);
    return handlerMap;
  }

  /**
   * Updates the content layout first, guarding against re-entry.
   */
  public void addBounds(Rectangle2D rect)
  {
    // A nested call made during the layout update returns without touching rect.
    if (updatingBounds)
    {
      return;
    }
    if (nodeConfig.contentLayout != null)
    {
      // Marks the node for update first; the finally clears the guard even if update throws.
      setNeedsUpdate(true);
      try
      {
        updatingBounds = true;
        nodeConfig.contentLayout.update(this);
      }
      finally
      {
        updatingBounds = false;
      }
    }
    super.addBounds(rect);
  }

  /**
  * Returns <code>true</code> if the node is user resizable.
  *
  * @return boolean is the node user resizable
  */
  public boolean isResizable()
  {
    return resizable;
  }

  public void setResizable(final boolean flag)
    {
        resizable = flag;
    }

  /**
  * Returns <code>true</code> if the node is
  * collapsed, false otherwise.
  *
  * @return boolean if the node is collapsed
  */
  public boolean isCollapsed()
  {
    return collapsed;
  }

  public boolean isNeedsUpdate()
  {
    return needsUpdate;
  }

    public void setNeedsUpdate(final boolean flag)
    {
        needsUpdate=flag;
    }

    public double getMinWidth()
    {
        return minWidth;
    }

    public void setMinWidth(final double width)
    {
        minWidth = width;
    }

    public double getMinHeight()
    {
        return minHeight;
    }

    public void setMinHeight(final double height)
    {
        minHeight = height;
    }

  public DebugFlags createCopy(DebugFlags realizer)
  {
    return new HierarchyNode(realizer);
  }

  /**
   * Collapsing grows the minimum size to at least the label size and sets the frame to it at the
   * current x and y; expanding stores the current width and height as the new minimum. Example: a
   * minimum of 100x80 with a 120x20 label gives a 120x80 frame. With CONTROL true the collapsed
   * branch also copies width and height into the minimum.
   */
  public void setCollapsed(final boolean collapsed) {
    if (this.collapsed != collapsed)
    {
        this.collapsed = collapsed;
        if (collapsed) 
        {
            NodeLabel info = getLabel();
            if (info != null) {
                double labelWidth = info.getSize().getWidth();
                double labelHeight = info.getSize().getHeight();
                if (minWidth < labelWidth)
                    minWidth = labelWidth;
                if (minHeight < labelHeight)
                    minHeight = labelHeight;
            }
            super.setFrame(x, y, minWidth, minHeight);
            if (HierarchyManager.CONTROL) 
            {
                minWidth = width;
                minHeight = height;
            }
        } 
        else 
        {
            minWidth = width;
            minHeight = height;
        }
	    // Only a real change marks the node for update and repaints; setting the same value does
	    // nothing.
	    setNeedsUpdate(true);
	    repaint();
	}
  }
  
    /**
     * A pending layout update runs before the base bounding box is read.
     */
    public Rectangle2D.Double getBoundingBox()
    {
        if (isNeedsUpdate() && nodeConfig.contentLayout != null)
        {
            nodeConfig.contentLayout.update(this);
            repaint();
        }
        return super.getBoundingBox();
    }
  
	/**
	 * A new DoubleInsets each call, built in top, left, bottom, right order from primitive fields,
	 * so changing it does not change this node.
	 */
	public DoubleInsets getMargin()
	{
		return new DoubleInsets(marginTop, marginLeft,
				marginBottom, marginRight);
	}

	public DoubleInsets getPadding()
	{
		return new DoubleInsets(paddingTop, paddingLeft,
				paddingBottom, paddingRight);
	}

  public static HierarchyListener createLayoutListener()
  {
    return new LayoutSyncListener();
  }

  /**
   * With a content layout, returns the cached BoundsController, creating it once; without one,
   * drops the cache and uses the base support.
   */
  public BoundsSupport getBoundsSupport()
  {
    if (nodeConfig.contentLayout != null)
    {
      return (boundsAdapter==null)?(boundsAdapter=new BoundsController(this)):boundsAdapter;
    }
    boundsAdapter=null;
    return super.getBoundsSupport();
  }


  /**
   * Converts AWT integer insets and delegates to the double version.
   */
  public void setPadding(Insets insets)
  {
    setPadding(new DoubleInsets(insets));
  }

    /**
     * All four sides are stored before the layout update runs.
     */
    public void setPadding(final DoubleInsets padding)
    {
        this.paddingBottom = padding.bottom;
        this.paddingTop = padding.top;
        this.paddingLeft = padding.left;
        this.paddingRight = padding.right;
	    if (nodeConfig.contentLayout != null)
	    {
	      nodeConfig.contentLayout.update(this);
	    }
    }

	public void setMargin(Insets insets)
	{
		setMargin(new DoubleInsets(insets));
	}

	/**
	 * All four sides are stored before the layout update runs.
	 */
	public void setMargin(DoubleInsets margin)
	{
		this.marginTop = margin.top;
		this.marginBottom = margin.bottom;
		this.marginRight = margin.right;
		this.marginLeft = margin.left;
		if (nodeConfig.contentLayout != null)
	    {
	      nodeConfig.contentLayout.update(this);
	    }
	}

  /**
   * Only version byte 0 is known, and its fields are read in the order write writes them. Any
   * other byte throws VersionException; with CONTROL false version 0 returns after reading.
   */
  public void read(final ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    switch (stream.readByte())
    {
    case 0:
      super.read(stream);
      resizable = stream.readBoolean();
      minHeight = stream.readDouble();
      minWidth = stream.readDouble();
      marginBottom = stream.readDouble();
      marginLeft = stream.readDouble();
      marginTop = stream.readDouble();
      marginRight = stream.readDouble();
      paddingBottom = stream.readDouble();
      paddingLeft = stream.readDouble();
      paddingTop = stream.readDouble();
      paddingRight = stream.readDouble();

      collapsed = stream.readBoolean();

      if (!HierarchyManager.CONTROL) return;
      // fall through
    default:
      throw new VersionException();
    }
  }

  /**
   * The order must match read: version byte, base data, resizable, minHeight, minWidth, margins
   * bottom, left, top, right, paddings in the same order, then collapsed.
   */
  public void write(final ObjectOutputStream stream)
    throws IOException
  {
      stream.writeByte(0);
      super.write(stream);

      stream.writeBoolean(resizable);
      stream.writeDouble(minHeight);
      stream.writeDouble(minWidth);
      stream.writeDouble(marginBottom);
      stream.writeDouble(marginLeft);
      stream.writeDouble(marginTop);
      stream.writeDouble(marginRight);
      stream.writeDouble(paddingBottom);
      stream.writeDouble(paddingLeft);
      stream.writeDouble(paddingTop);
      stream.writeDouble(paddingRight);

      stream.writeBoolean(collapsed);
  }
  
  /**
   * Turns a missing class into NoClassDefFoundError, an Error, so callers need no
   * checked-exception handling.
   */
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException exception)
    {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

    /**
     * Static accessors that let BoundsController reach private fields.
     */
    static boolean readResizable(final HierarchyNode node)
    {
        return node.resizable;
    }

    static RealizerConfig readConfig(final HierarchyNode node)
    {
        return node.nodeConfig;
    }

    /**
     * Each write accessor sets the field and returns the value it set; none runs a layout update
     * or repaint.
     */
    static double writeMarginRight(final HierarchyNode node, final double value)
    {
        node.marginRight = value;
        return value;
    }

    static double readBaseX(final HierarchyNode node)
    {
        return node.x;
    }

    static double readBaseWidth(final HierarchyNode node)
    {
        return node.width;
    }

    static double writeMarginTop(final HierarchyNode node, final double value)
    {
        node.marginTop = value;
        return value;
    }

    static double readBaseY(final HierarchyNode node)
    {
        return node.y;
    }

    static double writeMarginBottom(final HierarchyNode node, final double value)
    {
        node.marginBottom = value;
        return value;
    }

    static double readBaseHeight(final HierarchyNode node)
    {
        return node.height;
    }

    static double writeMarginLeft(final HierarchyNode node, final double value)
    {
        node.marginLeft = value;
        return value;
    }

    static boolean writeResizable(final HierarchyNode node, final boolean value)
    {
        node.resizable = value;
        return value;
    }

}
