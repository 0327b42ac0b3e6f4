// Stand-in for the outside UI toolkit's single row grid selection, built on java.awt.
package oracle.ewt.grid;

/**
 * GridSelection holding at most one row: selecting a row drops the other.
 */
public class SingleRowSelection implements GridSelection
{
  public SingleRowSelection()
  {
  }

  public int[] getSelectedRows()
  {
    return (_row < 0) ? null : new int[] { _row };
  }

  public boolean isRowSelected(int row)
  {
    return (row >= 0) && (row == _row);
  }

  public void setRowSelected(int row, boolean selected)
  {
    int old = _row;
    if (selected)
      _row = row;
    else if (row == _row)
      _row = -1;
    if ((old != _row) && (_grid != null))
    {
      if (old >= 0)
        _grid.paintRow(old);
      if (_row >= 0)
        _grid.paintRow(_row);
    }
  }

  public void setGrid(Grid grid)
  {
    _grid = grid;
  }

  private int _row = -1;
  private Grid _grid;
}
