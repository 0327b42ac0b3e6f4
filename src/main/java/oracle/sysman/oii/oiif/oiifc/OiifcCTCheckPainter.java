package oracle.sysman.oii.oiif.oiifc;

import java.awt.Container;
import java.awt.Image;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.sysman.oii.oiif.oiifm.OiifmImage;
import oracle.sysman.oii.oiif.oiifm.OiifmMultiImagePainter;

/**
 * An OiifmMultiImagePainter based painter for the check boxes of the
 * component tree. An index picks one of six images depending on the
 * selection state of the component.
 */
public class OiifcCTCheckPainter extends OiifmMultiImagePainter
{
    // Actual definition of the supported types of Check Boxes
    /**
     * Constant for Not Selected cases
     */
    public static int NOT_SELECTED = 0;
    
    /**
     * Constant for User Selected Case
     */
    public static int USER_SELECTED = NOT_SELECTED+1;
    
    /**
     * Constant for System Selected Case
     */
    public static int SYS_SELECTED = USER_SELECTED + 1;
    
    /**
     * Constant for Not Selected case where not all
     * Sub Components are selected.
     */
    public static int NOT_SELECTED_SUB = SYS_SELECTED + 1;
    
    /**
     * Constant for User Selected-Partial Selection
     */
    public static int USER_SELECTED_SUB = NOT_SELECTED_SUB + 1;
    
    /**
     * Constant for System Selected-Partial Selection
     */
    public static int SYS_SELECTED_SUB = USER_SELECTED_SUB +1 ;
    
    /**
     * Constant for no of States
     */
    public static int NUM_STATES = SYS_SELECTED_SUB  + 1;
    
    /**
     * Constant for  Image IDs
     */
    private static String IMG_ID[] =
    {"2300","2301","2302","2303","2304","2305" };
    
    
    /**
   * Constructor for Painting the Check Boxes
   *
   * @param oContainer Container where image to be rendered
   */
    public OiifcCTCheckPainter( final Container oContainer )
    {
        // There is one image per state, indexed by the state constants. IMG_ID must therefore list
        // NUM_STATES ids (6, for indexes 0 to 5) in the same order as the constants.
        Image[] aoImages = new Image[NUM_STATES];
        
        for (int i = 0; i < NUM_STATES; i++)
        {
            aoImages[i] =
            new OiifmImage(oContainer,"Oiir").
            getImage(IMG_ID[i]);
        }
        
        super.setImages(aoImages);
    }
    
    /**
   * Method to return the Index into the array of images gleaned
   * from the data object.
   *
   * @param oContext The PaintContext containing this object's data.
   *
   * @return Integer index of array image
   */
    protected int getImgIndex(final PaintContext oContext)
    {
        //
        // Obtain this cell's data object.
        //
        Object oData = this.getData( oContext );
        
        // A cell with no data paints as an unchecked box.
        if (oData == null)
        {
            return NOT_SELECTED;
        }
        else
        {
            // The index stays -1 when the data is not a tree object, and the range check below
            // then turns it into NOT_SELECTED.
            int iImgIndex = -1 ;
            
            if (oData instanceof OiifcCompTreeObject)
            {
                OiifcCompTreeObject oCompTreeObject =
                (OiifcCompTreeObject)oData;
                // Precondition: the check column holds only component nodes. Any other kind of
                // interface object makes this cast throw ClassCastException.
                OiifcIDepCompObject oIDepCompObject =
                (OiifcIDepCompObject)oCompTreeObject.getInterfaceObject();
                
                if (oIDepCompObject.isSelected())
                {
                    if (oCompTreeObject.isUserDetermined())
                    {
                        if (oCompTreeObject.areAllSubCmpsSelected())
                        {
                            iImgIndex = USER_SELECTED;
                        }
                        else
                        {
                            iImgIndex = USER_SELECTED_SUB;
                        }
                    }
                    // selected by system
                    else
                    {
                        if (oCompTreeObject.areAllSubCmpsSelected())
                        {
                            iImgIndex = SYS_SELECTED;
                        }
                        else
                        {
                            iImgIndex = SYS_SELECTED_SUB;
                        }
                    }
                }
                // not selected case
                else
                {
                    // Only an unselected node whose install status is 5 can show the partial
                    // image. Here the sub-component test asks the interface object, not the tree
                    // object.
                    if (oIDepCompObject.getInstallStatus() == 5)
                    {
                        if (oIDepCompObject.areAllSubCmpsSelected())
                        {
                            iImgIndex = NOT_SELECTED;
                        }
                        // all sub components not selected
                        else
                        {
                            iImgIndex = NOT_SELECTED_SUB;
                        }
                    }
                    else
                    {
                        iImgIndex = NOT_SELECTED;
                    }
                }
            }
            // Bounds guard on the image array, so any index outside 0 to NUM_STATES - 1 paints an
            // unchecked box.
            if (iImgIndex >= 0 &&
            iImgIndex < NUM_STATES)
            {
                return iImgIndex;
            }
            else
            {
                return NOT_SELECTED;
            }
        }
    }
}
