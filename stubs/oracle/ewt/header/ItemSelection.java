// Stand-in for the outside UI toolkit's header item selection, built on java.awt.
package oracle.ewt.header;

/**
 * Which items of a Header are selected (shown pressed).
 */
public interface ItemSelection
{
  public boolean isItemSelected(int item);

  public void setItemSelected(int item, boolean selected);
}
