package oracle.sysman.oii.oiif.oiifm;

import java.awt.AWTEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.grid.ChoiceInputHandler;
import oracle.ewt.grid.Grid;

/**
 * This is a class that extends ChoiceInputHandler to notify listeners when the Choice gains focus
 *
 */
public class OiifmDynamicChoiceInputHandler
    extends ChoiceInputHandler
{
    // Private memeber variables:
    private Vector m_oListeners;

    /**
     * Method to call all the registered {@link OiifmChoiceSelectListener#selectionGained(ChoiceInputHandler,int,int)} method 
     * of this class.
     * 
     * @param col {@link int}
     *               The column number of the table cell.
     * 
     * @param row {@link int}
     *               The row number of the table cell.
     * 
     */
    private void callListeners(int col, int row)
    {
        // No list exists until the first addSelectListener, so without listeners there is nothing
        // to call.
        if (null == m_oListeners)
        {
            return;
        }

        // Listeners are called in registration order and receive the row before the column, the
        // reverse of this method's parameters.
        for (Enumeration en = m_oListeners.elements(); en.hasMoreElements();)
        {
            ((OiifmChoiceSelectListener) en.nextElement()).selectionGained(this, row, col);
        }
    }

    /**
     * Method to register a listener of type {@link OiifmChoiceSelectListener} with this class.  
     * The listeners are kept in a Vector.
     * 
     * @param listener {@link OiifmChoiceSelectListener}.
     * 
     */
    public void addSelectListener(OiifmChoiceSelectListener listener)
    {
        if(null == m_oListeners)
        {
            m_oListeners = new Vector();
        }

        // A listener added twice is called twice, and removeSelectListener removes only one
        // occurrence per call.
        m_oListeners.addElement(listener);
    }

    /**
     * Method to unregister a listener of type {@link OiifmChoiceSelectListener} from this class.  
     * 
     * @param listener {@link OiifmChoiceSelectListener}
     * 
     */
    public void removeSelectListener(OiifmChoiceSelectListener listener)
    {
        if (null != m_oListeners)
        {
            m_oListeners.removeElement(listener);
        }
    }

    /**
     * Method to indicate that a selection has been gained.
     * 
     * @param ae
     *               The event that led to gaining focus.
     * 
     * @param grid
     *               The grid component containing the cell.
     * 
     * @param col {@link int}
     *               The column number of the table cell.
     * 
     * @param row {@link int}
     *               The row number of the cell that gained focus.
     * 
     */
    public void focusGained(AWTEvent ae,
                            Grid grid,
                            int col,
                            int row)
    {
        // Listeners are notified before the superclass handles the focus change.
        callListeners(col, row);

        super.focusGained(ae, grid, col, row);
    }
}
