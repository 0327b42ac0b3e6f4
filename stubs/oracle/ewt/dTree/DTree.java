// Stand-in for the outside UI toolkit's tree widget, built on java.awt.
package oracle.ewt.dTree;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.EwtComponent;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.popup.ToolTipSite;

/**
 * Tree view over DTreeItems. The root is not shown and always expanded; each
 * shown item has a row with its +/- box (button decoration), the connecting
 * lines (line decoration), icon and label. A click highlights an item (and
 * passes the press to it), a click on the box or a double click expands or
 * collapses it; the arrow keys move the highlight, Left/Right collapse and
 * expand, other keys go to the highlighted item first.
 */
public class DTree extends EwtComponent
{
  public DTree()
  {
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
                 | AWTEvent.KEY_EVENT_MASK);
    ToolTipManager.getToolTipManager().registerComponent(this);
  }

  public DTreeItem getRoot()
  {
    return _root;
  }

  public void setRoot(DTreeBaseItem root)
  {
    if (_root != null)
      _root.setTree(null);
    _root = root;
    _hilighted = null;
    if (root != null)
    {
      root.setTree(this);
      root.initExpanded();
    }
    itemsChanged();
  }

  /**
   * Sets the decoration: a DTreeStackingDecoration, DTreeLineDecoration,
   * DTreeButtonDecoration, or null for none.
   */
  public void setDecoration(Object decoration)
  {
    _lines = null;
    _buttons = null;
    if (decoration instanceof DTreeStackingDecoration)
    {
      _lines = ((DTreeStackingDecoration)decoration).getLineDecoration();
      _buttons = ((DTreeStackingDecoration)decoration).getButtonDecoration();
    }
    else if (decoration instanceof DTreeLineDecoration)
      _lines = (DTreeLineDecoration)decoration;
    else if (decoration instanceof DTreeButtonDecoration)
      _buttons = (DTreeButtonDecoration)decoration;
    itemsChanged();
  }

  /**
   * Sets how many rows the preferred height shows (0: all).
   */
  public void setPreferredItemsOnScreen(int count)
  {
    _itemsOnScreen = count;
    invalidate();
  }

  /**
   * Sets how many levels the preferred width allows for (0: all).
   */
  public void setPreferredLevelsOnScreen(int count)
  {
    _levelsOnScreen = count;
    invalidate();
  }

  public DTreeItem getHilightedItem()
  {
    return _hilighted;
  }

  /**
   * Highlights the item (null for none) and tells processSelectionEvent.
   */
  public void setHilightedItem(DTreeItem item)
  {
    if (item == _hilighted)
      return;
    _hilighted = (DTreeBaseItem)item;
    int row = _rowOf(item);
    if (row >= 0)
      _showRow(row);
    repaint();
    processEvent(new DTreeSelectionEvent(this, item));
  }

  /**
   * Returns the shown item at the canvas point, or null.
   */
  public DTreeItem getItemAt(int x, int y)
  {
    _layout();
    if ((y < 0) || (x < 0))
      return null;
    int row = y / _rowHeight;
    return (row < _rows.size()) ? (DTreeItem)_rows.elementAt(row) : null;
  }

  public void addExpansionListener(DTreeExpansionListener listener)
  {
    if (!_expansionListeners.contains(listener))
      _expansionListeners.addElement(listener);
  }

  public Dimension getPreferredSize()
  {
    _layout();
    Insets in = getInsets();
    int rows = (_itemsOnScreen > 0) ? _itemsOnScreen : Math.max(1, _rows.size());
    return new Dimension(_prefWidth + in.left + in.right, rows * _rowHeight + in.top + in.bottom);
  }

  public Dimension getMinimumSize()
  {
    return new Dimension(20, _rowHeight);
  }

  /**
   * Returns the size needed to show all rows.
   */
  public Dimension getCanvasSize()
  {
    _layout();
    Insets in = getInsets();
    return new Dimension(_width + in.left + in.right,
                         Math.max(1, _rows.size()) * _rowHeight + in.top + in.bottom);
  }

  public void setFont(Font font)
  {
    super.setFont(font);
    itemsChanged();
  }

  /**
   * Returns the tree's own tool tip, else (when the item under the mouse has
   * one) a client giving the tool tip of the item under the mouse.
   */
  public Object getToolTipValue()
  {
    Object value = super.getToolTipValue();
    if ((value == null) && (_hover != null) && (_hover.getToolTipText() != null))
      return new ItemTips();
    return value;
  }

  public void paintInterior(Graphics g)
  {
    _layout();
    Insets in = getInsets();
    Dimension size = getSize();
    Point origin = getCanvasOrigin();
    Graphics cg = g.create(in.left, in.top, size.width - in.left - in.right,
                           size.height - in.top - in.bottom);
    try
    {
      cg.translate(origin.x, origin.y);
      Rectangle clip = cg.getClipBounds();
      int first = 0;
      int last = _rows.size() - 1;
      if (clip != null)
      {
        first = Math.max(0, clip.y / _rowHeight);
        last = Math.min(last, (clip.y + clip.height) / _rowHeight);
      }
      for (int r = first; r <= last; r++)
        _paintRow(cg, r, (clip == null) ? size.width : clip.x + clip.width);
    }
    finally
    {
      cg.dispose();
    }
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof DTreeSelectionEvent)
      processSelectionEvent((DTreeSelectionEvent)e);
    else if (e instanceof DTreeItemEvent)
      processItemEvent((DTreeItemEvent)e);
    else
      super.processEventImpl(e);
  }

  /**
   * Called whenever the highlighted item changes.
   */
  protected void processSelectionEvent(DTreeSelectionEvent e)
  {
    repaint();
  }

  /**
   * Tells the expansion listeners about an item event.
   */
  protected void processItemEvent(DTreeItemEvent e)
  {
    Vector copy = (Vector)_expansionListeners.clone();
    for (int i = 0; i < copy.size(); i++)
    {
      DTreeExpansionListener l = (DTreeExpansionListener)copy.elementAt(i);
      switch (e.getID())
      {
        case DTreeItemEvent.ITEM_EXPANDING:
          l.dTreeItemExpanding(e);
          break;
        case DTreeItemEvent.ITEM_EXPANDED:
          l.dTreeItemExpanded(e);
          break;
        case DTreeItemEvent.ITEM_COLLAPSING:
          l.dTreeItemCollapsing(e);
          break;
        default:
          l.dTreeItemCollapsed(e);
          break;
      }
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if ((e.getID() != MouseEvent.MOUSE_PRESSED) || !isEnabled() || e.isConsumed())
      return;
    requestFocus();
    Point p = convertOuterToCanvas(e.getX(), e.getY());
    DTreeItem item = getItemAt(p.x, p.y);
    if (!(item instanceof DTreeBaseItem))
      return;
    DTreeBaseItem b = (DTreeBaseItem)item;
    int row = p.y / _rowHeight;
    int depth = ((Integer)_depths.elementAt(row)).intValue();
    if ((_buttons != null) && (p.x >= depth * INDENT) && (p.x < (depth + 1) * INDENT)
        && (b.isExpandable() || b.isExpanded()))
    {
      b.setExpanded(!b.isExpanded());
      return;
    }
    setHilightedItem(b);
    b.processMouseEvent(e);
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    if (e.getID() == MouseEvent.MOUSE_MOVED)
    {
      Point p = convertOuterToCanvas(e.getX(), e.getY());
      _hover = (DTreeBaseItem)getItemAt(p.x, p.y);
    }
    super.processMouseMotionEvent(e);
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (!isEnabled() || e.isConsumed())
      return;
    if (_hilighted != null)
    {
      _hilighted.processKeyEvent(e);
      if (e.isConsumed())
        return;
    }
    if (e.getID() != KeyEvent.KEY_PRESSED)
      return;
    _layout();
    int row = _rowOf(_hilighted);
    int count = _rows.size();
    int target = row;
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_UP:
        target = (row < 0) ? 0 : row - 1;
        break;
      case KeyEvent.VK_DOWN:
        target = row + 1;
        break;
      case KeyEvent.VK_HOME:
        target = 0;
        break;
      case KeyEvent.VK_END:
        target = count - 1;
        break;
      case KeyEvent.VK_PAGE_UP:
        target = Math.max(0, row - _pageRows());
        break;
      case KeyEvent.VK_PAGE_DOWN:
        target = Math.min(count - 1, row + _pageRows());
        break;
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_SUBTRACT:
        if (_hilighted == null)
          return;
        if (_hilighted.isExpanded())
          _hilighted.setExpanded(false);
        else if ((e.getKeyCode() == KeyEvent.VK_LEFT) && (_hilighted.getParent() != _root))
          target = _rowOf(_hilighted.getParent());
        break;
      case KeyEvent.VK_RIGHT:
      case KeyEvent.VK_ADD:
        if ((_hilighted != null) && !_hilighted.isExpanded() && _hilighted.isExpandable())
          _hilighted.setExpanded(true);
        break;
      default:
        return;
    }
    e.consume();
    if ((target >= 0) && (target < count) && (target != row))
      setHilightedItem((DTreeItem)_rows.elementAt(target));
  }

  /**
   * Called by items when the shown rows or their look change.
   */
  void itemsChanged()
  {
    _rows = null;
    if (isShowing())
      revalidate();
    else
      invalidate();
    repaint();
  }

  void fireItemEvent(int id, DTreeItem item)
  {
    processEvent(new DTreeItemEvent(this, id, item));
  }

  static final int INDENT = 18;

  private int _pageRows()
  {
    return Math.max(1, getInnerSize().height / _rowHeight - 1);
  }

  private int _rowOf(DTreeItem item)
  {
    _layout();
    return (item == null) ? -1 : _rows.indexOf(item);
  }

  /**
   * Scrolls the row into view: through the canvas origin when the tree is
   * smaller than its rows, else through an enclosing ScrollPane.
   */
  private void _showRow(int row)
  {
    Point origin = getCanvasOrigin();
    int h = getInnerSize().height;
    int top = row * _rowHeight;
    if ((h > 0) && (getCanvasSize().height > getHeight()))
    {
      if (top + origin.y < 0)
        setCanvasOrigin(origin.x, -top);
      else if (top + _rowHeight + origin.y > h)
        setCanvasOrigin(origin.x, h - top - _rowHeight);
      return;
    }
    int y = getInsets().top + top;
    java.awt.Component c = this;
    while ((c.getParent() != null) && !(c.getParent() instanceof java.awt.ScrollPane)
           && !(c.getParent() instanceof javax.swing.JViewport))
    {
      y += c.getY();
      c = c.getParent();
    }
    java.awt.Container view = c.getParent();
    if (view instanceof java.awt.ScrollPane)
    {
      java.awt.ScrollPane pane = (java.awt.ScrollPane)view;
      Point pos = pane.getScrollPosition();
      int extent = pane.getViewportSize().height;
      pane.setScrollPosition(pos.x, _scrollFor(pos.y, extent, y));
    }
    else if (view instanceof javax.swing.JViewport)
    {
      javax.swing.JViewport port = (javax.swing.JViewport)view;
      Point pos = port.getViewPosition();
      int extent = port.getExtentSize().height;
      port.setViewPosition(new Point(pos.x, Math.max(0, _scrollFor(pos.y, extent, y))));
    }
  }

  /**
   * Returns the scroll position showing a row at y, starting from top.
   */
  private int _scrollFor(int top, int extent, int y)
  {
    if (y < top)
      return y;
    if (y + _rowHeight > top + extent)
      return y + _rowHeight - extent;
    return top;
  }

  private boolean _decorated()
  {
    return (_lines != null) || (_buttons != null);
  }

  /**
   * Builds the list of shown rows with their depths, and the sizes.
   */
  private void _layout()
  {
    if (_rows != null)
      return;
    Vector rows = new Vector();
    Vector depths = new Vector();
    Font font = getFont();
    FontMetrics fm = getFontMetrics((font != null) ? font : new Font("Dialog", Font.PLAIN, 12));
    _rowHeight = Math.max(fm.getHeight(), 16) + 2;
    _width = 0;
    _prefWidth = 0;
    if (_root != null)
      _addChildren(_root, 0, fm, rows, depths);
    _rows = rows;
    _depths = depths;
    if ((_hilighted != null) && !_rows.contains(_hilighted))
      _hilighted = null;
  }

  private void _addChildren(DTreeItem parent, int depth, FontMetrics treeMetrics, Vector rows,
                            Vector depths)
  {
    int count = parent.getItemCount();
    for (int i = 0; i < count; i++)
    {
      DTreeItem child = parent.getItem(i);
      if (!(child instanceof DTreeBaseItem))
        continue;
      DTreeBaseItem item = (DTreeBaseItem)child;
      rows.addElement(item);
      depths.addElement(Integer.valueOf(depth));
      int x = _decorated() ? (depth + 1) * INDENT : depth * INDENT + 2;
      item.setX(x);
      Image icon = item.getIcon();
      if (icon != null)
        _rowHeight = Math.max(_rowHeight, icon.getHeight(this) + 2);
      FontMetrics fm = (item.getFont() == null) ? treeMetrics : getFontMetrics(item.getFont());
      String label = item.getLabel();
      int w = x + _iconWidth(icon) + ((label == null) ? 0 : fm.stringWidth(label)) + 6;
      _width = Math.max(_width, w);
      if ((_levelsOnScreen <= 0) || (depth < _levelsOnScreen))
        _prefWidth = Math.max(_prefWidth, w);
      if (item.isExpanded())
        _addChildren(item, depth + 1, treeMetrics, rows, depths);
    }
  }

  private int _iconWidth(Image icon)
  {
    return (icon == null) ? 0 : icon.getWidth(this) + 4;
  }

  private void _paintRow(Graphics g, int row, int right)
  {
    DTreeBaseItem item = (DTreeBaseItem)_rows.elementAt(row);
    int depth = ((Integer)_depths.elementAt(row)).intValue();
    int y = row * _rowHeight;
    Color fg = isEnabled() ? getForeground() : SystemColor.textInactiveText;
    if (_lines != null)
    {
      int[] centers = new int[depth + 1];
      boolean[] more = new boolean[depth + 1];
      DTreeItem a = item;
      for (int d = depth; d >= 0; d--)
      {
        centers[d] = d * INDENT + INDENT / 2;
        DTreeItem p = ((DTreeBaseItem)a).getParent();
        more[d] = (p != null) && (((DTreeBaseItem)a).getIndex() < p.getItemCount() - 1);
        a = p;
      }
      g.setColor(Color.gray);
      _lines.paintRow(g, centers, more, depth, y, _rowHeight);
    }
    if ((_buttons != null) && (item.isExpandable() || item.isExpanded()))
    {
      g.setColor(fg);
      _buttons.paintButton(g, depth * INDENT + INDENT / 2, y + _rowHeight / 2, item.isExpanded(),
                           (getBackground() != null) ? getBackground() : Color.white);
    }
    int x = item.getX();
    Image icon = item.getIcon();
    if (icon != null)
    {
      g.drawImage(icon, x, y + (_rowHeight - icon.getHeight(this)) / 2, this);
      x += _iconWidth(icon);
    }
    String label = item.getLabel();
    if (label == null)
      return;
    Font font = (item.getFont() != null) ? item.getFont() : getFont();
    g.setFont(font);
    FontMetrics fm = g.getFontMetrics();
    int w = fm.stringWidth(label) + 4;
    boolean hilighted = (item == _hilighted);
    if (hilighted)
    {
      g.setColor(hasFocus() ? SystemColor.textHighlight : SystemColor.controlShadow);
      g.fillRect(x - 2, y, w, _rowHeight);
      g.setColor(SystemColor.textHighlightText);
    }
    else
      g.setColor((item.getForeground() != null) ? item.getForeground() : fg);
    g.drawString(label, x, y + (_rowHeight - fm.getHeight()) / 2 + fm.getAscent());
    if (hilighted && hasFocus())
    {
      g.setColor(SystemColor.textHighlightText);
      for (int i = 0; i < w; i += 2)
      {
        g.fillRect(x - 2 + i, y, 1, 1);
        g.fillRect(x - 2 + i, y + _rowHeight - 1, 1, 1);
      }
    }
  }

  /**
   * Tool tips of the items: the text of the item under the point, shown
   * while the mouse stays in its row.
   */
  private class ItemTips implements ToolTipClient
  {
    public ToolTipSite getToolTipSite(java.awt.Component c, int x, int y)
    {
      Point p = convertOuterToCanvas(x, y);
      DTreeItem item = getItemAt(p.x, p.y);
      if (!(item instanceof DTreeBaseItem) || (((DTreeBaseItem)item).getToolTipText() == null))
        return null;
      int top = y - (p.y % _rowHeight);
      return new ToolTipSite(((DTreeBaseItem)item).getToolTipText(),
                             new Rectangle(0, top, getWidth(), _rowHeight),
                             new Point(x, top + _rowHeight + 2), null);
    }
  }

  private DTreeBaseItem _root;
  private DTreeBaseItem _hilighted;
  private DTreeBaseItem _hover;
  private DTreeLineDecoration _lines;
  private DTreeButtonDecoration _buttons;
  private Vector _expansionListeners = new Vector();
  private Vector _rows;
  private Vector _depths;
  private int _rowHeight = 18;
  private int _width;
  private int _prefWidth;
  private int _itemsOnScreen;
  private int _levelsOnScreen;
}
