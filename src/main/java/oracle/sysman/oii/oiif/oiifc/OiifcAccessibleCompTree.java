package oracle.sysman.oii.oiif.oiifc;

import java.text.MessageFormat;

import oracle.ewt.grid.Grid;
import oracle.ewt.grid.hGrid.AccessibleHGrid;
import oracle.ewt.grid.hGrid.HDataObject;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * This class extends AccessibleHGrid class and overrides
 * getAccessibleName() method.
 * Tree structure is represented using 2D Data grid. This tree shows different
 * component versions and sub components
 */
public class OiifcAccessibleCompTree  extends AccessibleHGrid
{
    /**
   * Constructor accepting Grid as input parameter
   *
   * @param oGrid Parent Grid widget
   */
    public OiifcAccessibleCompTree(final Grid oGrid)
    {
        super(oGrid);
    }
    
    /**
   * This method accepts information from table and returns a string
   * to be used as a name of the accessible object
   *
   * @param iColumn Position of the cell in the table
   * @param iRow Position of the cell in the table
   * @param oData data which has to be converted to accessible name
   *
   * @return Formatted string that can be used by screen reader
   */
    public String getAccessibleName(final int iColumn, final int iRow,
    final Object oData)
    {
        // The pieces are appended in a fixed order: level, then the column 0 text and selection
        // state, then open or closed, then install status. A screen reader speaks them in that
        // order.
        StringBuffer oAccessibleBuffer = new StringBuffer();
        
        //Retrieve Data from parent
        Object oDataToAccess = oData;
        
        // Tree rows arrive wrapped in an HDataObject. Its depth fills the level message, and the
        // wrapped data is what every later check looks at.
        if (oData instanceof HDataObject)
        {
            String sOpenClosed = null;
            Integer oLevelNum = new Integer(((HDataObject)oData).getDepth());
            String sMessageFormat =
            OiixResourceBundle.getString("S_ACCESS_LEVEL");
            Object[] oLevelArray = {oLevelNum};
            sOpenClosed =
            MessageFormat.format(sMessageFormat,oLevelArray);
            oAccessibleBuffer.append(sOpenClosed);
            oDataToAccess = ((HDataObject)oData).getData();
        }
        
        // Only column 0 gets the node text and the selection and enabled state. Other columns get only
        // the level, the open or closed state and the status.
        if (iColumn == 0)
        {
            oAccessibleBuffer.append(oDataToAccess.toString());
            System.out.println(""+oDataToAccess.getClass());
            if (oDataToAccess instanceof OiifcCompTreeObject)
            {
                OiifcIDepBaseObject oIDepObject =
                ((OiifcCompTreeObject)oDataToAccess).getInterfaceObject();
                // A patch node adds its selected patch level straight after its text, with no
                // separator.
                if (oIDepObject instanceof OiifcIDepPatchObject)
                {
                    OiiiVersion oVersion =
                    ((OiifcIDepPatchObject)oIDepObject).getSelectedPatchLevel();
                    oAccessibleBuffer.append(oVersion.toString());
                }
                
                // A component reads as user selected or system selected, plus a note when not all
                // sub-components are selected, or as not selected. It then reads as enabled or
                // disabled according to isSelectable.
                if (oIDepObject instanceof OiifcIDepCompObject)
                {
                    OiifcIDepCompObject oCmp = (OiifcIDepCompObject)oIDepObject;
                    
                    oAccessibleBuffer.append(" ");
                    
                    //Component is selected
                    if (oCmp.isSelected() == true)
                    {
                        //Check whether this is determined by User or System.
                        if (((OiifcCompTreeObject)oDataToAccess).isUserDetermined())
                        {
                            //Selected by User Explicitly
                            oAccessibleBuffer.append(OiixResourceBundle.
                            getString("S_ACCESS_USER_SELECTED"));
                        }
                        
                        //Selected by System.
                        else
                        {
                            oAccessibleBuffer.append(OiixResourceBundle.
                            getString("S_ACCESS_SYSTEM_SELECTED"));
                        }
                        
                        //Not all subcomponents are selected
                        if (((OiifcCompTreeObject)oDataToAccess).
                        areAllSubCmpsSelected() == false )
                        {
                            oAccessibleBuffer.append(" ");
                            oAccessibleBuffer.append(OiixResourceBundle.
                            getString("S_ACCESS_SUB_COMPS_NOT_SELECTED"));
                        }
                    }
                    
                    //Component is not selected
                    else
                    {
                        oAccessibleBuffer.append(OiixResourceBundle.
                        getString("S_ACCESS_NOT_SELECTED"));
                    }
                    //Whether the component can be selected
                    oAccessibleBuffer.append(" ");
                    if ( oCmp.isSelectable() )
                    {
                        oAccessibleBuffer.append(OiixResourceBundle.
                        getString("S_ACCESS_ENABLED"));
                    }
                    else
                    {
                        oAccessibleBuffer.append(OiixResourceBundle.
                        getString("S_ACCESS_DISABLED"));
                    }
                    
                }
            }
        }
        
        //Get expanded/collapsed status
        if (oData instanceof HDataObject)
        {
            HDataObject oTemp = (HDataObject)oData;
            // Open or closed is spoken only for nodes with children. Leaf rows add nothing here.
            if (oTemp.hasChildren() == true)
            {
                oAccessibleBuffer.append(" ");
                if (oTemp.isExpanded() == true)
                {
                    oAccessibleBuffer.append(OiixResourceBundle.
                    getString("S_ACCESS_OPENED"));
                }
                else
                {
                    oAccessibleBuffer.append(OiixResourceBundle.
                    getString("S_ACCESS_CLOSED"));
                }
            }
        }
        
        //Component status
        if (oDataToAccess instanceof OiifcCompTreeObject )
        {
            // A null status adds nothing. A status string is appended with no leading space.
            String sStatusMessage = ((OiifcCompTreeObject)oDataToAccess).
            getCompStatusDisplayString();
            
            if (sStatusMessage != null)
            {
                oAccessibleBuffer.append(sStatusMessage);
            }
        }
        return oAccessibleBuffer.toString();
    }
}
