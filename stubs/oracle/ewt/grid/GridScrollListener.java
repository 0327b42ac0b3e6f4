// Stand-in for the outside UI toolkit's grid scroll listener, built on java.awt.
package oracle.ewt.grid;

import java.util.EventListener;

/**
 * Told before (cancelable) and after a Grid scrolls its rows or columns.
 */
public interface GridScrollListener extends EventListener
{
  public void rowScrolling(GridEvent e);

  public void rowScrolled(GridEvent e);

  public void columnScrolling(GridEvent e);

  public void columnScrolled(GridEvent e);
}
