// Stand-in for the outside UI toolkit's grid appearance manager base class, built on java.awt.
package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

/**
 * AppearanceManager giving every cell the default appearance of the grid it
 * is installed in.
 */
public abstract class AbstractAppearanceManager implements AppearanceManager
{
  public AbstractAppearanceManager()
  {
  }

  public Appearance getCellPaintingAppearance(int column, int row)
  {
    return getDefaultAppearance();
  }

  /**
   * Returns the default cell appearance of the grid, or a plain one.
   */
  public Appearance getDefaultAppearance()
  {
    if (_grid != null)
      return _grid.getDefaultAppearance();
    if (_plain == null)
      _plain = new Appearance();
    return _plain;
  }

  /**
   * Called by the grid the manager is installed in (null when removed).
   */
  public void setGrid(Grid grid)
  {
    _grid = grid;
  }

  private Grid _grid;
  private Appearance _plain;
}
