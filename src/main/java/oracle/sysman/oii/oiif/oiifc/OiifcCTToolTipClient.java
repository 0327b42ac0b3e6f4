package oracle.sysman.oii.oiif.oiifc;

import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridToolTipClient;
import oracle.ewt.popup.ToolTipClient;

/**
 * This class handles displaying tooltips on hierarchicalGrid.
 *
 * The tooltip shows the description of the IDep object of the cell.
 * A singleton client is provided through getToolTipClient().
 */
public class OiifcCTToolTipClient extends GridToolTipClient
{
    /**
   * Singleton client object
   */
    private static ToolTipClient m_client = new OiifcCTToolTipClient();
    
    /**
   * Returns the value for a tool tip at (iCol, iRow) in the given
   * grid. This implementation retrieves the description from the
   * HierarchicalGrid's IDepObject.
   *
   * @param oGrid Relevant grid object
   * @param iCol Column information
   * @param iRow Row information
   *
   * @return the item to set as the ToolTip text.
   */
    protected Object getCellToolTipValue(final Grid oGrid,
    final int iCol,
    final int iRow)
    {
        
        // Null when the cell has no IDep object, and shouldDisplay then hides the tooltip.
        OiifcIDepBaseObject oIDepBase =
        OiifcCTUtils.getIObjectFromHGrid(oGrid,iCol,iRow);
        if ( oIDepBase != null )
        {
            return oIDepBase.getDescription();
        }
        return null;
    }
    
    /**
   * Returns the singleton ToolTipClient.
   *
   * @return ToolTipClient
   */
    public static ToolTipClient getToolTipClient()
    {
        // One client shared by every grid. It keeps no per-grid state.
        return m_client;
    }
    
    /**
   * Returns true only if the tooltip should be displayed, false otherwise. This
   * implementation returns true for column 0 if the value determined by
   * getCellToolTipValue() is a String that is not only whitespace.
   *
   * @param  oGrid The grid being queried.
   * @param  iCol The grid cell position.
   * @param  iRow The grid cell position.
   * @return whether to display the tooltip
   */
    protected boolean shouldDisplay(final Grid oGrid,
    final int iCol,
    final int iRow)
    {
        
        // Tooltips appear only in column 0. Values that are null, not strings, empty or only
        // whitespace show nothing.
        if ( iCol == 0 )
        {
            Object oValue = getCellToolTipValue(oGrid, iCol, iRow );
            
            if (oValue != null && oValue instanceof String )
            {
                return ( ( ((String)oValue).trim()).length() > 0 );
            }
        }
        return false;
    }
}
