package oracle.sysman.oii.oiif.oiifc;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.TruncatingTextPainter;

/**
 * Install status painter.
 *
 * Gets the data from the model of the grid and returns the component
 * status string
 */
public class OiifcCTInstallStatusPainter extends TruncatingTextPainter
{
    /**
   * Constructor for the install status painter.
   */
    public OiifcCTInstallStatusPainter()
    {
        super();
    }
    
    /**
   * This method gets the Data from the Model object
   * and performs the necessary data casting
   * to return the string.
   *
   * @param oContext PaintContext for Cell being painted
   *
   * @return String status
   */
    protected  String getStringData(final PaintContext oContext)
    {
        //Obtain Data from the Paint Context
        
        Object oData = this.getData(oContext);
        // Null data gives null text, which is different from the empty string returned for data
        // that is not a tree object. A tree object gives its status string as is.
        if(oData != null)
        {
            String sStringData = "";
            if  (oData instanceof OiifcCompTreeObject)
            {
                sStringData = ((OiifcCompTreeObject)oData).getCompStatusDisplayString();
            }
            return sStringData;
        }
        return null;
    }
}
