// Stand-in for the outside UI toolkit's two-dimensional data source adapter, built on java.awt.
package oracle.ewt.dataSource;

/**
 * TwoDDataSourceListener ignoring every event; subclasses pick the ones they
 * need.
 */
public abstract class TwoDDataSourceAdapter implements TwoDDataSourceListener
{
  public TwoDDataSourceAdapter()
  {
  }

  public void rowsAdded(TwoDDataSourceEvent e)
  {
  }

  public void rowsRemoved(TwoDDataSourceEvent e)
  {
  }

  public void columnsAdded(TwoDDataSourceEvent e)
  {
  }

  public void columnsRemoved(TwoDDataSourceEvent e)
  {
  }

  public void invalidateCells(TwoDDataSourceEvent e)
  {
  }
}
