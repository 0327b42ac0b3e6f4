package oracle.sysman.oii.oiif.oiifc;

import java.util.Vector;

import oracle.ewt.grid.ChoiceInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWChoice;
import oracle.sysman.oii.oiif.oiifm.OiifmChoiceSelectListener;
import oracle.sysman.oii.oiif.oiifm.OiifmDynamicChoiceInputHandler;
import oracle.sysman.oii.oiii.OiiiVersion;

/**
 * Choice input handler for the component tree, derived from the
 * OiifmDynamicChoiceInputHandler.
 *
 * This class gets the data from the current row and shows the (choices)items for
 * that row. Also during commit it sets the selected item in its underlying object
 */
public class OiifcCTChoiceInputHandler extends OiifmDynamicChoiceInputHandler implements OiifmChoiceSelectListener
{
    // Member Variables
    /** Variable for holding the grid m_oGrid . */
    private Grid m_oGrid = null;
    
    
    /**
   * Constructor for Choice Input Handler
   *
   * @param oGrid parent Grid
   */
    public OiifcCTChoiceInputHandler( final Grid oGrid )
    {
        super() ;
        m_oGrid = oGrid;
        // Registers itself so that selectionGained can reload the choice items for the current
        // row.
        this.addSelectListener(this);
    }
    
    
    /**
   * This event is fired when a new item is selected in the ChoiceEditControl.
   *
   * @param oIH The ChoiceInputHandler.
   * @param iRow The row position of the Choice.
   * @param iColumn The column position of the Choice.
   */
    public void selectionGained( final ChoiceInputHandler oIH,
    final int iRow, final int iColumn )
    {
        //Populate items
        String [] sPatchlevels = null ;
        
        OiifcIDepBaseObject oIBaseObject  =
        OiifcCTUtils.getIObjectFromHGrid(m_oGrid, iColumn, iRow);
        
        if (oIBaseObject != null)
        {
            // Only patch nodes get items. For any other row the choice keeps whatever items it
            // already had.
            if (oIBaseObject instanceof OiifcIDepPatchObject)
            {
                Vector vPatchLevels = ((OiifcIDepPatchObject)oIBaseObject).getPatchLevels() ;
                
                // Items keep the vector's order and appear as version strings. An empty vector
                // gives an empty item list.
                int iSizeOfVector = vPatchLevels.size();
                sPatchlevels = new String[iSizeOfVector];
                
                for (int i=0; i<iSizeOfVector;i++)
                {
                    sPatchlevels[i] =( ((OiiiVersion)vPatchLevels.elementAt(i)).toString());
                }
                // Set items
                oIH.setItems(sPatchlevels) ;
            }
        }
    }
    
    /**
   * Initialize the given cell editor with the configuration of the
   * specific editor of the ChoiceInputHandler, setting the value
   * and bounds to those of the cell that the ChoiceInputHandler will be editing.
   *
   * This method finds out the correct value to set in the combo box from
   * hGrid data. If it is a OiifcCompTreeObject its interface object is used;
   * for a patch object the selected patch level is set as string.
   *
   * @param oGrid The Grid whose editor will be initialized.
   * @param iColumnPosition Column of the cell being edited.
   * @param iRowPosition Row of the cell being edited.
   * @param oValue The value to be given to the edit control.
   */
    public void startEdit( final Grid oGrid, final int iColumnPosition,
    final int iRowPosition, final Object oValue)
    {
        // The editor receives the selected patch level as a string for patch nodes, the interface
        // object for other tree objects, and the value unchanged for anything else.
        Object oNewValue = oValue;
        if (oNewValue != null)
        {
            // Patch version should be selected here
            if (oNewValue instanceof OiifcCompTreeObject)
            {
                OiifcCompTreeObject oCompTreeObject =
                (OiifcCompTreeObject)oNewValue;
                OiifcIDepBaseObject oIBaseObject =
                oCompTreeObject.getInterfaceObject() ;
                oNewValue = oIBaseObject;
                if (oIBaseObject instanceof OiifcIDepPatchObject)
                {
                    OiiiVersion oPatchLevel =
                    ((OiifcIDepPatchObject)
                    oIBaseObject).getSelectedPatchLevel();
                    // Turned into a string so it matches the string items set in selectionGained.
                    oNewValue = oPatchLevel.toString();
                }
            }
        }
        super.startEdit(oGrid, iColumnPosition, iRowPosition, oNewValue);
    }
    
    
    /**
   * Commit the value that has been entered in the edit control.
   * This method works on hGrid data. It gets the entered value and
   * modifies the underlying data.
   *
   * @param oGrid The grid whos editor will commit
   * @param iColumnPosition The column position of the cell being edited
   * @param iRowPosition The row position of the cell being edited
   *
   * @return	Object Return the value that was entered in the choice box.
   */
    public synchronized Object commitEdit( final Grid oGrid, final int iColumnPosition,
    final int iRowPosition )
    {
        
        
        // Get the selected value
        Object oNewValue =
        ( (LWChoice)(this.getEditControl(oGrid, iColumnPosition,
        iRowPosition))).getSelectedItem();
        
        //Commit the value into the data model
        Object oTempObj  = OiifcCTUtils.getDataFromHGrid(oGrid,
        iColumnPosition,
        iRowPosition);
        
        // For a tree object, the selected item is parsed back into a version and applied, and the
        // tree object itself becomes the cell value. Other cells get the raw selected item back.
        if (oTempObj instanceof OiifcCompTreeObject)
        {
            OiiiVersion oVersion = new OiiiVersion(( String)oNewValue);
            
            //Select the version here
            ( (OiifcCompTreeObject)oTempObj).selectPatchLevel(oVersion);
            return (oTempObj);
        }
        else
        {
            return (oNewValue);
        }
    }
}
