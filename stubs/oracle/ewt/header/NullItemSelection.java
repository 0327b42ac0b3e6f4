// Stand-in for the outside UI toolkit's empty header item selection, built on java.awt.
package oracle.ewt.header;

/**
 * Gives the shared header selection in which no item can be selected.
 */
public class NullItemSelection implements ItemSelection
{
  private NullItemSelection()
  {
  }

  public static ItemSelection getHeaderSelection()
  {
    return _sINSTANCE;
  }

  public boolean isItemSelected(int item)
  {
    return false;
  }

  /**
   * Ignored: nothing can be selected.
   */
  public void setItemSelected(int item, boolean selected)
  {
  }

  private static final ItemSelection _sINSTANCE = new NullItemSelection();
}
