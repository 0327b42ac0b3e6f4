package oracle.sysman.oii.oiif.oiifc;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;

/**
 * A checkbox handler specialized for the CompTree
 *<P>
 * Handles clicks and key activities on the check box column of the hGrid,
 * toggling the selection of the component in the row.
 */
public class OiifcCTCheckInputHandler extends  CellInputHandler
{
    /**
     * Singleton input handler
     */
    private static OiifcCTCheckInputHandler m_sInputHandler = null;
    
    /**
     * Constant character for handling space
     */
    private static final int SPACE = (int) ' ';
    
    /**
     * Constructor for Handling the Check Box Activities
     */
    protected OiifcCTCheckInputHandler()
    {
        super();
    }
    
    /**
   * Method that handles the mouse activity. If the first mouse button
   * is pressed then the value gets toggled.
   *
   * @param oMouseEvent The event that describes the mouse press.
   * @param oGrid The data grid whose cell was pressed.
   * @param iColPosition Column to which the cell belongs.
   * @param iRowPosition Row to which the cell belongs.
   */
    public void mousePressed(final MouseEvent oMouseEvent, final Grid oGrid,
    final int iColPosition, final int iRowPosition)
    {
        // Only button 1 toggles. Presses with other buttons are not passed to the superclass
        // either.
        if ((oMouseEvent.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
        {
            toggleValue(oGrid, iColPosition, iRowPosition);
            
            super.mousePressed(oMouseEvent, oGrid, iColPosition, iRowPosition);
        }
    }
    
    /**
   * Method to handle the Key strokes typed by the User.
   * Used to handle the Space bar pressed as a check box
   * value toggler.
   *
   * @param oKeyEvent The event that describes the Key typed.
   * @param oGrid The data grid whose cell was receiving the Key stroke.
   * @param iColPosition Column to which the cell belongs.
   * @param iRowPosition Row to which the cell belongs.
   */
    public void keyTyped(final KeyEvent oKeyEvent, final Grid oGrid,
    final int iColPosition, final int iRowPosition)
    {
        // Space toggles the box. The event is consumed so it is not handled again after this
        // handler.
        if (oKeyEvent.getKeyChar() == SPACE)
        {
            this.toggleValue(oGrid, iColPosition, iRowPosition);
            
            oKeyEvent.consume();
        }
    }
    
    /**
   * Method to toggle the selection of the component in the
   * Grid called for the cell at the iColPosition and the iRowPosition.
   *
   * @param iColPosition Column to which the cell belongs.
   * @param iRowPosition Row to which the cell belongs.
   * @param oGrid The data grid of the cell's value to be toggled.
   */
    protected void toggleValue( final Grid oGrid, final int iColPosition,
    final int iRowPosition)
    {
        // Listeners can veto the toggle. A true return means CELL_EDITING was cancelled, so nothing
        // changes, the cache is left alone and CELL_EDITED is not fired.
        if ( oGrid.fireCancelableCellEvent(iColPosition,
        iRowPosition, GridEvent.CELL_EDITING) == true)
        {
            //Getting out because fireCancelableEvent cancelled the operation
            return;
        }
        
        // Get the model that holds the data.
        TwoDDataSource oModel =
        oGrid.getDataSource();
        
        //Get hGriData corresponding to this row
        if ( OiifcCTUtils.getDataFromHGrid(oGrid, iColPosition, iRowPosition)
        == null )
        {
            // Rows with no tree data are left alone: no toggle, no cache invalidation and no
            // change event.
            return;
        }
        
        //Get the IDep Object corresponding to this row
        OiifcIDepBaseObject oIObject =
        OiifcCTUtils.getIObjectFromHGrid(oGrid,
        iColPosition, iRowPosition);
        
        //Get the CompTreeObject corresponding to this row
        Object oData = OiifcCTUtils.getDataFromHGrid(oGrid,
        iColPosition, iRowPosition);
        
        // Only component nodes toggle. For other node types the cell is still invalidated and the
        // change event still fires.
        if (oIObject instanceof OiifcIDepCompObject)
        {
            if (oData instanceof OiifcCompTreeObject)
            {
                OiifcIDepCompObject oCompIObject = ( OiifcIDepCompObject )oIObject;
                // The new state is the inverse of the interface object's current selection, and it
                // is written through the tree object.
                boolean bIsSelected = oCompIObject.isSelected();
                (( OiifcCompTreeObject )oData).setSelected(!bIsSelected);
            }
        }
        
        //Invalidate cache
        ( (OiifcCTTwoDDataSource) oModel).invalidateVisibleCell(iRowPosition, iColPosition);
        
        //Let interested components know of change
        oGrid.fireCellEvent(iColPosition, iRowPosition,
        GridEvent.CELL_EDITED);
    }
    
    /**
   * Returns the singleton handler, creating it on first use.
   */
    public static CellInputHandler getCellInputHandler()
    {
        // Created on the first call and then shared by every grid that asks for it, so it must not
        // hold per-grid state.
        if ( m_sInputHandler == null )
        {
            m_sInputHandler = new OiifcCTCheckInputHandler();
        }
        return m_sInputHandler;
    }
}
