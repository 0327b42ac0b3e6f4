// Stand-in for the outside UI toolkit's grid look and feel delegate, built on java.awt.
package oracle.ewt.plaf;

import java.awt.Color;

import javax.swing.plaf.ComponentUI;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.ImmInsets;

/**
 * Look and feel delegate of a grid: the default look of its cells.
 */
public class GridUI extends ComponentUI
{
  public GridUI()
  {
  }

  /**
   * Returns a new appearance with the grid's colours and font and small
   * cell insets.
   */
  public Appearance getDefaultAppearance(LWComponent grid)
  {
    Appearance a = new Appearance();
    Color bg = grid.getBackground();
    a.setBackground((bg != null) ? bg : grid.getUIDefaults().getColor("window"));
    a.setForeground(grid.getForeground());
    a.setFont(grid.getFont());
    a.setInsets(new ImmInsets(1, 3, 1, 3));
    return a;
  }
}
