package oracle.sysman.oii.oiif.oiifm;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;

/**
 * Sets the cursor of a component together with the window that holds it,
 * so that the wait cursor shows wherever the mouse is in the window.
 */
public class OiifmCursorUtil
{
  /**
   * Sets the given cursor on the component and on its window.
   * @param cursor the cursor to show
   * @param comp the component (or window) concerned
   */
  public static void setCursor(Cursor cursor, Component comp)
  {
    if (comp == null)
      return;
    comp.setCursor(cursor);
    Component c = comp.getParent();
    while (c != null && !(c instanceof Window))
      c = c.getParent();
    if (c != null)
      c.setCursor(cursor);
  }

  /**
   * Same as setCursor(Cursor, Component) for a predefined cursor type such
   * as Cursor.WAIT_CURSOR or Cursor.DEFAULT_CURSOR.
   */
  public static void setCursor(int cursorType, Component comp)
  {
    setCursor(Cursor.getPredefinedCursor(cursorType), comp);
  }
}
