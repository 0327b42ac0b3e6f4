package oracle.sysman.oii.oiif.oiifc;

import oracle.ewt.grid.Grid;
import oracle.ewt.grid.hGrid.HDataObject;

/**
 * Finds the objects of a cell of the component tree grid.
 */
public class OiifcCTUtils
{
  /**
   * The data of the cell, taken out of its HDataObject; null past the rows.
   * @param grid the component tree grid
   * @param column the column of the cell
   * @param row the row of the cell
   */
  public static Object getDataFromHGrid(Grid grid, int column, int row)
  {
    if (row < 0 || row >= grid.getDataSource().getRowCount())
      return null;
    Object data = grid.getDataSource().getData(column, row);
    if (data instanceof HDataObject)
      data = ((HDataObject)data).getData();
    return data;
  }

  /**
   * The tree object of the cell's row, or null.
   */
  public static OiifcCompTreeObject getCTObjectFromHGrid(Grid grid, int column, int row)
  {
    Object data = getDataFromHGrid(grid, column, row);
    return (data instanceof OiifcCompTreeObject) ? (OiifcCompTreeObject)data : null;
  }

  /**
   * The dependency node shown in the cell's row, or null.
   */
  public static OiifcIDepBaseObject getIObjectFromHGrid(Grid grid, int column, int row)
  {
    OiifcCompTreeObject obj = getCTObjectFromHGrid(grid, column, row);
    return (obj == null) ? null : obj.getInterfaceObject();
  }
}
