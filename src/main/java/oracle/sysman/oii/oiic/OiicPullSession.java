package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbLinearIterator;
import oracle.sysman.oii.oiif.oiifb.OiifbUserEndException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiif.oiifm.OiifmMainFrame;
import oracle.sysman.oii.oiif.oiifw.OiifwWizDialog;
import oracle.sysman.oii.oiig.OiigAuthDetails;
import oracle.sysman.oii.oiig.OiigServerConfig;
import oracle.sysman.oii.oiig.OiigSourceConfigs;
import oracle.sysman.oii.oiig.OiigStgAreaInfo;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiio.oiiod.OiiodDepEngine;
import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisCompLoadingException;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * A session that pulls components from a source stage: the base of the install and stage
 * sessions. It owns the session context and the variable bindings, the access to the source and
 * to the target area, and runs the session's chain of wizard elements (getIterElements), which
 * follows the getNext() indices of its elements.
 */
public abstract class OiicPullSession implements OiifbWizOperation
{
  private static boolean s_bRecordRead = false;
  private static boolean s_bRecordMode = false;
  private static String s_recordFileName = null;

  /**
   * The session variables; made by initSession().
   */
  protected OiicSessionContext m_sessionContext;
  /**
   * Variable owner to a Hashtable that maps its variables to bound OiisAdvisedValues.
   */
  protected Hashtable namespaceTable;
  protected OiicSessionPlan m_sessionPlan;
  protected OiiodDepEngine m_depEngine;
  protected OiicSourceAccess m_sourceAccess;
  /**
   * The stage inventory of the source, once setupTopLevelList has read it.
   */
  protected OiiiStageInventory m_sourceStgInv;

  private OiicInstaller m_installer;
  private OiiiTargetAreaControl m_targetAreaControl;
  private OiifbLinearIterator m_chain;
  private Vector m_availTopLevelCompIDs = new Vector();
  private boolean m_bPublisherSession = false;
  private Vector m_curAuthCategories;
  private OiigServerConfig m_curServerConfig;
  private OiigSourceConfigs m_sourceConfigs;

  /**
   * @param installer the installer whose wizard dialog and main frame the session uses
   * @param silentMode whether the run is silent; isSilentMode() tells the same from the
   *        command line
   */
  public OiicPullSession(OiicInstaller installer, boolean silentMode)
  {
    m_installer = installer;
    namespaceTable = new Hashtable();
  }

  /* ---------------------------------------------------------------- modes */

  /**
   * @return true for -silent
   */
  public static boolean isSilentMode()
  {
    return Boolean.getBoolean("oracle.installer.silent");
  }

  private static synchronized void readRecordMode()
  {
    if (!s_bRecordRead)
    {
      s_bRecordRead = true;
      s_recordFileName = System.getProperty("oracle.installer.destinationFile");
      s_bRecordMode = !"false".equalsIgnoreCase(System.getProperty("oracle.installer.record"))
                      && s_recordFileName != null && s_recordFileName.length() > 0;
    }
  }

  /**
   * @return true when the session is recorded into a response file: -destinationFile was given
   *         and -norecord was not
   */
  public static boolean isRecordMode()
  {
    readRecordMode();
    return s_bRecordMode;
  }

  public static synchronized void setRecordMode(boolean bRecord)
  {
    readRecordMode();
    s_bRecordMode = bRecord;
  }

  /**
   * @return the response file a recorded session is written to
   */
  public static String getRecordModeFileName()
  {
    readRecordMode();
    return s_recordFileName;
  }

  public static synchronized void setRecordModeFileName(String fileName)
  {
    readRecordMode();
    s_recordFileName = fileName;
  }

  /**
   * @return the directory of the record-mode response file
   */
  public static String getRecordModeResponseFileLocation()
  {
    String fileName = getRecordModeFileName();
    if (fileName == null)
      return null;
    return new File(fileName).getAbsoluteFile().getParent();
  }

  /**
   * @return true for -suppressedSource: errors end the session instead of going back to a page
   */
  public boolean isSuppressedSource()
  {
    return Boolean.getBoolean("oracle.installer.suppressedSource");
  }

  /* --------------------------------------------------------- the chain */

  /**
   * Makes the session context and its variables.
   */
  public abstract void initSession();

  /**
   * @return the wizard elements of the session; the indices their getNext() returns are
   *         positions in this Vector
   */
  public abstract Vector getIterElements();

  public void initialize()
  {
    initialize(false);
  }

  /**
   * Prepares the session before it runs; the session context is made on the first call.
   *
   * @param repeat true for a session that follows another one in the same run
   */
  public void initialize(boolean repeat)
  {
    if (m_sessionContext == null)
      initSession();
  }

  /**
   * Runs the session's chain from its first element, or, coming back, from the element visited
   * last.
   *
   * @param back true when the wizard comes back into the session
   * @return 0 when the chain ends forward, 1 when the user backs out of its first page
   */
  public int doOperation(boolean back) throws OiifbEndIterateException
  {
    if (m_sessionContext == null)
      initSession();
    if (back && m_chain == null)
      return 1;
    if (!back)
    {
      if (m_chain != null)
        m_chain.dispose();
      m_chain = new OiifbLinearIterator(false, getWizardDialog());
      Vector elements = getIterElements();
      for (int i = 0; i < elements.size(); i++)
        m_chain.addElement((OiifbWizOperation) elements.elementAt(i));
    }
    try
    {
      return m_chain.iterate(back);
    }
    catch (OiifbEndIterateException e)
    {
      // a session ended by an error or by stopping the install failed; the user leaving with
      // Exit keeps the exit code the session had (a silent run has no user: a page that
      // refuses Next ends it the same way, and it failed)
      if (isSilentMode() || !(e.getException() instanceof OiifbUserEndException))
        OiicExitCode.setExitCode(-1);
      throw e;
    }
  }

  public void dispose()
  {
    if (m_chain != null)
    {
      m_chain.dispose();
      m_chain = null;
    }
    if (m_sourceAccess != null)
    {
      m_sourceAccess.dispose();
      m_sourceAccess = null;
    }
    m_sourceStgInv = null;
  }

  /* ------------------------------------------------- installer objects */

  public OiicSessionContext getSessionContext()
  {
    return m_sessionContext;
  }

  public OiicSessionPlan getSessionPlan()
  {
    return m_sessionPlan;
  }

  public void setSessionPlan(OiicSessionPlan sessionPlan)
  {
    m_sessionPlan = sessionPlan;
  }

  public OiifwWizDialog getWizardDialog()
  {
    return m_installer.getWizardDialog();
  }

  public OiifmMainFrame getMainFrame()
  {
    return m_installer.getMainFrame();
  }

  public OiicNotifChecker getNotifChecker()
  {
    return m_installer.getNotifChecker();
  }

  /**
   * @return where loading progress is shown: the wizard dialog
   */
  public OiixProgressListener getProgressListener()
  {
    return getWizardDialog();
  }

  public OiiodDepEngine getDepEngine()
  {
    return m_depEngine;
  }

  /**
   * @return the bound value of a variable of an owner (the session context or a component
   *         context), or null
   */
  public OiisAdvisedValue getVariableBinding(OiisVariableOwner owner, OiisVariable var)
  {
    if (namespaceTable == null)
      return null;
    Hashtable bindings = (Hashtable) namespaceTable.get(owner);
    if (bindings == null)
      return null;
    return (OiisAdvisedValue) bindings.get(var);
  }

  /* --------------------------------------------------- source and target */

  public OiicSourceAccess getSourceAccess()
  {
    return m_sourceAccess;
  }

  public OiiiTargetAreaControl getTargetAreaControl()
  {
    return m_targetAreaControl;
  }

  protected void setTargetAreaControl(OiiiTargetAreaControl targetAreaControl)
  {
    m_targetAreaControl = targetAreaControl;
  }

  /**
   * Opens the source named by FROM_LOCATION. An access already open on the same location is
   * kept.
   */
  public void setupAccessObjects()
    throws IOException, ClassNotFoundException, OiisCompLoadingException,
           OiitTargetLockNotAvailableException
  {
    String fromLoc = (String) m_sessionContext.getVariable(OiicSessionContext.FROM_LOCATION)
                                              .getValue();
    if (fromLoc == null || fromLoc.trim().length() == 0)
      throw new IOException(oracle.sysman.oii.oiix.OiixResourceBundle.getString("S_ERROR_FROMLOC"));
    fromLoc = fromLoc.trim();
    if (m_sourceAccess == null || !fromLoc.equals(m_sourceAccess.getFromLocation()))
    {
      if (m_sourceAccess != null)
        m_sourceAccess.dispose();
      m_sourceStgInv = null;
      m_sourceAccess = new OiicSourceAccess(fromLoc);
    }
  }

  /**
   * Called when the user goes back to the page where the source is chosen: the source may change,
   * so everything read from it is dropped.
   */
  public void onBackIntoLocations()
  {
    if (m_sourceAccess != null)
    {
      m_sourceAccess.dispose();
      m_sourceAccess = null;
    }
    m_sourceStgInv = null;
    m_availTopLevelCompIDs = new Vector();
  }

  /**
   * Reads the stage inventory and makes the list of the products it offers. A product named in
   * TOPLEVEL_COMPONENT (from a response file or the command line) is looked up in it and becomes
   * TOPLEVEL_COMPONENT_ID (TOPLEVEL_COMPONENT_IDS, the products to stage or to take from a
   * publisher, in a stage or a publisher session) with the same advice; its languages are then
   * read from its section (by default, those of getDefaultLanguageSelection).
   *
   * @param bCurPlatform true to offer only products staged for the current platform
   */
  public void setupTopLevelList(boolean bCurPlatform) throws IOException
  {
    m_sourceStgInv = m_sourceAccess.getStageInventory(false);
    m_availTopLevelCompIDs = new Vector();
    Vector entries = m_sourceStgInv.getAllCompsVect(0);
    int curPlat = OiixPlatform.getCurrentPlatform();
    String instVer = OiicInstVersion.getInstallerVersion().toString();
    for (int i = 0; i < entries.size(); i++)
    {
      OiiiStageCompInvEntry entry = (OiiiStageCompInvEntry) entries.elementAt(i);
      if (!entry.isTopLevel())
        continue;
      if (bCurPlatform)
      {
        if (entry.getPlatforms().indexOf(new Integer(curPlat)) == -1)
          continue;
        if (entry.isStageVersionPostX(instVer))
          continue;
      }
      m_availTopLevelCompIDs.addElement(entry.getCompInstallID());
    }
    resolveTopLevelComponent();
  }

  private void resolveTopLevelComponent()
  {
    OiisVariable tlVar = m_sessionContext.getVariable(OiicSessionContext.TOPLEVEL_COMPONENT);
    // a stage session and a publisher's product pick take several products
    boolean bSeveral = this instanceof OiicStageSession || isPublisherSession();
    String idName = bSeveral ? OiicSessionContext.TOPLEVEL_COMPONENT_IDS
                           : OiicSessionContext.TOPLEVEL_COMPONENT_ID;
    OiisVariable idVar = m_sessionContext.getVariable(idName);
    if (!(tlVar.getValue() instanceof String[]) || (idVar.isValueSet() && idVar.getAdvice()))
      return;
    String[] nameVer = (String[]) tlVar.getValue();
    if (nameVer.length < 1)
      return;
    for (int i = 0; i < m_availTopLevelCompIDs.size(); i++)
    {
      OiiiCompInstallID id = (OiiiCompInstallID) m_availTopLevelCompIDs.elementAt(i);
      if (!id.getName().equals(nameVer[0]))
        continue;
      if (nameVer.length > 1 && !new OiiiVersion(nameVer[1]).equals(id.getVersion()))
        continue;
      try
      {
        Object value = bSeveral ? (Object) new OiiiCompInstallID[] { id } : id;
        idVar.setValue(new OiisAdvisedValue(value, tlVar.getAdvice()));
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
      OiisVariable langVar = m_sessionContext.getVariable(OiicSessionContext.SELECTED_LANGUAGES);
      if (!langVar.getAdvice())
        m_sessionContext.readValue(langVar, id);
      if (!langVar.isValueSet())
        langVar.setValueWithoutValidation(getDefaultLanguageSelection(id));
      return;
    }
  }

  /**
   * @return the OiiiCompInstallIDs of the products the source offers
   */
  public Vector getAvailTopLevelCompIDs()
  {
    return m_availTopLevelCompIDs;
  }

  /**
   * @return the chosen products: TOPLEVEL_COMPONENT_IDS when several were chosen, else
   *         TOPLEVEL_COMPONENT_ID; empty when none is chosen
   */
  public OiiiCompInstallID[] getSelTopLevelCompIDs()
  {
    Object ids = m_sessionContext.getVariable(OiicSessionContext.TOPLEVEL_COMPONENT_IDS).getValue();
    if (ids instanceof OiiiCompInstallID[])
      return (OiiiCompInstallID[]) ids;
    if (ids instanceof Vector)
    {
      OiiiCompInstallID[] arr = new OiiiCompInstallID[((Vector) ids).size()];
      ((Vector) ids).copyInto(arr);
      return arr;
    }
    Object id = m_sessionContext.getVariable(OiicSessionContext.TOPLEVEL_COMPONENT_ID).getValue();
    if (id instanceof OiiiCompInstallID)
      return new OiiiCompInstallID[] { (OiiiCompInstallID) id };
    return new OiiiCompInstallID[0];
  }

  /**
   * @return the first chosen product, or null
   */
  public OiiiCompInstallID getSelTopLevelCompID()
  {
    OiiiCompInstallID[] ids = getSelTopLevelCompIDs();
    return ids.length > 0 ? ids[0] : null;
  }

  private OiiiStageCompInvEntry getStageEntry(OiiiCompInstallID compID)
  {
    OiiiStageInventory stgInv = m_sourceStgInv;
    if (stgInv == null && m_sourceAccess != null)
      stgInv = m_sourceAccess.getStageInventory();
    if (stgInv == null || compID == null)
      return null;
    return stgInv.getStageCompInvEntry(compID);
  }

  /**
   * @return the languages (Locale) a staged component is available in; English when the stage
   *         does not say
   */
  public Vector getStgCompLangs(OiiiCompInstallID compID)
  {
    OiiiStageCompInvEntry entry = getStageEntry(compID);
    Vector langs = null;
    if (entry != null && entry.getCompProperties() != null)
      langs = entry.getCompProperties().getLanguages();
    if (langs == null || langs.isEmpty())
    {
      langs = new Vector();
      langs.addElement(OiixLanguage.ENGLISH);
    }
    return langs;
  }

  /**
   * @return the languages to install a component in by default: English and the language of the
   *         user's locale, as far as the component has them; else its first language
   */
  public Vector getDefaultLanguageSelection(OiiiCompInstallID compID)
  {
    Vector stgLangs = getStgCompLangs(compID);
    Vector sel = new Vector();
    String userLang = Locale.getDefault().getLanguage();
    for (int i = 0; i < stgLangs.size(); i++)
    {
      Locale lang = (Locale) stgLangs.elementAt(i);
      if (lang.getLanguage().equals(OiixLanguage.ENGLISH.getLanguage())
          || lang.getLanguage().equals(userLang))
        sel.addElement(lang);
    }
    if (sel.isEmpty())
      sel.addElement(stgLangs.elementAt(0));
    return sel;
  }

  /**
   * The user chose the languages to install: SELECTED_LANGUAGES takes them as a decided value.
   */
  public void setSelectedLanguages(Vector langs)
  {
    try
    {
      m_sessionContext.getVariable(OiicSessionContext.SELECTED_LANGUAGES).setValue(langs);
    }
    catch (OiisVarSettingException e)
    {
      e.printStackTrace();
    }
    catch (OiifbCancelException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * @return the name of a staged component, or its internal name when the stage does not have it
   */
  public String getStgCompName(OiiiCompInstallID compID)
  {
    OiiiStageCompInvEntry entry = getStageEntry(compID);
    if (entry != null && entry.getName() != null)
      return entry.getName();
    return compID.getName();
  }

  /**
   * @return the name and version of a staged component as shown to the user
   */
  public String getStgCompDisplayName(OiiiCompInstallID compID)
  {
    OiiiStageCompInvEntry entry = getStageEntry(compID);
    if (entry != null)
      return entry.getFullDisplayName();
    return compID.getName() + " " + compID.getVersion();
  }

  /**
   * @param compID an installed component
   * @param homeIndex the home it is installed in
   * @return its name as the install inventory has it, or its internal name
   */
  public String getInstCompName(OiiiCompInstallID compID, int homeIndex)
  {
    return instCompName(compID, homeIndex);
  }

  /**
   * getInstCompName of a pull or a deinstall session.
   */
  static String instCompName(OiiiCompInstallID compID, int homeIndex)
  {
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    if (iac != null && iac.getInstallInventory() != null)
    {
      OiiiInstallInventory inv = iac.getInstallInventory();
      OiiiCompInvEntry entry = inv.getInstallCompInvEntry(compID, homeIndex);
      if (entry != null && entry.getName() != null)
        return entry.getName();
    }
    return compID.getName();
  }

  /**
   * Gives INVENTORY_LOCATION a decided value when the location is known.
   */
  public void setInventoryLocation(String invLoc)
  {
    if (invLoc == null)
      return;
    try
    {
      m_sessionContext.getVariable(OiicSessionContext.INVENTORY_LOCATION)
                      .setValue(new OiisAdvisedValue(invLoc, true));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /* ----------------------------------------------------- publisher sources */

  public boolean isPublisherSession()
  {
    return m_bPublisherSession;
  }

  public void setPublisherSession(boolean bPublisher)
  {
    m_bPublisherSession = bPublisher;
  }

  /**
   * @param authCats the OiigAuthCategory list the publisher at the source asks for
   */
  public void setCurAuthCategories(Vector authCats)
  {
    m_curAuthCategories = authCats;
  }

  public Vector getCurAuthCategories()
  {
    return m_curAuthCategories;
  }

  public void setCurServerConfig(OiigServerConfig serverConfig)
  {
    m_curServerConfig = serverConfig;
  }

  public OiigServerConfig getCurServerConfig()
  {
    return m_curServerConfig;
  }

  /**
   * @return the sources used before (srcs.lst in the inventory), read on first use
   */
  public OiigSourceConfigs getSourceConfigs()
  {
    if (m_sourceConfigs == null)
    {
      m_sourceConfigs = new OiigSourceConfigs();
      setSourceConfigsLoc();
      if (m_sourceConfigs.getPersistLoc() != null && new File(m_sourceConfigs.getPersistLoc()).exists())
      {
        try
        {
          m_sourceConfigs.loadFromFile();
        }
        catch (IOException e)
        {
          System.err.println(e.getMessage());
        }
      }
    }
    return m_sourceConfigs;
  }

  private void setSourceConfigsLoc()
  {
    if (m_sourceConfigs.getPersistLoc() != null || m_sessionContext == null)
      return;
    String invLoc = (String) m_sessionContext.getVariable(OiicSessionContext.INVENTORY_LOCATION)
                                             .getValue();
    if (invLoc != null)
      m_sourceConfigs.setPersistLoc(m_sourceConfigs.calcFileLoc(invLoc));
  }

  /**
   * Puts the current source first in the list of remembered sources and saves the list.
   */
  public void updateSourceConfigs()
  {
    OiigSourceConfigs configs = getSourceConfigs();
    String fromLoc = (String) m_sessionContext.getVariable(OiicSessionContext.FROM_LOCATION)
                                              .getValue();
    if (m_bPublisherSession && m_curServerConfig != null)
      configs.insertSvrConfig(m_curServerConfig);
    else if (fromLoc != null && fromLoc.length() > 0)
      configs.insertStgArea(new OiigStgAreaInfo(fromLoc));
    setSourceConfigsLoc();
    if (configs.getPersistLoc() != null)
    {
      try
      {
        configs.saveToFile();
      }
      catch (IOException e)
      {
        System.err.println(e.getMessage());
      }
    }
  }

  /**
   * Fills the login variables that have no value from the login remembered for the current
   * publisher.
   */
  public void setupLoginDefaults()
  {
    if (m_curServerConfig == null || m_curServerConfig.getAuthDets() == null)
      return;
    OiigAuthDetails dets = m_curServerConfig.getAuthDets();
    setDefault(OiicSessionContext.ANONYMOUS_LOGIN, new Boolean(dets.isAnonLogin()));
    setDefault(OiicSessionContext.LOGIN_NAME, dets.getUsername());
    setDefault(OiicSessionContext.LOGIN_CATEGORY, dets.getCategory());
  }

  private void setDefault(String varName, Object value)
  {
    OiisVariable var = m_sessionContext.getVariable(varName);
    if (var.isValueSet() || value == null)
      return;
    try
    {
      var.setValue(new OiisAdvisedValue(value, false));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
