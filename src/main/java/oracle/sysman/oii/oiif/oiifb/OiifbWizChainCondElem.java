package oracle.sysman.oii.oiif.oiifb;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifd.OiifdInstallCancelDlg;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;

// Abstract interview element that performs a calculation on variables.
// The values of the variables it uses are saved before the calculation
// and restored when the interview goes back over this element.


public abstract class OiifbWizChainCondElem
  implements OiifbCondWizOperation {


/*------------------------------------------------------------------------------
Member variables
------------------------------------------------------------------------------*/
    protected OiisVariableOwner m_varOwner;
    /**
     * Holds the names of the used variables, in the order they were added; m_backValues maps each
     * name to its saved value.
     */
    protected Vector   m_varsUsed;
    protected Hashtable m_backValues;

/*------------------------------------------------------------------------------
Constructor
------------------------------------------------------------------------------*/
    /**
     Constructor
     Creates this action with an empty list of used variables.
     @param   owner  The owner of the variables to be included in this object.
     The owner provides methods to manipulate the variables.
    */
    public OiifbWizChainCondElem(OiisVariableOwner owner)
    {
      m_varOwner = owner;
      m_varsUsed = new Vector();
      m_backValues = new Hashtable();
    }

    public void dispose() {}
    
    /**
     * Saves the current value of each used variable under its name, so an undo can put back what
     * was there before the calculation.
     */
    private void saveUsedVars()	
    {
      for (int i = 0; i < m_varsUsed.size(); i++)
      {
	  OiisVariable var = m_varOwner.getVariable((String)m_varsUsed.elementAt(i));
	  if (var.isValueSet())
	    m_backValues.put((String)m_varsUsed.elementAt(i), var.getValue());
          else
	    m_backValues.remove((String)m_varsUsed.elementAt(i));
      }
    }

    /**
     * Shows the error in a cancel dialog. Answer 1 throws a cancel with true, answer 2 throws one
     * with false, and any other answer returns so the interview goes on.
     */
    private void handleException(Exception ex) throws OiifbCancelException
    {
      int  buttonNo;
      String msg = "";
    
      // If the error is for a dialog interview on a component,
      //  then prepend the error message with a message explaining which component user was installing!
      if (m_varOwner instanceof OiisCompContext)
      {
        OiisCompContext  contextOwner = (OiisCompContext) m_varOwner;
        String compDesc = m_varOwner.getSession().getStgCompDisplayName(contextOwner.getCompInstallID());
        if (compDesc == null)
        {
          // Keeps the formatted message from showing "null" when the component has no display
          // name.
          compDesc = "";
        }
        String[] args = { compDesc };
        msg = MessageFormat.format(OiixResourceBundle.getString("S_ERR_INTERVIEW"), args);
      }
      
      buttonNo = 0 | 1 | 2;
      OiifdInstallCancelDlg dlg = new OiifdInstallCancelDlg(m_varOwner.getSession(),
                                                            buttonNo,
							    msg + " " + ex.getMessage(),
							    1);
      int ret = dlg.doModal();
      if (ret == 1)
      {
        throw new OiifbCancelException(ex.getMessage(), true);
      }

      if (ret == 2)
      {
        throw new OiifbCancelException(ex.getMessage(), false);
      }
      // Any other answer lets the interview go on.
    }

    /**
     * The values are saved before doCalculation runs, so undo brings back the values from before
     * the calculation.
     */
    public void initialize() throws OiifbEndIterateException
    {
      // The code here and in the overwritten doCalculation method may throw a cancel
      // signal. If it does, then throw an EndIterateException to cause the interview
      // loop to stop.
      saveUsedVars();
      try
      {
        try
        {
          doCalculation();
        }
        catch(OiisVarSettingException ex)
        {
          handleException(ex); // returns only if the user chose to go on
        }
      }
      catch(OiifbCancelException ce)
      {
        throw new OiifbEndIterateException(ce);
      }
    }
    
    /**
     * Does nothing here; subclasses put their calculation in this method.
     */
    public void doCalculation() throws OiifbCancelException, OiisVarSettingException 
    {
    }


// define methods required by the OiifbCondWizOperation() interface

    /**
     *  Restores the saved values of the used variables when undoing.
     *  @param undo
     *           True -           Perform undo operations
     *           False -          Perform do operations
     *  @return 1 when undoing, 0 otherwise
     */


    public final int doOperation(boolean undo)
    {
      int retVal;


      // Only undo changes variables. When moving forward this returns 0 and leaves values as they
      // are, since initialize already did the work.
      if (undo)
      {
        OiisVariable var;
        Object       value;
        for (int i = 0; i < m_varsUsed.size(); i++)
	{
          var = m_varOwner.getVariable((String)m_varsUsed.elementAt(i));
	  value = m_backValues.get((String) m_varsUsed.elementAt(i));
	  // A name with no saved value gets its variable unset rather than set.
	  if (! (value == null) )
	  {
            try 
	    {
	      m_varOwner.getVariable((String)m_varsUsed.elementAt(i)).setValue(value);
	    }
	    catch (Exception ex)
	    {
	      // A failed restore is only printed, so the remaining variables are still restored.
	      ex.printStackTrace();
	    }
	  }	
	  else
	    var.unsetValue();
	}
	retVal = 1;    
      }
      else
	retVal = 0;
	
      return retVal;
    }

    /**
     *  abstract method which gets the next wizard done after this one.
     */

    public abstract int getNext();


    /**
     * Return the name of this interview element.
     *
     * @return                 The class name of this element.
     */
    public String getName()
    {
         return this.getClass().getName();
    }


    // Adds a variable whose value is saved before the calculation and
    // restored on undo.
    public void addVarUsed(String var)
    {
      // Guards the case where the list has not been created yet.
      if (m_varsUsed == null)
        m_varsUsed = new Vector();

      m_varsUsed.addElement(var);
    }

}
