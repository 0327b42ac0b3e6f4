package oracle.sysman.oii.oiif.oiifc;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

import oracle.ewt.grid.Grid;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Component tree left hand Patch column cell handler. If the component has and only has one patch version,
 * always show the patch version otherwise, show combo box
 */
public class OiifcCTPatchHandler extends OiifcHCellHandlerJoiner
{
    /**
   * Choice painter, used as secondary painter when more than one
   * patch version is available
   */
    protected Painter m_choicePainter = super.m_secondPainter;
    /**
   * Alternate painter for text display
   */
    protected Painter m_textPainter = null;
    
    // Constructor
    public OiifcCTPatchHandler(final OiifcCTComponentHandler oCompHand,
    final Grid oGrid)
    {
        //Pass the Component handler as the primary handler
        //Secondary can be set at the painting time depending on the data
        super(oCompHand,
        oCompHand, // Default
        OiifcCTPatchChoicePainter.getChoicePainter(),
        // Input handler is set to choice always
        new OiifcCTChoiceInputHandler(oGrid));
        // Set the text painter for disabled or single patch level cases
        m_textPainter = new OiifcCTGridDisablingPainter(new OiifcCTVersionPainter());
    }
    
    
    /**
     * Returns an edit control only when the patch part is enabled, the node has more than one
     * patch level and the component is selected. Otherwise it returns null and the cell cannot be
     * edited.
     */
    public Component getEditControl(final Grid oGrid,
    final int iCol,final int iRow)
    {
        
        //Editable only with more than one patch level and a selected component
        OiifcCompTreeObject oTreeObj = OiifcCTUtils.getCTObjectFromHGrid(oGrid,
        iCol,iRow);
        
        if(displayEnabled(oGrid, iCol, iRow, false)  &&
        (getNumPatchLevels(oTreeObj)>1))
        {
            OiifcIDepBaseObject oIObj = oTreeObj.getInterfaceObject();
            OiifcIDepCompObject oCompObject = (OiifcIDepCompObject)oIObj;
            // Only for component case returns non-null
            if(oCompObject.isSelected())
            {
                return super.getEditControl(oGrid, iCol, iRow);
            }
        }
        return null;
    }
    
    /**
   * Chooses the secondary painter from the number of patch levels,
   * then paints.
   *
   * @param oContext The PaintContext containing data for painting.
   * @param oGraphics The graphics object on which to paint.
   * @param iX X position to start painting.
   * @param iY Y position to start painting.
   * @param iWidth Width allocated to paint in.
   * @param iHeight Height allocated to paint in.
   */
    public void paint ( final PaintContext oContext, final Graphics oGraphics,
    final int iX, final int iY,
    final int iWidth, final int iHeight )
    {
        // The secondary painter is chosen again on every paint: the choice box for more than one
        // patch level, plain text for one or none. Data that is not a tree object keeps whichever
        // painter the previous call left.
        Object oData =  oContext.getPaintData(null);
        if(oData instanceof  OiifcCompTreeObject)
        {
            OiifcCompTreeObject oTreeObj = (OiifcCompTreeObject)oData;
            boolean bAddPatchCombo =
            (getNumPatchLevels(oTreeObj) > 1) ? true : false ;
            
            if(bAddPatchCombo)
            {
                // Change secondary painter here
                super.m_secondPainter = m_choicePainter;
            }
            else
            {
                // Change secondary painter here
                super.m_secondPainter = m_textPainter;
            }
        }
        // Must come after the swap above, since the superclass paints with m_secondPainter.
        super.paint(oContext,oGraphics,iX,iY,iWidth,iHeight);
    }
    
    /**
   * Decides whether the painter is enabled or not. For the
   * secondary painter this depends on whether the patch is enabled
   */
    protected boolean displayEnabled(final Object oPaintData, final boolean bIsPrimaryPainter)
    {
        boolean bEnabled = true ;
        // The primary component painter is always enabled here. Only the secondary part follows
        // isPatchEnabled.
        if ( bIsPrimaryPainter == false)
        {
            // For secondary painter
            if (oPaintData instanceof OiifcCompTreeObject)
            {
                // Call the object to determine whether this is enabled or not
                OiifcCompTreeObject oCompTreeObj = (OiifcCompTreeObject)oPaintData;
                bEnabled = oCompTreeObj.isPatchEnabled();
            }
        }
        return bEnabled;
    }
    
    /**
   * Returns the number of patch levels for the given component tree object
   */
    protected int getNumPatchLevels(final OiifcCompTreeObject oObject)
    {
        // A null object, a node that is not a patch, or a null vector all count as zero levels,
        // which selects the text painter.
        if(oObject !=null)
        {
            OiifcIDepBaseObject oIObject = oObject.getInterfaceObject();
            if(oIObject instanceof OiifcIDepPatchObject)
            {
                Vector vPatches = ((OiifcIDepPatchObject)oIObject).getPatchLevels();
                if(vPatches != null)
                {
                    return vPatches.size();
                }
            }
        }
        return 0;
    }
}
