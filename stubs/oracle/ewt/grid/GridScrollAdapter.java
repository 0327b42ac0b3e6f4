// Stand-in for the outside UI toolkit's grid scroll adapter, built on java.awt.
package oracle.ewt.grid;

/**
 * GridScrollListener ignoring every event.
 */
public abstract class GridScrollAdapter implements GridScrollListener
{
  public GridScrollAdapter()
  {
  }

  public void rowScrolling(GridEvent e)
  {
  }

  public void rowScrolled(GridEvent e)
  {
  }

  public void columnScrolling(GridEvent e)
  {
  }

  public void columnScrolled(GridEvent e)
  {
  }
}
