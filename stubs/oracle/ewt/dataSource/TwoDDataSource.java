// Stand-in for the outside UI toolkit's two-dimensional data source, built on java.awt.
package oracle.ewt.dataSource;

/**
 * A table of cells addressed (column, row), with change events.
 */
public interface TwoDDataSource
{
  public int getColumnCount();

  public int getRowCount();

  public Object getData(int column, int row);

  public void setData(int column, int row, Object data);

  public void addDataSourceListener(TwoDDataSourceListener listener);

  public void removeDataSourceListener(TwoDDataSourceListener listener);
}
