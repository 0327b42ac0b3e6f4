// Stand-in for the outside layout engine's tool handing events to items, built on java.awt.
package oracle.bali.jle.tool;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.util.ItemUtils;

/**
 * A tool that hands the canvas events to the items (processEvent, in item
 * coordinates): mouse events to the item under the mouse (drags and the
 * release to the item that got the press), key events to the focused item.
 * What the item consumes stays consumed for the tools after this one.
 */
public class EventPassthroughTool extends BaseTool
{
  public EventPassthroughTool()
  {
  }

  public void drop()
  {
    super.drop();
    _grab = null;
  }

  public void drawHighlight(Graphics g)
  {
  }

  protected void processEvent(JLEEvent e)
  {
    if (!isEnabled() || (_canvas == null))
      return;
    LayoutItem item;
    switch (e.getID())
    {
      case KeyEvent.KEY_PRESSED:
      case KeyEvent.KEY_RELEASED:
      case KeyEvent.KEY_TYPED:
        item = _canvas.getFocusedItem();
        break;
      case MouseEvent.MOUSE_DRAGGED:
        item = _grab;
        break;
      case MouseEvent.MOUSE_RELEASED:
        item = _grab;
        _grab = null;
        break;
      default:
        item = _canvas.getHitItem(e.getX(), e.getY());
        if (e.getID() == MouseEvent.MOUSE_PRESSED)
          _grab = item;
        break;
    }
    if (item == null)
      return;
    Point2D p = ItemUtils.contentToItem(item, e.getX(), e.getY());
    JLEEvent ie;
    if (e.getID() >= KeyEvent.KEY_FIRST && e.getID() <= KeyEvent.KEY_LAST)
      ie = new JLEEvent(e.getSource(), e.getID(), e.getWhen(), e.getModifiers(), p.getX(),
                        p.getY(), e.getKeyCode(), e.getKeyChar());
    else
      ie = new JLEEvent(e.getSource(), e.getID(), e.getWhen(), e.getModifiers(), p.getX(),
                        p.getY(), e.getClickCount());
    if (e.isConsumed())
      ie.consume();
    item.processEvent(ie);
    if (ie.isConsumed())
      e.consume();
  }

  private LayoutItem _grab;
}
