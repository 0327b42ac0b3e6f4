// Stand-in for the outside UI toolkit's window helpers, built on java.awt.
package oracle.ewt.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Finding, placing and closing windows.
 */
public class WindowUtils
{
  private WindowUtils()
  {
  }

  /**
   * Returns the Frame that holds or owns the component, or null.
   */
  public static Frame parentFrame(Component c)
  {
    while ((c != null) && !(c instanceof Frame))
      c = c.getParent();
    return (Frame)c;
  }

  /**
   * Returns the Window that holds the component (the component itself when
   * it is one), or null.
   */
  public static Window getWindow(Component c)
  {
    while ((c != null) && !(c instanceof Window))
      c = c.getParent();
    return (Window)c;
  }

  public static Window getActiveWindow()
  {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
  }

  /**
   * Centers the window over the parent, or on the screen when the parent is
   * null or not showing.
   */
  public static void centerWindow(Window w, Window parent)
  {
    Dimension size = w.getSize();
    Rectangle r;
    if ((parent != null) && parent.isShowing())
      r = new Rectangle(parent.getLocationOnScreen(), parent.getSize());
    else
      r = new Rectangle(new Point(0, 0), Toolkit.getDefaultToolkit().getScreenSize());
    w.setLocation(Math.max(0, r.x + (r.width - size.width) / 2),
                  Math.max(0, r.y + (r.height - size.height) / 2));
  }

  /**
   * Returns a listener that disposes a window when the user closes it.
   */
  public static WindowListener getWindowCloser()
  {
    return _sCloser;
  }

  private static final WindowListener _sCloser = new WindowAdapter()
  {
    public void windowClosing(WindowEvent e)
    {
      e.getWindow().dispose();
    }
  };
}
