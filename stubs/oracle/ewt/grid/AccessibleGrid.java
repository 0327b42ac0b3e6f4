// Stand-in for the outside UI toolkit's grid accessibility context, built on java.awt.
package oracle.ewt.grid;

import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.access.AccessibleLWComponent;

/**
 * Accessibility context of a Grid, installed on the grid when made. Its
 * children are the cells, row by row; a cell's name is
 * getAccessibleName(column, row, data) and the grid's name that of the focus
 * cell.
 */
public class AccessibleGrid extends AccessibleLWComponent
{
  public AccessibleGrid(Grid grid)
  {
    super(grid);
    _grid = grid;
    grid.installAccessibleContext(this);
  }

  public Grid getGrid()
  {
    return _grid;
  }

  public AccessibleRole getAccessibleRole()
  {
    return AccessibleRole.TABLE;
  }

  public String getAccessibleName()
  {
    String name = super.getAccessibleName();
    Cell focus = _grid.getFocusCell();
    if ((name == null) && (focus != null) && (focus.row < _grid.getRowCount()))
      name = getAccessibleName(focus.column, focus.row,
                               _grid.getDataSource().getData(focus.column, focus.row));
    return name;
  }

  public int getAccessibleChildrenCount()
  {
    return _grid.getRowCount() * _grid.getColumnCount();
  }

  public Accessible getAccessibleChild(int index)
  {
    int columns = _grid.getColumnCount();
    if ((index < 0) || (columns == 0) || (index >= getAccessibleChildrenCount()))
      return null;
    return new AccessibleCell(index % columns, index / columns);
  }

  /**
   * Returns the text read for a cell holding data.
   */
  protected String getAccessibleName(int column, int row, Object data)
  {
    return (data == null) ? "" : data.toString();
  }

  /**
   * One cell as an accessible child of the grid.
   */
  private class AccessibleCell extends AccessibleContext implements Accessible
  {
    AccessibleCell(int column, int row)
    {
      _column = column;
      _row = row;
      setAccessibleParent(_grid);
    }

    public AccessibleContext getAccessibleContext()
    {
      return this;
    }

    public String getAccessibleName()
    {
      return AccessibleGrid.this.getAccessibleName(_column, _row,
                                                   _grid.getDataSource().getData(_column, _row));
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.LABEL;
    }

    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet set = new AccessibleStateSet();
      set.add(AccessibleState.SELECTABLE);
      if (_grid.getGridSelection().isRowSelected(_row))
        set.add(AccessibleState.SELECTED);
      Cell focus = _grid.getFocusCell();
      if ((focus != null) && (focus.column == _column) && (focus.row == _row))
        set.add(AccessibleState.FOCUSED);
      return set;
    }

    public int getAccessibleIndexInParent()
    {
      return _row * _grid.getColumnCount() + _column;
    }

    public int getAccessibleChildrenCount()
    {
      return 0;
    }

    public Accessible getAccessibleChild(int i)
    {
      return null;
    }

    public Locale getLocale()
    {
      return AccessibleGrid.this.getLocale();
    }

    private int _column;
    private int _row;
  }

  private Grid _grid;
}
