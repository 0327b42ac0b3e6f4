// Stand-in for the outside UI toolkit's check box menu item, built on java.awt.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Graphics;

/**
 * Menu item with a check mark that each choice toggles.
 */
public class LWCheckboxMenuItem extends LWMenuItem
{
  public LWCheckboxMenuItem()
  {
  }

  public void activate()
  {
    if (isEnabled())
      _state = !_state;
    super.activate();
  }

  protected void paintMark(Graphics g, int height)
  {
    if (_state)
    {
      int y = height / 2;
      for (int i = 0; i < 2; i++)
      {
        g.drawLine(5, y - 1 + i, 7, y + 1 + i);
        g.drawLine(7, y + 1 + i, 12, y - 4 + i);
      }
    }
  }

  private boolean _state;
}
