package oracle.sysman.oii.oiis;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicInstallTimeSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbProgressControl;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiio.oiiol.OiiolActionLogEntry;
import oracle.sysman.oii.oiio.oiiol.OiiolInstallLogHandler;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oix.oixs.OixsXMLOps;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 * The install actions of a component, per phase. Phase 1 copies the component's file groups into
 * the home; every phase then runs the library actions its component jar lists for it
 * (<code>actions/phase1.xml</code>, <code>actions/link.xml</code>, <code>actions/phase2.xml</code>,
 * in the ACTION format of installlog.xml). Components may ship a subclass with their own actions,
 * which run library actions through doActionImpl.
 */
public class OiisCompActions
{
  public static final String PHASE1_ACTIONS = "actions/phase1.xml";
  public static final String LINK_ACTIONS   = "actions/link.xml";
  public static final String PHASE2_ACTIONS = "actions/phase2.xml";
  /** Folder of the file group jars in a component's stage directory. */
  public static final String DATA_FILES     = "DataFiles";

  protected OiicInstallTimeSession      m_session;
  protected OiisCompInstallation        m_compInstall;
  protected OiifrProgressActionListener m_oListener;

  public void init(OiicInstallTimeSession session)
  {
    m_session = session;
  }

  public void init(OiicInstallSession session, OiisCompInstallation compInstall)
  {
    m_session = session;
    m_compInstall = compInstall;
  }

  public void setCallBack(OiifrProgressActionListener listener)
  {
    m_oListener = listener;
  }

  /**
   * Phase 1: copies the component's files, then runs its phase-1 actions.
   */
  public void stateChangeActions()
    throws OiilActionException, OiifbCancelException, OiisVarSettingException
  {
    copyFileGroups();
    runListedActions(PHASE1_ACTIONS);
  }

  /**
   * Link phase: runs the component's link actions.
   */
  public void stateChangePhaseLinkActions()
    throws OiilActionException, OiifbCancelException, OiisVarSettingException
  {
    runListedActions(LINK_ACTIONS);
  }

  /**
   * Phase 2: runs the component's phase-2 actions.
   */
  public void stateChangePhase2Actions()
    throws OiilActionException, OiifbCancelException, OiisVarSettingException
  {
    runListedActions(PHASE2_ACTIONS);
  }

  private OiiiCompInstallID getCompID()
  {
    return (m_compInstall == null) ? null : m_compInstall.getCompInstallID();
  }

  /**
   * The languages the files are installed in: the session's selection, else the component's
   * languages; null stands for the language-independent files.
   */
  private Vector getInstallLanguages()
  {
    Vector langs = new Vector();
    OiisVariable sel = m_session.getSessionContext().getVariable(OiicSessionContext.SELECTED_LANGUAGES);
    Object value = (sel == null) ? null : sel.getValue();
    if (value instanceof Vector)
      langs.addAll((Vector)value);
    else if (m_compInstall.getLanguages() != null)
      langs.addAll(m_compInstall.getLanguages());
    langs.addElement(null);
    return langs;
  }

  /**
   * The progress control of the install running the actions, or null.
   */
  private OiifbProgressControl getProgressControl()
  {
    if (!(m_session instanceof OiicInstallSession)
        || ((OiicInstallSession)m_session).getActionsPhase() == null)
      return null;
    return ((OiicInstallSession)m_session).getActionsPhase().getProgressControl();
  }

  /**
   * Waits here while the user is asked whether to stop the install (Stop on the progress page).
   *
   * @exception OiifbCancelException when the user stopped the install: of the whole session, or
   *            of this component only
   */
  private void checkProgress() throws OiifbCancelException
  {
    OiifbProgressControl ctrl = getProgressControl();
    if (ctrl != null && !ctrl.canContinue())
      throw new OiifbCancelException(OiixResourceBundle.getString("S_USER_CANCEL_INS"),
                                     ctrl.getCancelCondition().booleanValue());
  }

  /**
   * Copies every file group of the component from the stage into its destinations and registers
   * the files in the inventory.
   *
   * @return the files written
   */
  protected Vector copyFileGroups() throws OiilActionException, OiifbCancelException
  {
    Vector written = new Vector();
    OiisFileMap fileMap = m_compInstall.getFileMap();
    if (fileMap == null || !(m_session instanceof OiicInstallSession))
      return written;
    OiicInstallSession session = (OiicInstallSession)m_session;
    OiiiCompInstallID compID = getCompID();
    OiisCompContext ctx = m_compInstall.getContext();
    Vector langs = getInstallLanguages();
    String groupName = null;
    try
    {
      OiiiCompInvEntry stgEntry = session.getSourceAccess().getStageInventory().getStageCompInvEntry(compID);
      String dataDir = OiixPathOps.concatPath(OiixPathOps.getStandardForm(stgEntry.getLocation()), DATA_FILES);
      String diskRoot = getDiskRoot(session, ((OiiiStageCompInvEntry)stgEntry).getDiskNumber());
      for (Enumeration e = fileMap.getFileGroupNames(); e.hasMoreElements();)
      {
        groupName = (String)e.nextElement();
        OiisFileGroup group = fileMap.getFileGroup(groupName);
        String localJar = session.getSourceAccess().fetchDiskFile(
                            diskRoot, OiixPathOps.concatPath(dataDir, group.getJarName()));
        Vector files = group.copyFileEntries(localJar, ctx, langs, m_oListener,
                                            getProgressControl());
        registerFiles(session, compID, files);
        written.addAll(files);
      }
    }
    catch (IOException e)
    {
      throw new OiilActionException(groupName == null ? DATA_FILES : groupName, e.getMessage());
    }
    return written;
  }

  /**
   * The root of the disk of a multi-disk stage that holds a component's files: found without
   * asking (OiicSourceAccess.findDisk), else the disk the session has or asks the user for (a
   * silent session cannot ask).
   */
  static String getDiskRoot(OiicInstallSession session, int diskNum) throws IOException
  {
    try
    {
      return session.getSourceAccess().findDisk(diskNum, session.getSessionContext());
    }
    catch (IOException e)
    {
      synchronized (session)
      {
        String root = session.ensureValidDisk(session.getDiskLabel(), diskNum);
        if (root == null && session.getCurrentDiskNumber() == diskNum)
          root = OiicInstallSession.getLastDiskLocation();
        if (root == null)
          throw e;
        return root;
      }
    }
  }

  /**
   * Registers files the component copied in the file map of its home, through the action of the
   * installer's file library, so that the install log records them and a deinstall of the
   * component removes them.
   */
  private void registerFiles(OiicInstallSession session, OiiiCompInstallID compID, Vector files)
    throws OiilActionException, OiifbCancelException, IOException
  {
    int homeIndex = session.getHomeIndex(compID);
    OiiiInstallAreaControl iac = session.getInstallAreaControl();
    OiisFileActions.addToInventory(iac, homeIndex);
    String home = compID.isNOHComp() ? iac.getAreaRoot()
                                     : iac.getInstallInventory().getHomeLocation(homeIndex);
    Vector inputs = new Vector();
    inputs.addElement(new OiilActionInputElement("home", home));
    OiilActionInputElement.addImplicitArg(inputs, files, "files");
    OiilActionInputElement.addImplicitArg(inputs, new OiiiCompIdOhPair(compID, homeIndex), "compIdOhPair");
    doActionImpl(OiicInstallSession.getFileLibraryID(), OiisFileActions.REGISTER_FILES, inputs,
                 null, true, true);
  }

  /**
   * Runs the library actions listed in an entry of the component jar, if it has one. String input
   * values are instantiated against the component context.
   */
  protected void runListedActions(String entryName)
    throws OiilActionException, OiifbCancelException
  {
    Vector entries;
    try
    {
      InputStream is = m_compInstall.getCompJarLoader().getResourceAsStream(entryName);
      if (is == null)
        return;
      OiiolInstallLogHandler handler = new OiiolInstallLogHandler();
      Parser parser = OixsXMLOps.createSAXParser();
      parser.setDocumentHandler(handler);
      parser.setErrorHandler(handler);
      try
      {
        parser.parse(new InputSource(is));
      }
      finally
      {
        is.close();
      }
      entries = handler.getActionEntries();
    }
    catch (IOException e)
    {
      throw new OiilActionException(entryName, e.getMessage());
    }
    catch (SAXException e)
    {
      throw new OiilActionException(entryName, e.getMessage());
    }
    OiisCompContext ctx = m_compInstall.getContext();
    for (int i = 0; i < entries.size(); i++)
    {
      checkProgress();
      OiiolActionLogEntry entry = (OiiolActionLogEntry)entries.elementAt(i);
      Vector inputs = entry.getInputs();
      for (int j = 0; j < inputs.size(); j++)
      {
        OiilActionInputElement input = (OiilActionInputElement)inputs.elementAt(j);
        if (input.getObject() instanceof String)
          input.setObject(OiisIdentifierOps.instantiateString((String)input.getObject(), ctx));
      }
      doActionImpl(entry.getLibraryID(), entry.getActionName(), inputs, null, true, true);
    }
  }

  /**
   * Runs an action of an action library and records it in the component's install log.
   *
   * @param libID     the action library
   * @param action    the action's name in the library
   * @param inputs    the OiilActionInputElement arguments
   * @param reserved  not used
   * @param bLog      true to record the action in the install log
   * @param bUndoable true to have the action undone when the component is deinstalled
   * @return the log objects the action returned
   */
  protected Vector doActionImpl(OiiiLibraryID libID, String action, Vector inputs, Object reserved,
                                boolean bLog, boolean bUndoable)
    throws OiilActionException, OiifbCancelException
  {
    OiiiCompInstallID compID = getCompID();
    int homeIndex = (compID != null && m_session instanceof OiicInstallSession)
                    ? ((OiicInstallSession)m_session).getHomeIndex(compID) : m_session.getOHIndex();
    OiilAction actionObj;
    try
    {
      OiisActionLibLoader loader = m_session.getActionLibLoader(libID, homeIndex);
      actionObj = loader.getAction(action, OiixPlatform.getCurrentPlatform());
    }
    catch (OiifbCancelException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new OiilActionException(action,
                                    OiixResourceBundle.getString("S_ACTION_UNAVAILABLE") + ": " + e);
    }
    toLog(libID, action, inputs);
    Vector logObjects = actionObj.doAction(inputs);
    if (logObjects == null)
      logObjects = new Vector();
    if (bLog && m_session instanceof OiicInstallSession
        && ((OiicInstallSession)m_session).getActionsPhase() != null)
    {
      OiiolActionLogEntry entry =
        new OiiolActionLogEntry(libID, action, inputs, logObjects, new Vector(), true, bUndoable);
      try
      {
        ((OiicInstallSession)m_session).getActionsPhase().addLogEntry(compID, entry);
      }
      catch (IOException e)
      {
        throw new OiilActionException(action, e.getMessage());
      }
    }
    return logObjects;
  }

  /**
   * Writes the call of an action to the installation log; secure inputs show their log value.
   */
  public static void toLog(OiiiLibraryID libID, String action, Vector inputs)
  {
    StringBuffer sb = new StringBuffer(OiixResourceBundle.getString("S_CALLING"));
    sb.append(OiixResourceBundle.getString("S_ACTION")).append(libID.getName()).append(':')
      .append(libID.getVersion()).append(' ').append(action).append(' ');
    for (int i = 0; inputs != null && i < inputs.size(); i++)
    {
      Object input = inputs.elementAt(i);
      if (input instanceof OiilActionInputElement && ((OiilActionInputElement)input).isImplicit())
        continue;
      sb.append(input).append(' ');
    }
    OiiolTextLogger.appendText(sb.toString(), OiiolTextLogger.LOG_GENERAL);
  }
}
