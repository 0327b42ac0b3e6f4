/*
 * Watches the mouse over a canvas and paints the text of the item under the pointer, read from
 * that item's TOOLTIP_KEY property, in a box near the pointer. pickup stores the canvas and
 * attaches the inner Listener to the event source, so nothing shows before pickup; drop detaches
 * the listener and clears that state. The listener passes the text and event coordinates to _show,
 * which stores them and asks the canvas to repaint only when something changed. drawHighlight then
 * paints from those stored values. Leaving the canvas, pressing a button or disabling the tool
 * hides the tip.
 */
package oracle.bali.dbUI.graph.jle;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventAdapter;
import oracle.bali.jle.event.JLEEventSource;
import oracle.bali.jle.item.BaseItem;

/**
 * Shows the text an item keeps under TOOLTIP_KEY in a small box below the
 * mouse while the mouse rests on that item.
 */
class ToolTipTool implements LayoutTool
{
  /**
   * The item property holding the tool tip text.
   */
  public static final Object TOOLTIP_KEY = "oracle.bali.dbUI.graph.jle.toolTip";

  public ToolTipTool()
  {
    _enabled = true;
    _listener = new Listener();
  }

  public void pickup(JLECanvas canvas, JLEEventSource source)
  {
    _canvas = canvas;
    _source = source;
    source.addJLEEventListener(_listener);
  }

  public void drop()
  {
    if (_source != null)
      _source.removeJLEEventListener(_listener);
    // The tip is hidden while _canvas is still set, so the repaint in _show still reaches the
    // canvas and the box is erased.
    _show(null, 0, 0);
    _source = null;
    _canvas = null;
  }

  /**
   * Paints the tip, if one shows, in a box below the mouse.
   */
  public void drawHighlight(Graphics g)
  {
    String text = _text;
    if ((text == null) || (_canvas == null))
      return;
    // _x and _y hold event coordinates in content space; they are turned into device pixels before
    // the box is placed.
    Point p = _canvas.contentToDevice(_x, _y);
    FontMetrics fm = g.getFontMetrics(_canvas.getFont());
    int w = fm.stringWidth(text) + 6;
    int h = fm.getHeight() + 2;
    // Keeps the box inside the canvas width: with a canvas 300 wide, a box 100 wide and the mouse
    // at x 250, x becomes min(250, 199) = 199.
    int x = Math.max(0, Math.min(p.x, _canvas.getWidth() - w - 1));
    int y = p.y + 20;
    // The box goes 20 pixels below the pointer, but if it would reach the bottom edge it moves
    // above the pointer with a 4-pixel gap.
    if (y + h >= _canvas.getHeight())
      y = p.y - h - 4;
    g.setColor(_BACKGROUND);
    g.fillRect(x, y, w, h);
    g.setColor(Color.black);
    g.drawRect(x, y, w, h);
    g.setFont(_canvas.getFont());
    g.drawString(text, x + 3, y + 1 + fm.getAscent());
  }

  public boolean isEnabled()
  {
    return _enabled;
  }

  public void setEnabled(boolean enabled)
  {
    _enabled = enabled;
    if (!enabled)
      _show(null, 0, 0);
  }

  private void _show(Object text, double x, double y)
  {
    String s = (text == null) ? null : text.toString();
    // Returns early when a null tip stays null, or when the same text is at the same point, so
    // repeated moves cause no repaint.
    if ((s == null) ? (_text == null) : (s.equals(_text) && (x == _x) && (y == _y)))
      return;
    _text = s;
    _x = x;
    _y = y;
    if (_canvas != null)
      _canvas.repaint();
  }

  /**
   * Follows the mouse over the items.
   */
  private class Listener extends JLEEventAdapter
  {
    public void mouseMoved(JLEEvent e)
    {
      if (!_enabled || (_canvas == null))
        return;
      // A miss, or a hit item that is not a BaseItem, gives null text, which hides the tip.
      LayoutItem item = _canvas.getHitItem(e.getX(), e.getY());
      Object text = (item instanceof BaseItem) ? ((BaseItem)item).getProperty(TOOLTIP_KEY) : null;
      _show(text, e.getX(), e.getY());
    }

    public void mouseExited(JLEEvent e)
    {
      _show(null, 0, 0);
    }

    public void mousePressed(JLEEvent e)
    {
      // A press hides the tip; the next move over an item shows it again.
      _show(null, 0, 0);
    }
  }

  private static final Color _BACKGROUND = new Color(255, 255, 225);

  private JLECanvas _canvas;
  private JLEEventSource _source;
  private Listener _listener;
  private boolean _enabled;
  private String _text;
  private double _x;
  private double _y;
}
