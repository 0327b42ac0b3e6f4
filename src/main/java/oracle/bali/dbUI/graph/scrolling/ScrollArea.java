package oracle.bali.dbUI.graph.scrolling;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.layout.MaximumBorderLayout;
import oracle.ewt.lwAWT.AbstractPainterComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.scrolling.Scrollable;
import oracle.ewt.scrolling.ScrollableException;

/**
 * ScrollArea is a lightweight scrollable component with scroll toolbars
 * above and below its content.
 */
public class ScrollArea extends LWComponent
{
  // Key of the indicator tooltip in the resource bundle
  private static final String _TOOLTIP_KEY = "SCROLLAREA.TOOLTIP";

  /**
   * The indicator images are loaded once per class and shared by every indicator. They are
   * resolved relative to ScrollToolbar.
   */
  private static Image _sTOP = ImageUtils.getImageResource(ScrollToolbar.class, "/oracle/bali/dbUI/graph/scrolling/images/scroll_top.gif");
  private static Image _sTOP_HALF = ImageUtils.getImageResource(ScrollToolbar.class, "/oracle/bali/dbUI/graph/scrolling/images/scroll_tophalf.gif");
  private static Image _sMIDDLE = ImageUtils.getImageResource(ScrollToolbar.class, "/oracle/bali/dbUI/graph/scrolling/images/scroll_middle.gif");
  private static Image _sBOTTOM_HALF = ImageUtils.getImageResource(ScrollToolbar.class, "/oracle/bali/dbUI/graph/scrolling/images/scroll_bottomhalf.gif");
  private static Image _sBOTTOM = ImageUtils.getImageResource(ScrollToolbar.class, "/oracle/bali/dbUI/graph/scrolling/images/scroll_bottom.gif");

  /**
   * Constructs a ScrollArea
   */
  public ScrollArea()
  {
    this(null);
  }

  /**
   * Constructs a ScrollArea for a given Scrollable
   *
   * @param content a Scrollable
   */
  public ScrollArea(
    Scrollable content)
  {
    setLayout(new MaximumBorderLayout(0, 1));

    //
    // Set up the scroll toolbars
    //

    _bottomScroll = new ScrollToolbar();

    // The bottom row is built first because the top toolbar is constructed from the bottom one
    // below.
    LWComponent p = new LWComponent();
    p.setLayout(new ScrollAreaLayout());

    p.add(ScrollAreaLayout.CENTER, _bottomScroll);
    p.setBackground(UIManager.getColor(LookAndFeel.CONTROL));

    // The indicator listens to its toolbar and repaints the whole area whenever the toolbar
    // adjusts.
    _bottomIndicator = new Indicator(this, _bottomScroll);
    p.add(ScrollAreaLayout.EAST, _bottomIndicator);

    add("South", p);

    _topScroll = new ScrollToolbar(_bottomScroll);

    p = new LWComponent();
    p.setLayout(new ScrollAreaLayout());

    p.add(ScrollAreaLayout.CENTER, _topScroll);
    p.setBackground(UIManager.getColor(LookAndFeel.CONTROL));

    _topIndicator = new Indicator(this, _topScroll);
    p.add(ScrollAreaLayout.EAST, _topIndicator);

    add("North", p);

    // Content is set last because setContent uses _topScroll, which must already exist. A null
    // content leaves the area with only its toolbar rows.
    setContent(content);
  }

  ///////////////////////////////////////////////////
  //
  // Adjustment listener methods
  //
  ///////////////////////////////////////////////////

  /**
   * Adds an AdjustmentListener for the vertical scrollbar
   *
   * @param listener the AdjustmentListener
   * @see #removeVAdjustmentListener
   */
  public void addVAdjustmentListener(
    AdjustmentListener listener)
  {
    _topScroll.addAdjustmentListener(listener);
    _bottomScroll.addAdjustmentListener(listener);
  }

  /**
   * Removes an AdjustmentListener from the vertical scrollbar
   *
   * @param listener the AdjustmentListener
   * @see #addVAdjustmentListener
   */
  public void removeVAdjustmentListener(
    AdjustmentListener listener)
  {
    _topScroll.removeAdjustmentListener(listener);
    _bottomScroll.removeAdjustmentListener(listener);
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  /**
   * If no reading direction is set on this component, uses the one
   * set on the content.
   */
  public int getActualReadingDirection()
  {
    // Zero means no direction is set here. The content's own direction is used only when it is an
    // LWComponent with a nonzero direction. Otherwise the inherited lookup applies.
    int dir = getReadingDirection();
    if (dir == 0)
    {
      Component c = (Component) getContent();

      if (c instanceof LWComponent)
      {
        dir = ((LWComponent) c).getReadingDirection();
        if (dir != 0)
          return dir;
      }
    }

    return super.getActualReadingDirection();
  }

  /**
   * Returns the content
   */
  public Scrollable getContent()
  {
    return _content;
  }

  /**
   * Returns the size of the content
   */
  public Dimension getContentSize()
  {
    return (_content == null) ? null : _content.getCanvasSize();
  }


  /**
   * Returns the current scroll position
   */
  public Point getScrollPosition()
  {
    // The canvas origin is the negated scroll offset. For example, an origin of (-20, -50) is
    // reported as position (20, 50). With no content, the position is (0, 0).
    Point       pos = null;

    if (_content != null)
    {
      pos = _content.getCanvasOrigin();
    }
    else
    {
      pos = new Point(0,0);
    }

    pos.x = -pos.x;
    pos.y = -pos.y;

    return pos;
  }

  /**
   * Returns the vertical line increment
   *
   * @return the vertical line increment
   * @see Scrollable#getVLineIncrement
   */
  public int getVLineIncrement()
  {
    // Only the top toolbar is read. The setters keep both toolbars equal.
    return _topScroll.getUnitIncrement();
  }

  /**
   * Returns the vertical page increment
   *
   * @return the vertical page increment
   * @see Scrollable#getVPageIncrement
   */
  public int getVPageIncrement()
  {
    return _topScroll.getBlockIncrement();
  }

  /**
   * Gets the ViewPort size
   */
  public Dimension getViewPortSize()
  {
    // This is the size of the whole area, including the toolbar rows.
    return getSize();
  }

  public boolean isChildClipped(Component c)
  {
    return isClippedBySibling();
  }

  /**
   * Removes a component.  If child is the content then setContent is called with a null
   * parameter.
   * @param index the index of the component to remove
   * @see Container#remove(java.awt.Component)
   */
  public void remove(int index)
  {
    Component comp = null;

    // The child is fetched before removal so it can still be compared with the content afterwards.
    synchronized(getTreeLock())
    {
      comp = getComponent(index);
    }

    super.remove(index);

    if (comp != null && comp == getContent())
    {
      setContent(null);
    }
  }

  /**
   * Sets the content
   */
  public void setContent(Scrollable content)
  {
    // Setting the current content again, including null over null, does nothing.
    if (content == _content) return;

    if (_content != null)
    {
      // The old content is detached before any new content is added.
      remove((Component) _content);

      if (_content != null)
      {
        _topScroll.setScrollee(null);
        _bottomScroll.setScrollee(null);

        _content = null;
      }
    }

    if (content == null)
    {
      return;
    }

    // A Scrollable that is not a Component is ignored, so the area is left without content.
    if (content instanceof Component)
    {
      Component comp = (Component) content;

      _content = content;

      add(comp, "Center", 0);

      _content = content;

      // Only vertically scrollable content drives the top toolbar.
      if (_content.isVScrollable())
        _topScroll.setScrollee(_content);

      return;
    }

    return;
  }

  /**
   * Specify whether this component should enabled
   */
  public void setEnabled(boolean enabled)
  {
    // Disabling also stops the indicators from showing their tooltip on click.
    super.setEnabled(enabled);

    // Propagate to subcontrol(s)
    _topScroll.setEnabled(enabled);
    _bottomScroll.setEnabled(enabled);
    _bottomIndicator.setEnabled(enabled);
    _topIndicator.setEnabled(enabled);
  }

  /**
   * Sets the scroll position
   *
   * @param x the x coordinate of the scroll position
   * @param y the y coordinate of the scroll position
   */
  public void setScrollPosition(int x, int y)
    throws  ScrollableException
  {
    // Without content this call does nothing. Coordinates are negated to mirror getScrollPosition.
    if (_content != null)
        _content.setCanvasOrigin(-x, -y);
  }

  public final void setScrollPosition(Point position)
  {
    // A null position throws NullPointerException.
    setScrollPosition(position.x, position.y);
  }

  /**
   * Set the vertical line increment
   *
   * @param increment the vertical line increment
   * @see #getVLineIncrement
   */
  public void setVLineIncrement(int increment)
  {
    // Both toolbars get the same value, so the getters that read only the top toolbar stay
    // accurate.
    _topScroll.setUnitIncrement(increment);
    _bottomScroll.setUnitIncrement(increment);
  }

  /**
   * Sets the vertical page increment
   *
   * @param increment the vertical page increment
   * @see #getVPageIncrement
   */
  public void setVPageIncrement(int increment)
  {
    _topScroll.setBlockIncrement(increment);
    _bottomScroll.setBlockIncrement(increment);
  }

  /**
   * Reports the area to assistive technology as a scroll pane.
   */
  private static class Access extends AccessibleLWComponent
  {
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.SCROLL_PANE;
    }

    public Access(ScrollArea comp)
    {
      super(comp);

      _ScrollArea = comp;
    }

    private ScrollArea _ScrollArea;
  }

  // Shows the scroll state of a toolbar as an image and as a tooltip.
  private static class Indicator
      extends AbstractPainterComponent
      implements AdjustmentListener
  {
    public Indicator(
      ScrollArea            area,
      ScrollToolbar bar)
    {
      super();

      _area = area;
      _painter = new FixedBorderPainter(new IPainter(area, bar), 0, 3, 0, 3);
      _bar = bar;
      // This lets the image follow every scroll change.
      _bar.addAdjustmentListener(this);
      // Mouse events are enabled so processMouseEvent receives clicks.
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
      // Registration makes the tooltip manager ask getToolTipValue for the text.
      ToolTipManager.getToolTipManager().registerComponent(this);
    }

    public void adjustmentValueChanged(AdjustmentEvent ev)
    {
      _area.repaint();
    }

    protected Painter getPainter()
    {
      return _painter;
    }

    public Object getToolTipValue()
    {
      // The arguments are the first visible value, the last visible value and the toolbar maximum.
      // For example, value 40, visible 20 and maximum 200 give 40, 60 and 200.
      int minimum = _bar.getValue();
      int maximum = minimum + _bar.getVisibleAmount();
      int extent = _bar.getMaximum();

      Number[] args =
      {
        IntegerUtils.getInteger(minimum), // value
        IntegerUtils.getInteger(maximum),
        IntegerUtils.getInteger(extent)
      };

      // The bundle is looked up on every call, so the component's current locale is used.
      ResourceBundle rb = ResourceBundle.getBundle(
        "oracle.bali.dbUI.resource.GraphBundle",
        getLocale());

      return MessageFormat.format(rb.getString(_TOOLTIP_KEY),
        args);
    }

    protected void processMouseEvent(MouseEvent ev)
    {
      // The event is passed on before the enabled check, so listeners get it even when disabled.
      super.processMouseEvent(ev);
      if (!isEnabled()) return;

      if (ev.getID() == MouseEvent.MOUSE_CLICKED)
      {
        ToolTipManager.getToolTipManager().show(this, ev.getX(), ev.getY());
      }
    }

    private ScrollArea    _area;
    private Painter       _painter;
    private ScrollToolbar _bar;
  }

  //
  // Painter that draws the top, middle or bottom image depending on
  // where the adjustable currently is.
  //
  private static class IPainter extends ImagePainter
  {
    public IPainter(ScrollArea area,
      Adjustable adj)
    {
      super(0);
      _adjustable = adj;
    }

    protected Image getImageData(PaintContext ctx)
    {
      // For example, with minimum 0, maximum 100 and visible 20: value 0 gives the top image,
      // value 50 leaves 30 and gives the middle image, and value 80 leaves 0 and gives the bottom
      // image. The top test comes first, so content that fits entirely shows the top image.
      int value = _adjustable.getValue();
      int minimum = _adjustable.getMinimum();
      int maximum = _adjustable.getMaximum();
      int middle = (maximum - _adjustable.getVisibleAmount()) - value;

      if (value <= minimum)
          return _sTOP;
      else if (middle <= minimum)
          return _sBOTTOM;

      return _sMIDDLE;
    }

    private Adjustable _adjustable;
  }

  private static final String     _KEY_TOP = "top";
  private static final String     _KEY_BOTTOM = "bottom";

  private Scrollable              _content;
  private ScrollToolbar _topScroll;
  private ScrollToolbar _bottomScroll;
  private Indicator               _topIndicator;
  private Indicator               _bottomIndicator;

} // end class ScrollArea
