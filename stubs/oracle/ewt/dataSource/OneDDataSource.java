// Stand-in for the outside UI toolkit's one-dimensional data source, built on java.awt.
package oracle.ewt.dataSource;

/**
 * A list of items (header labels, tree children...) with change events.
 */
public interface OneDDataSource
{
  public int getItemCount();

  public Object getData(int index);

  public void setData(int index, Object data);

  public void addDataSourceListener(OneDDataSourceListener listener);

  public void removeDataSourceListener(OneDDataSourceListener listener);
}
