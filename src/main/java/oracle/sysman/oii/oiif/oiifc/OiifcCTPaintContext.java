package oracle.sysman.oii.oiif.oiifc;

import oracle.ewt.grid.hGrid.HDataObject;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 * This class acts as a junction between both Grid and hGrid. This class
 * is a wrapper to the two dimensional grid to returns the data corresponding
 * to HDataObject.
 */
public class OiifcCTPaintContext extends PaintContextProxy
{
    //Variable declaration
    
    /**
   * PaintContext for The class
   */
    private PaintContext m_context = null;
    /**
    * Enable/Disable info
    */
    private boolean m_disabled = false;
    
    /** Constructor
    * Constructs a PaintContextProxy using oContext.
    *
    * @param oContext  The context used to initialize the PaintContextProxy.
    */
    public OiifcCTPaintContext(final PaintContext oContext)
    {
        super();
        // The wrapped context has to be set here, because getPaintState reads it directly and
        // cannot work without it.
        this.setPaintContext(oContext);
    }
    
    
    /** setPaintContext
   * setter for PaintContext
   *
   * @param oContext  The context used to initialize the PaintContextProxy.
   */
    public void setPaintContext(final PaintContext oContext)
    {
        m_context = oContext;
    }
    
    /** getPaintContext
    * getter for PaintContext
    * @return	PaintContext
    */
    protected PaintContext getPaintContext()
    {
        return m_context;
    }
    
    /** setDisabled()
   * setter for enable/disable
   * @param bDisabled	boolean
   */
    public void setDisabled(final boolean bDisabled)
    {
        m_disabled = bDisabled;
    }
    
    /** getPaintState
   * This method returns the paint state for the context,
   * adding the disabled flag when disabled
   * @return 	int	State
   */
    public int getPaintState()
    {
        int iState = getPaintContext().getPaintState();
        if (m_disabled == true)
        {
            // Bit 1 is only ever ORed in, never cleared. A context that is already disabled stays
            // disabled, and, for example, state 4 becomes 5.
            iState = iState | 1;
        }
        return iState;
    }
    
    /** getPaintData
   * If the base PaintContext has a HDataObject as its PaintData,
   * getPaintData shall return the Data inside of the HDataObject.
   * @param oDefaultData default data
   * @return the paint data
   */
    public Object getPaintData(final Object oDefaultData)
    {
        Object oData = super.getPaintData(oDefaultData);
        
        // Unwraps tree rows so painters receive the tree object itself rather than the
        // HDataObject.
        if(oData instanceof HDataObject)
        {
            oData = ((HDataObject)oData).getData();
        }
        return oData;
    }
}
