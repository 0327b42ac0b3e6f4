package oracle.sysman.oii.oiic;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiio.oiioz.OiiozResponseFileManager;
import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisCompConstants;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The variables of an installer session. Each variable gets its value, in this order, from the
 * command line (KEY=VALUE), the response file (-responseFile), a session binding, or its initial
 * value; the command-line options -sourceLoc, -ORACLE_HOME, -homeName and -targetStg give initial
 * values that the user may still change. The response file is shared by all sessions of a run
 * until it is unset.
 */
public class OiicSessionContext implements OiisVariableOwner
{
  public static final String UNIX_GROUP_NAME = "UNIX_GROUP_NAME";
  public static final String INVENTORY_LOCATION = "INVENTORY_LOCATION";
  public static final String FROM_LOCATION = "FROM_LOCATION";
  public static final String FROM_LOCATION_CD_LABEL = "FROM_LOCATION_CD_LABEL";
  /**
   * Prefix of the variables DISK_LOCATION1, DISK_LOCATION2, ... that name where each disk of a
   * multi-disk stage is.
   */
  public static final String DISK_LOCATION = "DISK_LOCATION";
  public static final String ORACLE_HOME_VAR_NAME = "ORACLE_HOME";
  public static final String ORACLE_HOME_NAME_VAR_NAME = "ORACLE_HOME_NAME";
  public static final String ORACLE_HOME_KEY_VAR_NAME = "ORACLE_HOME_KEY";
  public static final String ORACLE_HOME_FOLDER_VAR_NAME = "ORACLE_HOME_FOLDER";
  public static final String ORACLE_HOME_SERVICE_VAR_NAME = "ORACLE_HOME_SERVICE";
  public static final String APPLTOP_VAR_NAME = "APPLTOP";
  public static final String APPLTOP_NAME_VAR_NAME = "APPLTOP_NAME";
  public static final String CLUSTER_NODE_NAMES = "CLUSTER_NODES";
  /**
   * The top-level component as written in a response file: {"name","version"}.
   */
  public static final String TOPLEVEL_COMPONENT = "TOPLEVEL_COMPONENT";
  public static final String TOPLEVEL_COMPONENT_ID = "TOPLEVEL_COMPONENT_ID";
  public static final String TOPLEVEL_COMPONENT_IDS = "TOPLEVEL_COMPONENT_IDS";
  public static final String INSTALL_TYPE = "INSTALL_TYPE";
  public static final String INSTALL_TYPE_ID = "INSTALL_TYPE_ID";
  public static final String INSTALL_TYPE_IDS = "INSTALL_TYPE_IDS";
  public static final String SELECTED_LANGUAGES = "SELECTED_LANGUAGES";
  public static final String SELECTED_PLATFORMS = "SELECTED_PLATFORMS";
  public static final String STAGE_TO_LOCATION = "STAGE_TO_LOCATION";
  public static final String ANONYMOUS_LOGIN = "ANONYMOUS_LOGIN";
  public static final String LOGIN_NAME = "LOGIN_NAME";
  public static final String PASSWORD = "PASSWORD";
  public static final String LOGIN_CATEGORY = "LOGIN_CATEGORY";
  public static final String NEXT_SESSION = "NEXT_SESSION";
  public static final String NEXT_SESSION_ON_FAIL = "NEXT_SESSION_ON_FAIL";
  public static final String NEXT_SESSION_RESPONSE = "NEXT_SESSION_RESPONSE";
  public static final String DEINSTALL_LIST = "DEINSTALL_LIST";
  public static final String DEINSTALL_CONFIRMATION = "SHOW_DEINSTALL_CONFIRMATION";
  public static final String DEINSTALL_PROGRESS = "SHOW_DEINSTALL_PROGRESS";

  public static final String SHOW_SPLASH = "SHOW_SPLASH";
  public static final String SHOW_WELCOME = "SHOW_WELCOME";
  public static final String SHOW_COMP_LOC = "SHOW_COMP_LOC";
  public static final String SHOW_CUSTOM_TREE = "SHOW_CUSTOM_TREE";
  public static final String SHOW_SUMMARY = "SHOW_SUMMARY";
  public static final String SHOW_INSTALL = "SHOW_INSTALL";
  public static final String SHOW_REQCONFIGTOOL = "SHOW_REQCONFIGTOOL";
  public static final String SHOW_OPTCONFIGTOOL = "SHOW_OPTCONFIGTOOL";
  public static final String SHOW_RELEASENOTES = "SHOW_RELEASENOTES";
  public static final String SHOW_ROOTCONFIRM = "SHOW_ROOTCONFIRM";
  /**
   * Named SHOW_END_SESSION_PAGE, as the description of SHOW_RELEASENOTES refers to it.
   */
  public static final String SHOW_ENDSESSION = "SHOW_END_SESSION_PAGE";
  public static final String SHOW_EXITCONFIRM = "SHOW_EXITCONFIRM";

  /**
   * The SHOW_* variables that decide whether a page is shown; for these a true value leaves the
   * page to the user and a false one skips it.
   */
  private static final String[] s_pageFlags =
  {
    SHOW_SPLASH, SHOW_WELCOME, SHOW_COMP_LOC, SHOW_CUSTOM_TREE, SHOW_SUMMARY, SHOW_INSTALL,
    SHOW_REQCONFIGTOOL, SHOW_OPTCONFIGTOOL, SHOW_RELEASENOTES, SHOW_ROOTCONFIRM, SHOW_ENDSESSION,
    SHOW_EXITCONFIRM, DEINSTALL_CONFIRMATION, DEINSTALL_PROGRESS
  };
  private static final String[] s_pageFlagDescs =
  {
    "S_SHOW_SPLASH_DESC", "S_SHOW_WELCOME_DESC", "S_SHOW_COMP_LOC_DESC", "S_SHOW_CUSTOM_TREE_DESC",
    "S_SHOW_SUMMARY_DESC", "S_SHOW_INSTALL_DESC", "S_SHOW_REQCONFIGTOOL_DESC",
    "S_SHOW_OPTCONFIGTOOL_DESC", "S_SHOW_RELEASENOTES_DESC", "S_SHOW_ROOTCONFIRM_DESC",
    "S_SHOW_ENDSESSION_DESC", "S_SHOW_EXITCONFIRM_DESC", "S_SHOW_DEINSTALL_CONFIRMATION_DESC",
    "S_SHOW_DEINSTALL_PROGRESS_DESC"
  };

  private static OiiozResponseFileManager s_rspManager = null;
  private static boolean s_bRspRead = false;

  private OiicPullSession m_session;
  private Hashtable m_vars = new Hashtable();
  private Vector m_varOrder = new Vector();
  private OiisCompConstants m_constants = new OiisCompConstants();

  /**
   * Context of an install or stage session. The response file named by
   * oracle.installer.responseFile is read again for it, unless it was unset in this run.
   */
  public OiicSessionContext(OiicPullSession session)
  {
    m_session = session;
    s_bRspRead = false;
  }

  /**
   * Context of a deinstall session; its getSession() is null.
   */
  public OiicSessionContext(OiicDelSession session)
  {
    s_bRspRead = false;
  }

  /**
   * The response file in use, read on first need from oracle.installer.responseFile.
   */
  private static synchronized OiiozResponseFileManager getRspManager()
  {
    if (!s_bRspRead)
    {
      s_bRspRead = true;
      s_rspManager = null;
      String rspFile = System.getProperty("oracle.installer.responseFile");
      if (rspFile != null && rspFile.trim().length() > 0)
      {
        try
        {
          s_rspManager = new OiiozResponseFileManager(rspFile.trim());
          OiiolTextLogger.appendText(OiixResourceBundle.getString("S_RSP_INSTALL",
                                                                  new String[] { rspFile }));
        }
        catch (IOException e)
        {
          String msg = OiixResourceBundle.getString("S_RSP_NOT_FOUND", new String[] { rspFile });
          OiiolTextLogger.appendText(msg);
          if (OiicPullSession.isSilentMode())
            OiiolTextLogger.appendErrorText(msg);
        }
      }
      else
      {
        OiiolTextLogger.appendText(OiixResourceBundle.getString("S_NON_RSP_INSTALL"));
      }
    }
    return s_rspManager;
  }

  /**
   * @return true when a response file is in use
   */
  public static boolean isResponseFileUsed()
  {
    return getRspManager() != null;
  }

  /**
   * Stops using the response file for the rest of this session; the user answers the pages
   * instead.
   */
  public static synchronized void unsetResponseFile()
  {
    s_rspManager = null;
    s_bRspRead = true;
  }

  /**
   * Tells whether the dialog or page a SHOW_* flag stands for is to be shown. It is, unless the
   * command line or the response file sets the flag to false.
   */
  public static boolean isDlgToBeShown(String showFlag)
  {
    OiisAdvisedValue val = OiisVariable.getValueFromCommandLine(null, showFlag);
    if (val == null)
    {
      OiiozResponseFileManager rsp = getRspManager();
      if (rsp != null)
        val = rsp.getValue(showFlag, null, true);
    }
    if (val != null && val.getValue() instanceof Boolean)
      return ((Boolean) val.getValue()).booleanValue();
    return true;
  }

  /**
   * Creates every session variable and gives it its value.
   */
  public void setVariables()
  {
    addVar(UNIX_GROUP_NAME, OiisVariable.STRING, "S_UNIX_GROUP_NAME_DESC", null);
    addVar(INVENTORY_LOCATION, OiisVariable.STRING, "INVENTORY_LOCATION_DESC", null);
    addVar(FROM_LOCATION, OiisVariable.STRING, "S_FROM_LOCATION_DESC",
           System.getProperty("oracle.installer.sourceLoc"));
    addVar(FROM_LOCATION_CD_LABEL, OiisVariable.STRING, "S_FROM_LOCATION_CD_LABEL_DESC", null);
    addVar(ORACLE_HOME_VAR_NAME, OiisVariable.STRING, "S_ORACLE_HOME_VAR_NAME_DESC",
           System.getProperty("oracle.installer.ORACLE_HOME"));
    String homeName = System.getProperty("oracle.installer.ORACLE_HOME_NAME");
    if (homeName == null)
      homeName = System.getProperty("oracle.installer.homeName");
    addVar(ORACLE_HOME_NAME_VAR_NAME, OiisVariable.STRING, "S_ORACLE_HOME_NAME_VAR_NAME_DESC",
           homeName);
    addVar(ORACLE_HOME_KEY_VAR_NAME, OiisVariable.STRING, "ORACLE_HOME_KEY_DESC", null);
    addVar(ORACLE_HOME_FOLDER_VAR_NAME, OiisVariable.STRING, "ORACLE_HOME_FOLDER_DESC", null);
    addVar(ORACLE_HOME_SERVICE_VAR_NAME, OiisVariable.STRING, "ORACLE_HOME_SERVICE_DESC", null);
    addVar(APPLTOP_VAR_NAME, OiisVariable.STRING, "S_APPLTOP_VAR_NAME_DESC",
           System.getProperty("oracle.installer.APPLTOP"));
    addVar(APPLTOP_NAME_VAR_NAME, OiisVariable.STRING, "S_APPLTOP_NAME_VAR_NAME_DESC",
           System.getProperty("oracle.installer.APPLTOP_NAME"));
    addVar(CLUSTER_NODE_NAMES, OiisVariable.STRINGLIST, "S_CLUSTER_NODE_NAMES", null);
    addVar(TOPLEVEL_COMPONENT, OiisVariable.STRINGLIST, "S_TOPLEVEL_COMPONENT_DESC", null);
    addVar(TOPLEVEL_COMPONENT_ID, -1, null, null);
    addVar(TOPLEVEL_COMPONENT_IDS, -1, null, null);
    addVar(INSTALL_TYPE, OiisVariable.STRING, "S_INSTALL_TYPE_DESC", null);
    addVar(INSTALL_TYPE_ID, OiisVariable.STRING, null, null);
    addVar(INSTALL_TYPE_IDS, OiisVariable.STRINGLIST, null, null);
    addVar(SELECTED_LANGUAGES, -1, "COMPONENT_LANGUAGES_DESC", null);
    addVar(SELECTED_PLATFORMS, OiisVariable.STRINGLIST, null, null);
    addVar(STAGE_TO_LOCATION, OiisVariable.STRING, null,
           System.getProperty("oracle.installer.targetStg"));
    addVar(ANONYMOUS_LOGIN, OiisVariable.BOOL, null, null);
    addVar(LOGIN_NAME, OiisVariable.STRING, null, null);
    addVar(PASSWORD, OiisVariable.STRING, null, null).setSecure(true);
    addVar(LOGIN_CATEGORY, OiisVariable.STRING, null, null);
    addVar(NEXT_SESSION, OiisVariable.BOOL, "S_NEXT_SESSION_DESC", Boolean.FALSE);
    addVar(NEXT_SESSION_ON_FAIL, OiisVariable.BOOL, "S_NEXT_SESSION_ON_FAIL_DESC", Boolean.FALSE);
    addVar(NEXT_SESSION_RESPONSE, OiisVariable.STRING, "S_NEXT_SESSION_RESPONSE_DESC", "");
    addVar(DEINSTALL_LIST, OiisVariable.STRINGLIST, "S_DEINSTALL_LIST_DESC", null);
    for (int i = 0; i < s_pageFlags.length; i++)
      addVar(s_pageFlags[i], OiisVariable.BOOL, s_pageFlagDescs[i], Boolean.TRUE);

    for (int i = 0; i < m_varOrder.size(); i++)
      readValue((OiisVariable) m_varOrder.elementAt(i), null);

    // a false flag hides its page; a true one leaves the page to the user
    for (int i = 0; i < s_pageFlags.length; i++)
    {
      OiisVariable flag = getVariable(s_pageFlags[i]);
      if (Boolean.FALSE.equals(flag.getValue()))
        flag.setAdvice(true);
      else if (!OiicPullSession.isSilentMode())
        flag.setAdvice(false);
    }
    toLanguageVector(getVariable(SELECTED_LANGUAGES));
  }

  /**
   * Gives the session variables that have no value yet the value the command line or the
   * response file holds for them.
   */
  public void readContext()
  {
    for (int i = 0; i < m_varOrder.size(); i++)
    {
      OiisVariable var = (OiisVariable) m_varOrder.elementAt(i);
      if (!var.isValueSet())
        readValue(var, null);
    }
    toLanguageVector(getVariable(SELECTED_LANGUAGES));
  }

  /**
   * Reads a variable's value as given for a component (its own response file section or
   * name-prefixed command-line keys); the selected languages are turned into locales.
   */
  void readValue(OiisVariable var, OiiiCompInstallID compID)
  {
    try
    {
      var.setVariable(compID);
    }
    catch (Exception e)
    {
      OiiolTextLogger.appendText(var.getName() + ": " + e.getMessage());
    }
    if (var.getName().equals(SELECTED_LANGUAGES))
      toLanguageVector(var);
  }

  /**
   * A language list from the response file or the command line ({"en","fr"}) becomes the Vector
   * of Locale the pages work with; the advice is kept.
   */
  private void toLanguageVector(OiisVariable langVar)
  {
    Object val = langVar.getValue();
    if (val instanceof String[])
    {
      String[] langs = (String[]) val;
      StringBuffer buf = new StringBuffer();
      for (int i = 0; i < langs.length; i++)
        buf.append(langs[i]).append(',');
      boolean advice = langVar.getAdvice();
      langVar.setValueWithoutValidation(OiixLanguage.strToVect(buf.toString()));
      langVar.setAdvice(advice);
    }
  }

  private OiisVariable addVar(String name, int type, String descKey, Object initVal)
  {
    OiisVariable var = new OiisVariable(this, name);
    var.setType(type);
    if (descKey != null)
      var.setDescription(OiixResourceBundle.getString(descKey));
    if (initVal != null)
      var.setInitialValue(new OiisAdvisedValue(initVal, false));
    addVariable(var);
    return var;
  }

  /**
   * @return the variable of that name; DISK_LOCATION<n> is created on first use and read from
   *         the command line and response file; null for any other unknown name
   */
  public OiisVariable getVariable(String name)
  {
    OiisVariable var = (OiisVariable) m_vars.get(name);
    if (var == null && name.startsWith(DISK_LOCATION))
    {
      var = addVar(name, OiisVariable.STRING, "S_DISK_LOCATION_DESC", null);
      readValue(var, null);
    }
    return var;
  }

  public void addVariable(OiisVariable v)
  {
    if (!m_vars.containsKey(v.getName()))
      m_varOrder.addElement(v);
    else
      m_varOrder.setElementAt(v, m_varOrder.indexOf(m_vars.get(v.getName())));
    m_vars.put(v.getName(), v);
  }

  /**
   * @return the install or stage session; null for a deinstall session
   */
  public OiicPullSession getSession()
  {
    return m_session;
  }

  public Enumeration getAllVariables()
  {
    return m_varOrder.elements();
  }

  public OiiozResponseFileManager getResponseFileManager()
  {
    return getRspManager();
  }

  public synchronized void setResponseFileManager(OiiozResponseFileManager rspManager)
  {
    s_rspManager = rspManager;
    s_bRspRead = true;
  }

  public Enumeration getConstants()
  {
    return m_constants.getAllConstants();
  }

  public OiisCompConstants getCompConstants()
  {
    return m_constants;
  }
}
