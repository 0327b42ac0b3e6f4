// Stand-in for the outside UI toolkit's tool bar button, built on java.awt.
package oracle.ewt.toolBar;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Tool bar push button drawn by a painter (an image set by default). It
 * shows raised under the mouse and sunken while pressed; a click fires an
 * ITEM_ACTION ToolBarEvent.
 */
public class ToolBarButton extends ToolBarPainterItem
{
  public ToolBarButton()
  {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  /**
   * @param id     the number of the button in its tool bar
   * @param images the images of the button per state
   */
  public ToolBarButton(int id, ImageSet images)
  {
    this();
    _painter = new ImageSetPainter(images);
  }

  protected Painter getPainter()
  {
    return _painter;
  }

  public void setPainter(Painter painter)
  {
    _painter = painter;
    invalidate();
    repaint();
  }

  protected BorderPainter getBorderPainter()
  {
    return _sBorder;
  }

  protected int getPaintState()
  {
    int state = super.getPaintState();
    if (_armed)
      state |= PaintContext.STATE_ARMED;
    if (_rollover)
      state |= PaintContext.STATE_ROLLOVER;
    return state;
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (!isEnabled())
      return;
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        _pressed = true;
        _armed = true;
        break;
      case MouseEvent.MOUSE_RELEASED:
        boolean fire = _armed;
        _pressed = false;
        _armed = false;
        repaint();
        if (fire)
          fireItemAction();
        return;
      case MouseEvent.MOUSE_ENTERED:
        _rollover = true;
        _armed = _pressed;
        break;
      case MouseEvent.MOUSE_EXITED:
        _rollover = false;
        _armed = false;
        break;
      default:
        return;
    }
    repaint();
  }

  public void paintInterior(Graphics g)
  {
    super.paintInterior(g);
    if ((_rollover || _armed) && isEnabled())
    {
      UIDefaults d = getUIDefaults();
      int w = getWidth() - 1;
      int h = getHeight() - 1;
      g.setColor(d.getColor(_armed ? "controlShadow" : "controlLtHighlight"));
      g.drawLine(0, 0, w, 0);
      g.drawLine(0, 0, 0, h);
      g.setColor(d.getColor(_armed ? "controlLtHighlight" : "controlShadow"));
      g.drawLine(0, h, w, h);
      g.drawLine(w, 0, w, h);
    }
  }

  private static final BorderPainter _sBorder = new FixedBorderPainter(2, 2, 2, 2);

  private Painter _painter;
  private boolean _armed;
  private boolean _pressed;
  private boolean _rollover;
}
