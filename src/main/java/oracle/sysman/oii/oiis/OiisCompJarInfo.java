package oracle.sysman.oii.oiis;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Describes the parts of a component jar (its compJarInfo.properties): the help folder, the
 * component's own classes and the resources the loader reads.
 */
public class OiisCompJarInfo
{
  /** Folder of the help files in the jar (default "help/"). */
  public static final String HELP_DIR = "HelpDir";
  /** Subclass of OiisCompContext made for the component. */
  public static final String CONTEXT_CLASS = "ContextClass";
  /** Subclass of OiisCompActions made for the component. */
  public static final String ACTIONS_CLASS = "ActionsClass";
  /** Subclass of OiisProdHomeVar made for the component. */
  public static final String PROD_HOME_CLASS = "ProdHomeClass";
  /** Subclass of OiisPreRequisiteVar made for the component. */
  public static final String PRE_REQ_CLASS = "PreReqClass";
  /** Entry of the identifiers XML (default "identifiers.xml"). */
  public static final String IDENTIFIERS = "Identifiers";
  /** Help jar of a pre-2.0 component, relative to the component jar's folder. */
  public static final String HELP_JAR = "HelpJar";

  private static final String[] INSTALL_KEYS =
    { HELP_DIR, CONTEXT_CLASS, ACTIONS_CLASS, PROD_HOME_CLASS, PRE_REQ_CLASS, IDENTIFIERS, HELP_JAR };

  private Properties m_props;

  public OiisCompJarInfo()
  {
    this(new Properties());
  }

  public OiisCompJarInfo(Properties props)
  {
    m_props = props;
  }

  public Properties getProperties()
  {
    return m_props;
  }

  public String getHelpDir()
  {
    return m_props.getProperty(HELP_DIR, "help/");
  }

  public String getContextClass()
  {
    return m_props.getProperty(CONTEXT_CLASS);
  }

  public String getActionsClass()
  {
    return m_props.getProperty(ACTIONS_CLASS);
  }

  public String getProdHomeClass()
  {
    return m_props.getProperty(PROD_HOME_CLASS);
  }

  public String getPreReqClass()
  {
    return m_props.getProperty(PRE_REQ_CLASS);
  }

  public String getIdentifiers()
  {
    return m_props.getProperty(IDENTIFIERS, "identifiers.xml");
  }

  public String getHelpJar()
  {
    return m_props.getProperty(HELP_JAR, "help.jar");
  }

  /**
   * Drops the keys an install does not read (packaging notes and the like).
   */
  public void disposeForInstall()
  {
    Vector unused = new Vector();
    for (Enumeration e = m_props.keys(); e.hasMoreElements();)
    {
      Object key = e.nextElement();
      boolean bUsed = false;
      for (int i = 0; i < INSTALL_KEYS.length && !bUsed; i++)
        bUsed = INSTALL_KEYS[i].equals(key);
      if (!bUsed)
        unused.addElement(key);
    }
    for (int i = 0; i < unused.size(); i++)
      m_props.remove(unused.elementAt(i));
  }
}
