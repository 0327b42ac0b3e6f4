package oracle.sysman.oii.oiic;

import java.text.MessageFormat;
import java.util.Properties;

import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbUserEndException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Wraps either one pull session or one deinstall session. When repeat is on, it chains to the next
 * session named in the current session context until no next session is wanted.
 */
public class OiicSessionWrapper implements OiifbWizOperation
{

    boolean firstRun = true; //used to keep track of a successful first run of the operation. A retry result is only handed back to the caller before the first successful run.
    boolean m_repeat;
    OiicPullSession m_curSession;
    OiicInstaller m_installer;

    OiicDeinstallSession m_curDeinstallSession = null;

    public OiicSessionWrapper(OiicInstaller installer,boolean repeat)
    throws OiifbEndIterateException
    {
        m_installer = installer;
        m_repeat = repeat;
        m_curSession = null; // So that cleanup will know whether we have a session yet
        // If the current platform is 0, this throws before any session exists. m_curSession is
        // null at this point, so no disposal is attempted.
        createNewSession(null);  // Read in the first session object
    }

    public OiicPullSession getCurSession()
    {
        return m_curSession;
    }

    public void dispose()
    {
        
    }

    /**
     * Only a false runType runs anything; true returns 0 at once. A deinstall session, when
     * present, takes over the whole operation.
     */
    public int doOperation(boolean runType)
    throws OiifbEndIterateException
    {
      // createNewSession sets only one of the two session fields, so m_curSession is null whenever
      // a deinstall session is active.
      if(m_curDeinstallSession != null)
		{
            return doDeinstallOperation(runType);
        }	

        int retVal = 0;
        if (runType == false)
        {
           for (;;)
            {
                boolean succeeded = true;
                try
                {
                    // Only 0 marks the first successful run. Any other value still leaves
                    // succeeded true, since only an exception clears it.
                    retVal = m_curSession.doOperation(runType);
									
                    if (retVal == 0)
                    {
                        firstRun = false;
                        succeeded = true;
                    }
                    else 
				 if ( retVal == 1 && firstRun )
                    {
                       // A 1 after a successful run does not exit here; it goes on to the repeat
                       // check like any other value.
                       return retVal; //must break out of outer most for loop so user can do retry.
                    }

                }                
				catch (OiifbEndIterateException e)
                {
                    // A failure still reaches the repeat check, so a next session configured to
                    // run on failure can start.
                    succeeded = false;
                    logMessage(e.getMessage());
                    Exception exp = e.getException();

                    if (exp != null &&
                         exp instanceof OiifbUserEndException)
                    {// Propagate this one up, since it's just the user cancelling the install
                        throw(e);
                    }
                    else if (Boolean.getBoolean("oracle.installer.suppressedSource"))
                    {
                        // If the exception was an unexpected error, we want to write out to a message file
                        String[] params= {OiiolTextLogger.getErrorLogFileName()};
                        logMessage(OiixResourceBundle.getString("S_SILENT_INSTALL_FAILURE"));
                        logMessage(MessageFormat.format(OiixResourceBundle.getString("S_SILENT_INSTALL_DETAILS"),params));
                    }

                }

                // Without repeat, exactly one pass is made and its result returned.
                if ( m_repeat == false )
                {
                    return retVal;    // Exit the loop. NOTE: `retVal' has the last return
                }
                else
                {
                    // Ask the session object if we should continue.
                    if ( checkIfNextSession(succeeded,m_curSession.getSessionContext()) )
                    {
                    // If so, delete the current session, and read in the next
                        OiicSessionContext tempContext = m_curSession.getSessionContext();
                        // Refreshed before the next session is built, so that session sees a new
                        // oracle.installer.timestamp value.
                        reInitTimeStampProperty();
                        // The context is read before createNewSession, because that call disposes
                        // the current session.
                        createNewSession((String)tempContext.getVariable(OiicSessionContext.
                                                                         NEXT_SESSION_RESPONSE).
                                                                         getValue() );
                        // After the new session has been created, it might have Streams that need
                        // to be duplicated
                        setupDuplicateStreams();
                        // true marks a chained session; the first session is initialized through
                        // initialize() with false.
                        initialize(true);
                    }
                    else
                    {
												// The scratch path is cleaned only when the chain
												// stops, and only for install sessions.
												if(m_curSession instanceof OiicInstallSession)
												{
                        ((OiicInstallSession)m_curSession).cleanupScratchPath();
												}
                        return retVal;    // Exit the loop. NOTE: `retVal' has the last return
                    }
                }
            }
        }
        return retVal;
    }

 
	 /**
	  * Same loop as doOperation, except that 3 also counts as success, a 1 never exits early, and
	  * the reader lock is released when the chain stops.
	  */
	 public int doDeinstallOperation(boolean runType) throws OiifbEndIterateException
    {
        int retVal = 0;
        if (runType == false)
        {
           for (;;)
            {
                boolean succeeded = true;
                try
                {
                    retVal = m_curDeinstallSession.doOperation(runType);
                    if (retVal == 0 
						|| retVal == 3 )
						{
                        firstRun = false;
                        succeeded = true;
						}
                }
                catch (OiifbEndIterateException e)
                {
                    succeeded = false;
                    logMessage(e.getMessage());
                    Exception exp = e.getException();

                    if (exp != null &&
                        exp instanceof OiifbUserEndException)
                    {// Propagate this one up, since it's just the user cancelling the deInstall
                        throw(e);
                    }
                    else if (Boolean.getBoolean("oracle.installer.suppressedSource"))
                    {
                        // If the exception was an unexpected error, we want to write out to a message file
                        String[] params= {OiiolTextLogger.getErrorLogFileName()};
                        logMessage(OiixResourceBundle.getString("S_SILENT_DEINSTALL_FAILURE"));
                        logMessage(MessageFormat.format(OiixResourceBundle.getString("S_SILENT_INSTALL_DETAILS"),params));
                    }

                }

                if ( m_repeat == false )
                {
                    m_curDeinstallSession.releaseReaderLock();
                    return retVal;    // Exit the loop. NOTE: `retVal' has the last return
                }
                else
                {
                    // Ask the session object if we should continue.
                    if ( checkIfNextSession(succeeded,m_curDeinstallSession.getSessionContext()) )
                    {
                    // If so, delete the current session, and read in the next
                        OiicSessionContext tempContext = m_curDeinstallSession.getSessionContext();
                        reInitTimeStampProperty();
                        createNewSession((String)tempContext.getVariable(OiicSessionContext.
                                                                         NEXT_SESSION_RESPONSE).
                                                                         getValue() );
                        // After the new session has been created, it might have Streams that need
                        // to be duplicated
                        setupDuplicateStreams();
                        initialize(true);
                    }
                    else
                    {
					// With repeat on, the reader lock is released here, once checkIfNextSession declines
					// another session.
					m_curDeinstallSession.releaseReaderLock();
                        return retVal;    // Exit the loop. NOTE: `retVal' has the last return
                    }
                }
            }
        }
        return retVal; 
    }

    private void reInitTimeStampProperty()
    {
        Properties props = System.getProperties();
        props.put("oracle.installer.timestamp",OiiolTextLogger.getTimeStamp());
    }
    /**
     * A null or empty name both mean no response file.
     */
    private boolean isResponseFileSpecified(String responseFileName)
    {
      if(responseFileName == null)
	    return false;
	    if(responseFileName.length() == 0)
	      return false;
	    return true;
    }
    /**
     * A next session runs only if NEXT_SESSION is true and either the last session succeeded or
     * NEXT_SESSION_ON_FAIL is true. With a named response file that is enough. Without one, it
     * runs only when not silent, not suppressed and not deinstalling, reusing the current response
     * file.
     */
    private boolean checkIfNextSession(boolean lastSessionStatus, OiicSessionContext context)
    {
        boolean status = false;
        boolean suppressed = Boolean.getBoolean("oracle.installer.suppressedSource");
        boolean silentmode = oracle.sysman.oii.oiic.OiicPullSession.isSilentMode();
        // The context variables must hold a String and two Booleans, or these casts throw
        // ClassCastException.
        String nextSessionResponseFile = (String) ((context.getVariable(OiicSessionContext.NEXT_SESSION_RESPONSE)).getValue());
        Boolean nextSession =(Boolean) (context.getVariable(OiicSessionContext.NEXT_SESSION).getValue());
        Boolean nextSessionOnFail = (Boolean) (context.getVariable(OiicSessionContext.NEXT_SESSION_ON_FAIL).getValue());

        // If the specified nextSessionVar is correct and if the last session succeeded or if the next session is to be run on failure too
        if ( nextSession!=null && nextSession==true && ( lastSessionStatus==true || (nextSessionOnFail!=null && nextSessionOnFail==true) ) )
        {
            if (isResponseFileSpecified(nextSessionResponseFile))
        {// If a response file for the next session is specified
                status = true;
        }
        else { // If next session response file is not specified, then
          // use a current session's response file in multipass mode
          if(silentmode) // if -silent specified, do not pass on to next session
              status = false;
          else
          if(suppressed) // if -response specified, do not pass on to next session
              status = false;
          else
          if (m_curDeinstallSession != null) // if deinstallation, do not pass to next session
              status = false;
            else
              status = true;
        }
        }
        return status;
    }

    public void initialize()
    {
        initialize(false);
    }

    /**
     * Does nothing while a deinstall session is active, since m_curSession is then null.
     */
    public void initialize(boolean first_repeat)
    {
        if ( m_curSession != null ) m_curSession.initialize(first_repeat);
    }

    // After reading a session object, duplicate the necessary streams, if any

    public void setupDuplicateStreams()
    throws OiifbEndIterateException
    {
        // Only install sessions duplicate streams; other session types skip this.
        if (m_curSession instanceof OiicInstallSession)
        {
            ((OiicInstallSession)m_curSession).setupDuplicateStreams();
        }
    }

    // createNewSession:
    //  Disposes of the previous session, if any, records the given response file
    //  and creates the new session object according to the session type property.

    private void createNewSession(String sessionName)
    throws OiifbEndIterateException
    {
        boolean silentMode = oracle.sysman.oii.oiic.OiicPullSession.isSilentMode();

        // Checked before the previous session is disposed, so a failure here leaves it in place.
        if ( OiixPlatform.getCurrentPlatform() == 0 )
        {
            throw (new OiifbEndIterateException(OiixResourceBundle.getString("S_UNIDENTIFIED_PLATFORM_ERROR")));
        }

        /*  Check if previous session object present. If so, dispose off appropriate fields.
         */
        if ( m_curSession != null )
        {
            m_curSession.getSessionContext();
            OiicSessionContext.unsetResponseFile();
            m_curSession.dispose();
            m_curSession = null;
        } //end if

        if( m_curDeinstallSession != null )
        {
            m_curDeinstallSession.getSessionContext();
            OiicSessionContext.unsetResponseFile();
            m_curDeinstallSession.dispose();
            m_curDeinstallSession = null;
        } //end if

        // A null or empty name leaves the existing oracle.installer.responseFile property as it
        // was.
        if (isResponseFileSpecified(sessionName))
        {
            Properties props = System.getProperties();
            props.put("oracle.installer.responseFile",sessionName);
            System.setProperties(props);
        }

        System.gc();
        // The property must be set; a null value throws NullPointerException. A value matching
        // none of the three types leaves both session fields null.
        String sessionType = System.getProperty("oracle.installer.sessionType");
        if ( sessionType.equalsIgnoreCase("Install") )
        {
            m_curSession = new OiicInstallSession(m_installer,silentMode);
        }
        else if ( sessionType.equalsIgnoreCase("Stage") )
        {
            m_curSession = new OiicStageSession(m_installer,silentMode);
        }
        else if ( sessionType.equalsIgnoreCase("DeInstall"))
		{
			        m_curDeinstallSession = new OiicDeinstallSession(m_installer,silentMode);
		}
    }

    /**
     * In silent mode messages go to the error text instead of the normal log text.
     */
    private void logMessage(String s)
    {
        boolean silentMode = oracle.sysman.oii.oiic.OiicPullSession.isSilentMode();
        if ( silentMode )
        {
            OiiolTextLogger.appendErrorText(s);
        }
        else
        {
            OiiolTextLogger.appendText(s);
        }
    }
}
