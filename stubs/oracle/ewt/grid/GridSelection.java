// Stand-in for the outside UI toolkit's grid row selection, built on java.awt.
package oracle.ewt.grid;

/**
 * Which rows of a Grid are selected. The grid calls setGrid when the
 * selection is installed so that changes can repaint it.
 */
public interface GridSelection
{
  /**
   * Returns the selected rows in increasing order, or null if none.
   */
  public int[] getSelectedRows();

  public boolean isRowSelected(int row);

  public void setRowSelected(int row, boolean selected);

  public void setGrid(Grid grid);
}
