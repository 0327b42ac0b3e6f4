package oracle.bali.dbUI.graph.scrolling;

import java.awt.event.MouseEvent;

import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.timer.Timer;
import oracle.ewt.toolBar.ToolBarButton;

/**
 * A tool bar button that acts when pressed and then again and again while it
 * is held down over it, like the arrows of a scroll bar.
 */
class ContinuousToolBarButton extends ToolBarButton
{
  public ContinuousToolBarButton(int id, ImageStrip images)
  {
    super(id, images);
    _timer = new Timer(new Runnable()
    {
      public void run()
      {
        if (_holding && isEnabled())
        {
          fireItemAction();
          _timer.schedule(_REPEAT_DELAY);
        }
      }
    }, "ContinuousToolBarButton");
  }

  protected void processMouseEvent(MouseEvent e)
  {
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        super.processMouseEvent(e);
        if (isEnabled() && !e.isPopupTrigger())
        {
          _holding = true;
          fireItemAction();
          _timer.schedule(_FIRST_DELAY);
        }
        break;
      case MouseEvent.MOUSE_RELEASED:
        _holding = false;
        _timer.cancel();
        // the button acted on the press already, so it must not act again
        super.processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_EXITED, e.getWhen(),
                                               e.getModifiers(), e.getX(), e.getY(), 0, false));
        super.processMouseEvent(e);
        break;
      case MouseEvent.MOUSE_EXITED:
        _holding = false;
        _timer.cancel();
        super.processMouseEvent(e);
        break;
      case MouseEvent.MOUSE_ENTERED:
        super.processMouseEvent(e);
        break;
      default:
        super.processMouseEvent(e);
    }
  }

  private static final int _FIRST_DELAY = 400;
  private static final int _REPEAT_DELAY = 60;

  private Timer _timer;
  private boolean _holding;
}
