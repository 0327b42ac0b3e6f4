// Stand-in for the outside UI toolkit's banded rows grid appearance, built on java.awt.
package oracle.ewt.grid;

import java.awt.Color;

import oracle.ewt.graphics.Appearance;

/**
 * Appearance manager shading every other group of rows (getRows() rows a
 * group) with the colour given to setColor.
 */
public class RowGroupingAppearance extends AbstractAppearanceManager
{
  public RowGroupingAppearance()
  {
  }

  public void setRows(int rows)
  {
    _rows = Math.max(1, rows);
  }

  public void setColor(Color color)
  {
    _color = color;
    _shaded = null;
  }

  public Appearance getCellPaintingAppearance(int column, int row)
  {
    Appearance base = super.getCellPaintingAppearance(column, row);
    if ((_color == null) || ((row / _rows) % 2 == 0))
      return base;
    if ((_shaded == null) || (_shadedBase != base))
    {
      _shadedBase = base;
      _shaded = base.copy();
      _shaded.setBackground(_color);
    }
    return _shaded;
  }

  private int _rows = 1;
  private Color _color;
  private Appearance _shaded;
  private Appearance _shadedBase;
}
