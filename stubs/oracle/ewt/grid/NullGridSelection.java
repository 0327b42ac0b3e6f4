// Stand-in for the outside UI toolkit's empty grid selection, built on java.awt.
package oracle.ewt.grid;

/**
 * Gives the shared GridSelection in which no row can be selected.
 */
public class NullGridSelection implements GridSelection
{
  private NullGridSelection()
  {
  }

  public static GridSelection getGridSelection()
  {
    return _sINSTANCE;
  }

  public int[] getSelectedRows()
  {
    return null;
  }

  public boolean isRowSelected(int row)
  {
    return false;
  }

  /**
   * Ignored: nothing can be selected.
   */
  public void setRowSelected(int row, boolean selected)
  {
  }

  public void setGrid(Grid grid)
  {
  }

  private static final GridSelection _sINSTANCE = new NullGridSelection();
}
