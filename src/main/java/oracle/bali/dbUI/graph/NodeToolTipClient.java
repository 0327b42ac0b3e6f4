package oracle.bali.dbUI.graph;

import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridToolTipClient;
import oracle.ewt.grid.hGrid.HDataObject;

/**
 * Tool tip client for the grid of a node component.
 */
public class NodeToolTipClient
extends GridToolTipClient
{
  /**
   * Returns whether to always display tips.
   * @return <code>true</code> if a tip should always be displayed.
   * The default is <code>false</code>.
   * @see #setAlwaysDisplayed
   */
  public boolean getAlwaysDisplayed(
    )
  {
    return _displayAlways;
  }

  /**
   * Returns the value of a cell for its tip, unwrapping hierarchical grid
   * data objects.
   */
  protected Object getCellToolTipValue(Grid g, int column, int row)
  {
    // Hierarchical grid cells wrap their value in an HDataObject, and the tip is built from the
    // wrapped value rather than the wrapper.
    Object data = g.getDataSource().getData(column, row);
    if (data instanceof HDataObject)
    {
      data = ((HDataObject) data).getData();
    }
    
    return data;
  }
  
  /**
   * Sets whether tips should always be displayed.
   * This is useful when a component very dynamic and it is difficult to 
   * measure whether truncation is occuring.  A tip can be used to display
   * the full name which might not always fit in the table.
   * @param alwaysDisplayed
   */
  public void setAlwaysDisplayed(
    boolean alwaysDisplayed
    )
  {
    _displayAlways = alwaysDisplayed;
  }
  
  /**
   * Returns <code>true</code> if tips are always displayed, otherwise
   * defers to the default decision.
   * This can be overridden in subclasses to make better decisions on whether
   * a tip should be displayed.
   * @param g The Grid object.
   * @param row The row to examine.
   * @param column The column to examine.
   */
  protected boolean shouldDisplay(
     Grid g,
     int row,
     int column
     )
  {
    // When set, tips show even for cells whose text fits; otherwise the superclass decides.
    if ( _displayAlways )
      return true;
    return super.shouldDisplay(g, row, column);
  }
  
  private boolean _displayAlways;

}
