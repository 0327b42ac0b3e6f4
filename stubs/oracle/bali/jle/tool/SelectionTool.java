// Stand-in for the outside layout engine's selection tool, built on java.awt.
package oracle.bali.jle.tool;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.util.EventObject;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.geom.Rectangle2D;

/**
 * A tool that selects items with the primary mouse button: a press on an
 * item selects it (Shift or Ctrl toggles it when multiple selection is
 * allowed), a press on the background clears the selection and, when
 * multiple selection is allowed, drags a marquee that selects the items it
 * touches. The selected state is kept on the items (isSelected).
 */
public class SelectionTool extends BaseTool
{
  public SelectionTool()
  {
  }

  public static boolean isSelected(LayoutItem item)
  {
    return Boolean.TRUE.equals(item.getProperty(_SELECTED_KEY));
  }

  public void drop()
  {
    super.drop();
    _marquee = null;
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _marquee = null;
  }

  public boolean isMultipleSelectAllowed()
  {
    return _multiple;
  }

  public void setMultipleSelectAllowed(boolean allowed)
  {
    _multiple = allowed;
  }

  /**
   * Returns the selected items still on the canvas, in selection order.
   */
  public LayoutItem[] getSelectedItems()
  {
    for (int i = _selected.size() - 1; i >= 0; i--)
    {
      LayoutItem item = (LayoutItem)_selected.elementAt(i);
      if (!isSelected(item) || (item.getCanvas() != _canvas))
        _selected.removeElementAt(i);
    }
    LayoutItem[] items = new LayoutItem[_selected.size()];
    _selected.copyInto(items);
    return items;
  }

  public void processSelect(LayoutItem item)
  {
    processSelect(item, null);
  }

  /**
   * Selects the item (first deselecting the others unless multiple
   * selection is allowed); false when it was selected already.
   */
  public boolean processSelect(LayoutItem item, EventObject event)
  {
    if (isSelected(item))
      return false;
    if (!_multiple)
    {
      LayoutItem[] items = getSelectedItems();
      for (int i = 0; i < items.length; i++)
        processDeselect(items[i], event);
    }
    ((BaseItem)item).putProperty(_SELECTED_KEY, Boolean.TRUE);
    _selected.addElement(item);
    refreshSelection(item);
    return true;
  }

  public void processDeselect(LayoutItem item)
  {
    processDeselect(item, null);
  }

  /**
   * Deselects the item; false when it was not selected.
   */
  public boolean processDeselect(LayoutItem item, EventObject event)
  {
    if (!isSelected(item))
      return false;
    ((BaseItem)item).putProperty(_SELECTED_KEY, null);
    _selected.removeElement(item);
    refreshSelection(item);
    return true;
  }

  /**
   * Repaints the item and its selection feedback.
   */
  public void refreshSelection(LayoutItem item)
  {
    ((BaseItem)item).repaintItem();
    if (_canvas != null)
      ((Component)_canvas).repaint();
  }

  /**
   * Tells whether the event comes with the primary (left) button.
   */
  public boolean isPrimaryMouseEvent(JLEEvent event)
  {
    return (event.getModifiers() & InputEvent.BUTTON1_MASK) != 0;
  }

  public void drawHighlight(Graphics g)
  {
    if ((_marquee == null) || (_canvas == null))
      return;
    Point p0 = _canvas.contentToDevice(_marquee.getMinX(), _marquee.getMinY());
    Point p1 = _canvas.contentToDevice(_marquee.getMaxX(), _marquee.getMaxY());
    Graphics2D g2 = (Graphics2D)g.create();
    g2.setColor(Color.gray);
    g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f,
                                 new float[] { 3f, 3f }, 0f));
    g2.drawRect(p0.x, p0.y, p1.x - p0.x, p1.y - p0.y);
    g2.dispose();
  }

  protected void processMousePressed(JLEEvent event)
  {
    _marquee = null;
    if (!isEnabled() || event.isConsumed() || !isPrimaryMouseEvent(event) || (_canvas == null))
      return;
    LayoutItem item = _canvas.getHitItem(event.getX(), event.getY());
    boolean toggle = _multiple && (event.isShiftDown() || event.isControlDown());
    if (item == null)
    {
      if (!toggle)
        _deselectAll(null, event);
      if (_multiple)
      {
        _startX = event.getX();
        _startY = event.getY();
        _marquee = new Rectangle2D(_startX, _startY, 0, 0);
      }
    }
    else if (toggle)
    {
      if (isSelected(item))
        processDeselect(item, event);
      else
        processSelect(item, event);
    }
    else if (!isSelected(item))
    {
      _deselectAll(item, event);
      processSelect(item, event);
    }
  }

  protected void processMouseDragged(JLEEvent event)
  {
    if ((_marquee == null) || event.isConsumed())
      return;
    _marquee.setFrameFromDiagonal(_startX, _startY, event.getX(), event.getY());
    ((Component)_canvas).repaint();
  }

  protected void processMouseReleased(JLEEvent event)
  {
    if (_marquee == null)
      return;
    LayoutItem[] items = _canvas.getContentItem().getItems();
    for (int i = 0; i < items.length; i++)
    {
      if (items[i].getItemBounds().intersects(_marquee))
        processSelect(items[i], event);
    }
    _marquee = null;
    ((Component)_canvas).repaint();
  }

  protected void processKeyPressed(JLEEvent event)
  {
    if ((event.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) && (_marquee != null))
    {
      _marquee = null;
      ((Component)_canvas).repaint();
      event.consume();
    }
  }

  private void _deselectAll(LayoutItem keep, EventObject event)
  {
    LayoutItem[] items = getSelectedItems();
    for (int i = 0; i < items.length; i++)
    {
      if (items[i] != keep)
        processDeselect(items[i], event);
    }
  }

  private static final String _SELECTED_KEY = "selected";

  private final Vector _selected = new Vector();
  private boolean _multiple = true;
  private Rectangle2D _marquee;
  private double _startX;
  private double _startY;
}
