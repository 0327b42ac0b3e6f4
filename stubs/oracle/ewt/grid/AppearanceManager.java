// Stand-in for the outside UI toolkit's grid cell appearance manager, built on java.awt.
package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

/**
 * Gives the Appearance (colours, font, insets, border) a Grid paints a cell
 * with.
 */
public interface AppearanceManager
{
  public Appearance getCellPaintingAppearance(int column, int row);
}
