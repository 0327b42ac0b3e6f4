package oracle.sysman.oii.oiif.oiifb;

import java.awt.Cursor;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifm.OiifmCursorUtil;
import oracle.sysman.oii.oiif.oiifm.OiifmMainFrame;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;
import oracle.sysman.oii.oiif.oiifw.OiifwWizActionListener;
import oracle.sysman.oii.oiif.oiifw.OiifwWizDialog;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisDialogLibLoader;
import oracle.sysman.oii.oiis.OiisDialogLoadingException;
import oracle.sysman.oii.oiis.OiisDlgInElem;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixDebug;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

// Abstract interview element that shows a wizard panel. Values are passed to
// the panel's properties from the in and in/out elements, and read back from
// the panel into the variables of the in/out elements.

public abstract class OiifbWizChainDlgElem
  implements OiifbCondWizOperation,
             OiifwWizActionListener,
             Serializable {


  
/*------------------------------------------------------------------------------
Member variables
------------------------------------------------------------------------------*/
/* Debugging */
    private static final boolean s_debug = false;
    private static final int s_debugCategory = 33554448;

    /**
     * Elements whose values are pushed to the panel but never read back.
     */
    protected    Vector           m_dlgInElems;

    /**
     * Becomes true after the first setDialogProperties call, so in/out default values are offered
     * only the first time the panel is filled.
     */
    private      boolean          m_bDefValUsed = false;
    
    protected    transient String           m_helpKey;


    protected    Vector            m_dlgInOutElems;
    /**
     * One entry per in/out element, in the same order, with null for a variable that had no value.
     * unsetComponentVariables matches entries to elements by position.
     */
    protected    Vector            m_backupValues;
    protected    OiisVariableOwner m_varOwner;
    protected    LWContainer       m_wizPanel = null;
    private      String            m_sTitle;

    /**
     * True when every in/out variable already has an advised value. setComponentVariables then
     * leaves the variables alone instead of reading the panel.
     */
    private      boolean           m_bDlgNotDisplayed = false;

    protected boolean isThisDialogDisplayed()
    {
      return !m_bDlgNotDisplayed;
    }

    /**
     * Writes the page name and every property value to the log. Secure in elements and protected
     * variables are logged as the S_LOG_PROTECTED_VALUE text, and String arrays are joined first.
     */
    protected void logDialog()
    {
      String[] args = {getDisplayName()};
      String msg = OiixResourceBundle.getString("S_LOG_PAGE");
      msg = MessageFormat.format(msg, args);
      OiiolTextLogger.appendText(OiiolTextLogger.NEW_LINE + msg,
                                 OiiolTextLogger.LOG_BASIC);

      int i;
      StringBuffer strBuf;
      OiisDlgInElem dlgInElem;
      Object value;
      int size = m_dlgInElems.size();

      for (i=0; i<size; i++)
      {
        strBuf = new StringBuffer();
        dlgInElem = (OiisDlgInElem) m_dlgInElems.elementAt(i);
        strBuf.append(dlgInElem.getProperty());
        strBuf.append(" = ");

        if (dlgInElem.isVarProp())
        {
          OiisVariable var = m_varOwner.getVariable(dlgInElem.getVarName());
          strBuf.append(var.getName());
          strBuf.append(" = ");
          value = var.getLogValue();
        }
        else
        {
          value = dlgInElem.getObject();
        }

        if (value instanceof String[])
        {
          value = OiiolTextLogger.StringArrayToStringBuf((String[]) value);
        }

        // This is checked after the array is formatted, so the mask replaces any value.
        if (dlgInElem.isSecure())
        {
          value = OiixResourceBundle.getString("S_LOG_PROTECTED_VALUE");
        }

        strBuf.append(value);

        OiiolTextLogger.appendText(strBuf.toString(),
                                   OiiolTextLogger.LOG_BASIC);
      }

      size = m_dlgInOutElems.size();
      OiisDlgInOutElem dlgInOutElem;
      OiisVariable var;

      for (i=0; i<size; i++)
      {
        strBuf = new StringBuffer();
        dlgInOutElem = (OiisDlgInOutElem) m_dlgInOutElems.elementAt(i);
        strBuf.append(dlgInOutElem.getProperty());
        strBuf.append(" = ");

        var = m_varOwner.getVariable(dlgInOutElem.getVarName());
        value =  var.getLogValue();
        strBuf.append(var.getName());
        strBuf.append(" = ");

        boolean b = !var.isProtected();

        if (b)
        {
          if (value instanceof String[])
          {
            value = OiiolTextLogger.StringArrayToStringBuf((String[]) value);
          }
          strBuf.append(value);
          OiiolTextLogger.appendText(strBuf.toString(),
                                     OiiolTextLogger.LOG_BASIC);
        }
        else
        {
          strBuf.append(OiixResourceBundle.getString("S_LOG_PROTECTED_VALUE"));
          OiiolTextLogger.appendText(strBuf.toString(),
                                     OiiolTextLogger.LOG_BASIC);
        }
      }
    }

/*------------------------------------------------------------------------------
Constructor
------------------------------------------------------------------------------*/

/**
Constructor
Creates this element with empty lists of in elements, in/out elements and backup values.
@param   owner  The owner of the variables to be included in this object.
The owner provides methods to manipulate the variables.
*/

    protected OiifbWizChainDlgElem(OiisVariableOwner owner)
    {
      m_varOwner = owner;

      m_backupValues = new Vector();
      m_dlgInElems = new Vector();
      m_dlgInOutElems = new Vector();
    }

    public void dispose()
    {
      m_backupValues.removeAllElements();
      m_dlgInElems.removeAllElements();
      m_dlgInOutElems.removeAllElements();
      m_wizPanel = null;
    }

    /**
     * With an OiifpWizPanel, its title label is used. With no panel, the first TitleLabel in
     * element holding a String is cached, or else the class name. The cached title is kept for
     * later calls.
     */
    protected String getDisplayName()
    {
      if (m_wizPanel == null)
      {
        if (m_sTitle != null)
          return m_sTitle;

        //see if in the m_dlgElements container, there is a titleLabel item
        OiisDlgInElem      dlgInElem;
        int                size = m_dlgInElems.size();
        Object             value;

        for (int i=0; i < size; i++)
        {
          dlgInElem = (OiisDlgInElem) m_dlgInElems.elementAt(i);
          if (dlgInElem.getProperty().equals("TitleLabel"))
          {
            if (dlgInElem.isVarProp())
            {
              OiisVariable var = m_varOwner.getVariable(dlgInElem.getVarName());
              value = var.getValueForDisplay();
            }
            else
            {
              value = dlgInElem.getObject();
            }

            if (value instanceof String)
            {
              m_sTitle =(String)value;
            }
            // Only the first TitleLabel element counts. A value that is not a String falls through
            // to the class name.
            break;
          }
        }

        if (m_sTitle == null)
          m_sTitle = getName();
      }
      else if (m_wizPanel instanceof OiifpWizPanel)
      {
        OiifpWizPanel wizPanel = (OiifpWizPanel)m_wizPanel;

        return wizPanel.getTitleLabel();
      }
      return m_sTitle;
    }

    public void initialize() throws OiifbEndIterateException {}


    /**
     Called when the panel is needed and none has been set; does nothing here.
    */
    public void setWizPanel() {};

    public Vector getInOutElems()
    {
      return m_dlgInOutElems;
    }


// define the methods required by the OiifbCondWizOperation() interface

    /**
     *  Shows the wizard panel if needed and determines the direction of the interview.
     *  @param undo
     *           True -           Perform undo operations
     *           False -          Perform do operations
     *  @return  1 when going back, 0 otherwise
     */
     public int doOperation(boolean undo) throws OiifbEndIterateException
     {
       // To Undo:  Restore the saved values of all variables involved
       // To Do:    Save away all variable values of all variables involved
       if (undo == false)
       {
         // A new backup is taken on each forward pass, before the panel can change any variable.
         m_backupValues = new Vector();
         OiisDlgInOutElem dlgInOutElem;
         OiisVariable var;

         Enumeration  e = m_dlgInOutElems.elements();

         while (e.hasMoreElements())
         {
           dlgInOutElem =(OiisDlgInOutElem) e.nextElement();
           var = m_varOwner.getVariable(dlgInOutElem.getVarName());
           if (var.isValueSet())
             m_backupValues.addElement(new OiisAdvisedValue(var.getValue(), var.getAdvice()));
           else
             m_backupValues.addElement(null);
         }
       }
       else
       {
         // Going back first restores the values backed up on the way in.
         doUnsetOperations();
       }

       // With no in/out elements the panel is still shown, except in silent mode.

       boolean bDisplayWithUndo = false;
       m_varOwner.getSession();
       // A page with no in/out elements is still shown, except in silent mode.
       if (m_dlgInOutElems.size() == 0 && !OiicPullSession.isSilentMode())
       {
         bDisplayWithUndo = true;
       }

       // Show the dialog unless every variable is set with advice.
       OiisDlgInOutElem dlgInOutElem;
       OiisVariable var;
       Vector onscreenElements = new Vector();
       Enumeration e = m_dlgInOutElems.elements();
       while (e.hasMoreElements())
       {
         dlgInOutElem = (OiisDlgInOutElem) e.nextElement();
         var = m_varOwner.getVariable(dlgInOutElem.getVarName());
         // A variable needs the screen if it has no value, or if its value is not advised.
         if (!var.isValueSet() || !var.getAdvice())
         {
           onscreenElements.addElement(dlgInOutElem);
           bDisplayWithUndo = true;
         }
       }

       if (onscreenElements.size() == 0)
         m_bDlgNotDisplayed = true;
       else
         m_bDlgNotDisplayed = false;


       OiifwWizDialog theWizDialog = m_varOwner.getSession().getWizardDialog();
       theWizDialog.addWizardActionListener(this);

       // In silent mode nobody can answer the page, so the first variable still needing input is
       // logged and the interview ends.
       if (OiicPullSession.isSilentMode() && bDisplayWithUndo)
       {
         if (onscreenElements.size() > 0)
         {
           OiisDlgInOutElem dummy = (OiisDlgInOutElem)onscreenElements.elementAt(0);
           String[] messageArgs = { dummy.getVarName(), dummy.getProperty(), getDisplayName() };
           String msg =  MessageFormat.format(OiixResourceBundle.getString("S_SILENT_PROP_NOT_SET"), messageArgs);
           OiiolTextLogger.appendErrorText(msg);
         }
         throw new OiifbEndIterateException("");
       }   
       else if (bDisplayWithUndo)
       {
         // The no-argument hook gets a chance to create the panel before it is used.
         if (m_wizPanel == null)
         {
           setWizPanel();
         }

         // Set the properties in the in elements Hashtable. (prop,value ---> OiisDlgInElem)
         setDialogProperties();
         // Properties are set before the title is built, so getDisplayName can read the TitleLabel
         // just pushed to the panel.
         String dlgTitle = OiixResourceBundle.getString("S_APP_TITLE", new String[]{ getDisplayName() });

         // Mark each variable as protected or not, as the panel reports
         // for its property.
         Enumeration inOut = m_dlgInOutElems.elements();
         OiifpWizPanel wizpanel;
         while (inOut.hasMoreElements())
         {
           dlgInOutElem = (OiisDlgInOutElem) inOut.nextElement();
           var = m_varOwner.getVariable(dlgInOutElem.getVarName());
           if (m_wizPanel instanceof OiifpWizPanel)
           {
             wizpanel = (OiifpWizPanel) m_wizPanel;
             // These protection marks decide which values logDialog masks.
             var.setProtected(wizpanel.isProtected(dlgInOutElem.getProperty()));
           }
         }

         // disable the buttons before popping up the dialog.
         theWizDialog.disableButtons();

         // add the panel to the dialog
         theWizDialog.addWizardPanel(m_wizPanel);
         OiixDebug.printTime("OiifbWizChainDlgElem"," end time : ");
         try
         {
           theWizDialog.setTitle(dlgTitle);
           ((LWComponent)m_wizPanel).setVisible(true);
           theWizDialog.restoreButtons();
           int i = theWizDialog.doModal();

           // 0 moves forward and 1 goes back. 3 logs the page and ends the interview. Any other
           // result keeps the direction this method was called with.
           switch (i)
           {
             case 0 :
               undo = false;
               break;
             case 1 :
               undo = true;
               break;
             case 3 :
               logDialog();
               throw new OiifbEndIterateException(new OiifbUserEndException());
           }
         }
         catch (OiifbCancelException cancelException)
         {
           logDialog();
           throw new OiifbEndIterateException(cancelException);
         }
       }
       else
       {
         // Nothing to display: when moving forward, act as if Next was pressed.
         String s;

         // Going back over a page that needs no input simply returns 1, so the interview keeps
         // moving back without showing it.
         if (!undo)
         {
           if (OiicPullSession.isSilentMode())
           {
             s = "In " + getDisplayName() + " Page";
             System.out.println(s);
           }
           // telling the dialog to do a next so that onNext method of the actionListener on the dialog is called
           theWizDialog.clearCancelException();
           try
           {
             theWizDialog.onNext();
             OiifbCancelException ex=theWizDialog.getCancelException();
	          
	     if (ex != null)
	       throw ex;

             // -1, 1 and 3 turn the move into a back step. In silent mode they end the interview
             // instead, since no one can choose again.
             switch (theWizDialog.getButtonPressed())
             {
               case -1:
               case 1 :
               case 3 :
                 if (OiicPullSession.isSilentMode())
                 {
                   logDialog();
                   throw new OiifbEndIterateException(new OiifbUserEndException());
                 }
                 else
                   undo = true;
                 break;
               case 0:
                 undo = false;
                 break;
             }
          }
          catch (OiifbCancelException cancelException)
          {
            logDialog();
            throw new OiifbEndIterateException(cancelException);
          }
        }
      }

      // Every normal return logs the page, whether it was shown or skipped.
      logDialog();

      return undo ? 1 : 0;

    }
    /**
     * Reads each in/out property from the panel through its public no-argument get method and
     * stores it with the given save flag. A failed call is only printed.
     */
    protected void setComponentVariables(boolean save)
      throws OiisVarSettingException, OiifbCancelException
    {
      Object value = null;
      Method getMethod;
      OiisVariable var;
      OiisDlgInOutElem dlgInOutElem;
      if (m_bDlgNotDisplayed)
        return;

      Enumeration e = m_dlgInOutElems.elements();
      while (e.hasMoreElements())
      {
        dlgInOutElem = (OiisDlgInOutElem) e.nextElement();
        var = m_varOwner.getVariable(dlgInOutElem.getVarName());
        value = null;

        // The result of properties in a wizard dialog is left up to the
        // dialog writer and therefore cannot be done in a typesafe way.
        // Aside from expecting that the returned type matches the set type,
        // no other cast is done.

        try
        {
          Class[] argTypes = new Class[0];
          Object[] args = new Object[0];
          getMethod = m_wizPanel.getClass().getMethod("get" + dlgInOutElem.getProperty(),
                                                      argTypes);
          value = getMethod.invoke(m_wizPanel, args);
        }
        catch(Exception exception)
        {
          System.out.println("Method tried to invoke is get" + dlgInOutElem.getProperty());
          exception.printStackTrace();
          if (exception instanceof InvocationTargetException)
            ((InvocationTargetException)exception).getTargetException().printStackTrace();
        }
        // save is true on Back and false on Next.
        var.setValueFromDisplay(value, save);

      }
    }

    public int getNext()
    {
      return -1;
    }

    /**
     Gets the display values of the in and in/out elements and sets them
     on the wizard panel.
    */
    protected void setDialogProperties()
    {
      Object      val;
      Method      setMethod;
      OiisVariable var;
      OiisDlgInElem dlgInElem;

      // The result of properties in a wizard dialog is left up to the
      // dialog writer and therefore cannot be done in a typesafe way.
      // Aside from expecting that the returned type matches the set type,
      // no other cast is done.

      Enumeration e = m_dlgInElems.elements();
      while (e.hasMoreElements())
      {
        dlgInElem = (OiisDlgInElem) e.nextElement();

        // pull out the value, either from the variable or from the second element
        if (dlgInElem.isVarProp())
        {
          var = m_varOwner.getVariable(dlgInElem.getVarName());
          val = var.getValueForDisplay();
        }
        else
        {
          val = dlgInElem.getObject();
        }

        // Either way, if the value is null, don't accidentally set the property of
        // the dialog, which may result in nullPointerExceptions getting thrown.
        if (val == null)
          continue;

        try
        {
          setMethod = m_wizPanel.getClass().getMethod("set" + dlgInElem.getProperty(),
                                                      new Class[]{val.getClass()});
          setMethod.invoke(m_wizPanel, new Object[]{val});
        }
        catch(Exception exception)
        {
          System.out.println("Method tried to invoke is set" + dlgInElem.getProperty());
          exception.printStackTrace();
          if (exception instanceof InvocationTargetException)
            ((InvocationTargetException)exception).getTargetException().printStackTrace();
        }
      }

      m_varOwner.getSession();

      OiisDlgInOutElem dlgInOutElem;

      Enumeration g = m_dlgInOutElems.elements();
      while (g.hasMoreElements())
      {

        dlgInOutElem = (OiisDlgInOutElem) g.nextElement();
        Object defaultVal = null;

        // The default value is used only the first time the panel is shown.
        if (!m_bDefValUsed && !OiicPullSession.isSilentMode())
        {
          try
          {
            defaultVal = dlgInOutElem.getDefaultVal();
          }
          catch (RuntimeException ex)
          {
            defaultVal = null;
          }
        }

        var = m_varOwner.getVariable(dlgInOutElem.getVarName());
        val = var.getValueForDisplay();

        // With no default, the variable's current display value is shown.
        if (defaultVal == null)
          defaultVal = val;
        // Either way, if the value is null, don't accidentally set the property of
        // the dialog, which may result in nullPointerExceptions getting thrown.
        if (defaultVal == null)
          continue;


        try
        {
          setMethod = m_wizPanel.getClass().getMethod("set" + dlgInOutElem.getProperty(),
                                                      new Class[]{defaultVal.getClass()});
          setMethod.invoke(m_wizPanel, new Object[]{defaultVal});
        }
        catch(Exception exception)
        {
          System.out.println("Method tried to invoke is set" + dlgInOutElem.getProperty());
          exception.printStackTrace();
          if (exception instanceof InvocationTargetException)
            ((InvocationTargetException)exception).getTargetException().printStackTrace();
        }
      }
      // Set even when there are no in/out elements, so later fills never offer defaults.
      m_bDefValUsed = true;
    }

    /**
     Stores the values shown on the panel into the variables, as done when
     going back.
    */
    protected void doSaveOperations()
    {
      // Errors are only printed, so onBack always returns true and Back is never blocked.
      try {
	  setComponentVariables(true);
      } catch (Exception e) {
	  e.printStackTrace();
      }
    }

    /**
     Restores each in/out variable to its backed-up value, or unsets it
     when there was none.
    */
    protected void unsetComponentVariables()
    {
      OiisVariable var;
      Object backup;
      OiisDlgInOutElem dlgInOutElem;
      int n = 0;

      Enumeration e = m_dlgInOutElems.elements();
      while (e.hasMoreElements())
      {
        dlgInOutElem = (OiisDlgInOutElem) e.nextElement();
        var = m_varOwner.getVariable(dlgInOutElem.getVarName());

        // n pairs each element with the backup taken at the same position in doOperation.
        if ((backup = m_backupValues.elementAt(n)) != null)
        {
           //  try to restore the old value
          try {
              var.setValue((OiisAdvisedValue) backup);
          } catch (Exception ex)
          {
            ex.printStackTrace();
          }
        }
        else
            var.unsetValue();
	n = n+1;
      }
    }

    protected void doUnsetOperations()
    {
       unsetComponentVariables();
       return;
    }

    protected void doSetOperations() throws OiisVarSettingException, OiifbCancelException
    {
      setComponentVariables(false);
    }

    public boolean onNext()  throws OiifbCancelException
    {
      // If files changed on disk, the user is asked first. Answer 1 cancels; any other answer goes
      // on to validation.
      OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
      if (iac != null)
      {
        Vector removedFiles = iac.getFileChangeMonitor().getModifiedFiles();
        if (!removedFiles.isEmpty())
        {
          String msg = OiixResourceBundle.getString("S_ERR_FILES_MODIFIED");
          String rmFiles = OiixVectorOps.objToString(removedFiles);
          Object[] args = {rmFiles};
          msg = MessageFormat.format(msg, args);
          if (OiifmAlert.displayAlert(m_varOwner.getSession().getMainFrame(),
                                      OiixResourceBundle.getString("S_ERROR"),
                                      msg,
                                      0,
                                      3,
                                      1)
              == 1)
          {
            throw new OiifbCancelException("File(s) modified on disk: " + rmFiles, true);
          }
        }
      }
      
      try
      {
        OiixDebug.printTime("OiifbWizChainDlgElem"," starting time : ");
        m_varOwner.getSession();
        // In silent mode, or with no panel, nothing is validated or read back, and Next is
        // accepted.
        if(! OiicPullSession.isSilentMode() && (m_wizPanel != null))
        {
          // Returning false keeps the panel on screen.
          if ((m_wizPanel instanceof OiifpWizPanel) && ! ((OiifpWizPanel)m_wizPanel).validateInput())
            return false;
          else
            doSetOperations();
        }
      }
      catch(OiisVarSettingException e)
      {
	String errText = e.getMessage();
	OiifmMainFrame win = m_varOwner.getSession().getMainFrame();
        OiifmCursorUtil.setCursor(Cursor.getDefaultCursor(), win);

	// A null message gets the general interview error, naming the component when the owner is a
	// component context.
	if (errText == null)	{
	  /* An OiisVarSettingException with null text has been thrown by a user supplied
	   * interview adapter. Get the error from the component.
	   */
	  String[] msgArgs;
	  msgArgs = new String[1];
	  msgArgs[0] = " ";
	  if (m_varOwner instanceof OiisCompContext) {
		OiisCompContext	contextOwner = (OiisCompContext) m_varOwner;
		msgArgs[0] = m_varOwner.getSession().getStgCompDisplayName(contextOwner.getCompInstallID());
	  }
	  errText = MessageFormat.format(OiixResourceBundle.getString("S_ERR_INTERVIEW"), msgArgs);
	}
	OiifmAlert.displayAlert(win,OiixResourceBundle.getString("S_ERROR"),	errText, 0,
	                        1, 1);
	// A failed variable setting also keeps the panel on screen.
	return false;
      }
      return true;
    }

    public boolean onBack()  {
	doSaveOperations();
	return true;
    }

    public void onHelp(){
	OiixHelp.displayInstHelp(m_helpKey);
    }

    protected void setHelpKey(String helpKey)
    {
      // A null key throws NullPointerException here.
      m_helpKey = new String(helpKey);
    }

    public void onExit() {}

    public void onView( Vector locationsToView) {
    }

    /**
     * For an install session this also cleans the scratch path and releases the reader lock.
     */
    public void onExitConfirm() {
	m_varOwner.getSession().onBackIntoLocations();

        if (m_varOwner.getSession() instanceof OiicInstallSession)
        {
          ((OiicInstallSession)m_varOwner.getSession()).cleanupScratchPath();
          ((OiicInstallSession)m_varOwner.getSession()).releaseReaderLock();
        }
    }

    public void onExitCancel() {}

    /**
     Hook for setting an image on the panel; does nothing here.
     @param   imageName  the name of the image
    */
    protected void setImage(String imageName)
    {
    }

    /**
     Hook for showing or hiding the panel image; does nothing here.
     @param   needed  whether the image is needed
    */
    protected void imageNeeded(boolean needed)
    {
    }

/**
Binds the variable on the install session of the current variable owner.

@param   ciid  The install id of the component whose interview owns this variable
@param   varName   The name of the variable to be bound
@param   advisedValue  The variable with value and advice
@exception OiisVarSettingException   If the binding fails.
@exception OiifbCancelException     When a cancel is signalled from a lower-level
  manager.
*/
    protected final void bindVariable(OiiiCompInstallID ciid, String varName,
    				OiisAdvisedValue advisedValue)
						throws OiisVarSettingException,
						       OiifbCancelException
    {
      ((OiicInstallSession) m_varOwner.getSession()).bindVariable(ciid, varName, advisedValue);
    }

    public String getName()
    {
      return this.getClass().getName();
    }

     /**
     Loads the named dialog from the given library, using the session and
     component install id of the variable owner.
     @param   libid             The library id, which specifies library data.
     @param   diagName          The name of the dialog object to load.
     @returns                   The loaded dialog.
     @exception OiisDialogLoadingException If the library or the dialog cannot
                                     be loaded.
    */

    public LWContainer loadDialog(OiiiLibraryID libid, String diagName)
      throws OiisDialogLoadingException, OiifbCancelException
    {
      // This expects an install session and an owner that is an OiisCompContext; otherwise the
      // casts throw ClassCastException.
      OiicInstallSession session = (OiicInstallSession)m_varOwner.getSession();

      Object dialog = null;
      OiisDialogLibLoader dialogLibLoader = null;
      try
      {
        dialogLibLoader = session.getDialogLibLoader(libid, session.getHomeIndex(((OiisCompContext)m_varOwner).getCompInstallID()));
      }
      catch(IOException ex)
      {
        String[] args = {libid.getName()};
        String text = MessageFormat.format(OiixResourceBundle.getString("S_ERROR_LOADING"), args);
        // Both load failures report only the library name, and the cause is not kept.
        throw new OiisDialogLoadingException(text);
      }

      try
      {
        dialog = dialogLibLoader.getDialog(diagName);
      }
      catch (Exception ex)
      {
        String[] args = {libid.getName()};
        String text = MessageFormat.format(OiixResourceBundle.getString("S_ERROR_LOADING"), args);
        throw new OiisDialogLoadingException(text);
      }
      return (LWContainer)dialog;
    }

    public void addInElem(OiisDlgInElem inElem)
    {
      m_dlgInElems.addElement(inElem);
    }


    public void addInOutElem(OiisDlgInOutElem inOutElem)
    {
      m_dlgInOutElems.addElement(inOutElem);
    }

    /**
     * A panel set here is used as it is, and the no-argument setWizPanel hook is not called.
     */
    public void setWizPanel(LWContainer  wizPanel)
    {
      m_wizPanel = wizPanel;
    }

}
