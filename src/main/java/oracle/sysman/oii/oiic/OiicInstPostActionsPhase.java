package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbLinearIterator;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifw.OiifwAutoConfigWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwInstEndSessionWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwRootShWCDE;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisConfigToolDetails;
import oracle.sysman.oii.oiis.OiisPostInstallTool;
import oracle.sysman.oii.oiis.OiisReadmeDetails;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * What follows the copying of the files: the root script prompt, the required configuration
 * tools, saving the installed components into the inventory, the optional tools that start by
 * themselves, and the End of Installation page. The tools and release notes are those of the
 * components the install completed.
 */
public class OiicInstPostActionsPhase implements OiifbWizOperation
{
  private static final int PHASE_INSTALLED = 40;
  private static final int PHASE_CONFIGURED = 50;

  private OiicInstallSession m_session;
  private OiifbLinearIterator m_chain;

  /**
   * Per list: OiisConfigToolDetails, and in parallel the id of the component that owns it.
   */
  private Vector m_reqTools = new Vector();
  private Vector m_reqToolComps = new Vector();
  private Vector m_optALTools = new Vector();
  private Vector m_optALToolComps = new Vector();
  private Vector m_exitTools = new Vector();
  private Vector m_exitToolComps = new Vector();
  /**
   * OiisReadmeDetails, the component installation that owns each, and its component id.
   */
  private Vector m_readmes = new Vector();
  private Vector m_readmeInstalls = new Vector();
  private Vector m_readmeComps = new Vector();

  private boolean m_bSaved = false;

  public OiicInstPostActionsPhase(OiicInstallSession session)
  {
    m_session = session;
  }

  /**
   * Collects the tools and release notes of the installed components and makes the chain.
   */
  public void initialize()
  {
    if (m_chain != null)
      return;
    Vector installed = m_session.getSessionPlan().getSuccessfulAdditions(PHASE_INSTALLED);
    for (int i = 0; i < installed.size(); i++)
    {
      OiiiCompInstallID id = ((OiiiInstallCompInvEntry) installed.elementAt(i)).getCompInstallID();
      OiisCompInstallation compInstall = m_session.getCompInstall(id);
      if (compInstall != null && compInstall.getProperties() != null)
      {
        collectTools(id, compInstall);
        collectReadmes(id, compInstall);
      }
    }

    OiicSessionContext ctx = m_session.getSessionContext();
    m_chain = new OiifbLinearIterator(true, m_session.getWizardDialog());
    String rootSh = getRootShLocation();
    if (rootSh != null)
      m_chain.addElement(new OiifwRootShWCDE(rootSh, m_session, 1));
    m_chain.addElement(new PhaseStep(false));
    if (!m_reqTools.isEmpty())
      m_chain.addElement(new OiifwAutoConfigWCDE(this, toolNames(m_reqTools), true, false,
                                                 m_session));
    m_chain.addElement(new PhaseStep(true));
    if (!m_optALTools.isEmpty())
      m_chain.addElement(new OiifwAutoConfigWCDE(this, toolNames(m_optALTools), false, false,
                                                 m_session));
    m_chain.addElement(new OiifwInstEndSessionWCDE(ctx, this, getReadmeNames(null),
                                                   toolNames(m_exitTools),
                                                   !m_optALTools.isEmpty()));
  }

  public int doOperation(boolean back) throws OiifbEndIterateException
  {
    return m_chain.iterate(back);
  }

  public void dispose()
  {
    if (m_chain != null)
    {
      m_chain.dispose();
      m_chain = null;
    }
  }

  /**
   * @return root.sh of the Oracle home on Unix, when the install wrote one
   */
  private String getRootShLocation()
  {
    if (OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()) == OiixPlatform.WINDOWS_GROUP)
      return null;
    String home = (String) m_session.getSessionContext()
                                    .getVariable(OiicSessionContext.ORACLE_HOME_VAR_NAME).getValue();
    if (home == null)
      return null;
    File rootSh = new File(OiixPathOps.getNativeForm(home), "root.sh");
    return rootSh.exists() ? rootSh.getPath() : null;
  }

  private void collectTools(OiiiCompInstallID id, OiisCompInstallation compInstall)
  {
    OiisCompProperties props = compInstall.getProperties();
    Vector details = props.getConfigToolDetails();
    if (details == null)
      return;
    Vector suppressed = props.getConfigToolsToSuppress();
    int plat = OiixPlatform.getCurrentPlatform();
    OiisCompContext ctx = compInstall.getContext();
    for (int i = 0; i < details.size(); i++)
    {
      OiisConfigToolDetails det = (OiisConfigToolDetails) details.elementAt(i);
      if (suppressed != null && suppressed.contains(det.getConfigToolID()))
        continue;
      if (!det.isCurrentPlatSupported(plat))
        continue;
      if (isHidden(det.getVisibilityCheckVariable(), ctx))
        continue;
      OiisPostInstallTool tool = det.getPostInstallTool();
      if (tool == null)
      {
        tool = loadTool(det, compInstall);
        if (tool == null)
          continue;
        det.setPostInstallTool(tool);
      }
      if (tool.isRequired())
      {
        m_reqTools.addElement(det);
        m_reqToolComps.addElement(id);
      }
      else if (tool.isAutoLaunch() && tool.makeNonAutoToolsToAutoLaunch())
      {
        m_optALTools.addElement(det);
        m_optALToolComps.addElement(id);
      }
      else
      {
        m_exitTools.addElement(det);
        m_exitToolComps.addElement(id);
      }
    }
  }

  /**
   * @param varName the visibility check variable of a tool or release notes, or null
   * @param ctx the context of their component, or null
   * @return true when that variable of the component is false
   */
  private static boolean isHidden(String varName, OiisCompContext ctx)
  {
    if (varName == null || ctx == null)
      return false;
    OiisVariable vis = ctx.getVariable(varName);
    return vis != null && Boolean.FALSE.equals(vis.getValue());
  }

  /**
   * Makes the tool object from its class in the component jar.
   */
  private OiisPostInstallTool loadTool(OiisConfigToolDetails det, OiisCompInstallation compInstall)
  {
    try
    {
      OiixJarClassLoader loader =
        OiixJarClassLoader.createLoader(compInstall.getCompJarLoader().getJarLoc());
      OiisPostInstallTool tool =
        (OiisPostInstallTool) loader.loadClass(det.getToolClassName()).newInstance();
      tool.setCompContext(compInstall.getContext());
      tool.init();
      tool.initToolProperties();
      return tool;
    }
    catch (Exception e)
    {
      OiiolTextLogger.appendText(det.getExternalName() + ": " + e.getMessage());
      return null;
    }
  }

  private void collectReadmes(OiiiCompInstallID id, OiisCompInstallation compInstall)
  {
    OiisCompProperties props = compInstall.getProperties();
    Vector details = props.getReadmeDetails();
    if (details == null)
      return;
    Vector suppressed = props.getReadmesToSuppress();
    OiisCompContext ctx = compInstall.getContext();
    for (int i = 0; i < details.size(); i++)
    {
      OiisReadmeDetails det = (OiisReadmeDetails) details.elementAt(i);
      if (suppressed != null && suppressed.contains(det.getReadmeID()))
        continue;
      if (!det.isApplicableOnThisPlatform())
        continue;
      if (isHidden(det.getVisibilityCheckVariable(), ctx))
        continue;
      m_readmes.addElement(det);
      m_readmeInstalls.addElement(compInstall);
      m_readmeComps.addElement(id);
    }
  }

  private Vector toolNames(Vector tools)
  {
    Vector names = new Vector();
    for (int i = 0; i < tools.size(); i++)
      names.addElement(((OiisConfigToolDetails) tools.elementAt(i)).getExternalName());
    return names;
  }

  /**
   * @return the names of the release notes of the components not removed
   */
  private String[] getReadmeNames(Vector removed)
  {
    Vector names = new Vector();
    for (int i = 0; i < m_readmes.size(); i++)
    {
      if (!isRemoved(m_readmeComps.elementAt(i), removed))
        names.addElement(((OiisReadmeDetails) m_readmes.elementAt(i)).getExternalName());
    }
    String[] arr = new String[names.size()];
    names.copyInto(arr);
    return arr;
  }

  /**
   * @param id a component id
   * @param removed components removed from the inventory (OiiiCompIdOhPair or
   *        OiiiCompInstallID), or null
   */
  private boolean isRemoved(Object id, Vector removed)
  {
    if (removed == null)
      return false;
    for (int i = 0; i < removed.size(); i++)
    {
      Object rem = removed.elementAt(i);
      if (rem instanceof OiiiCompIdOhPair)
        rem = ((OiiiCompIdOhPair) rem).getCompID();
      if (id.equals(rem))
        return true;
    }
    return false;
  }

  public OiisConfigToolDetails getReqConfigToolDetails(int index)
  {
    return (OiisConfigToolDetails) m_reqTools.elementAt(index);
  }

  public OiisConfigToolDetails getOptALConfigToolDetails(int index)
  {
    return (OiisConfigToolDetails) m_optALTools.elementAt(index);
  }

  /**
   * @return the tool offered when the installer exits that has that name, or null
   */
  public OiisConfigToolDetails getExitConfigToolDetails(String toolName)
  {
    for (int i = 0; i < m_exitTools.size(); i++)
    {
      OiisConfigToolDetails det = (OiisConfigToolDetails) m_exitTools.elementAt(i);
      if (det.getExternalName().equals(toolName))
        return det;
    }
    return null;
  }

  /**
   * @return the release notes that have that name, and the installation they belong to
   */
  public Object[] getReadme(String readmeName)
  {
    for (int i = 0; i < m_readmes.size(); i++)
    {
      OiisReadmeDetails det = (OiisReadmeDetails) m_readmes.elementAt(i);
      if (det.getExternalName().equals(readmeName))
        return new Object[] { det, m_readmeInstalls.elementAt(i) };
    }
    return null;
  }

  /**
   * @param removed components the user removed from the "Installed Products" dialog
   * @return the names of the release notes that are left
   */
  public String[] getNewReadmes(Vector removed)
  {
    return getReadmeNames(removed);
  }

  /**
   * @param removed components the user removed from the "Installed Products" dialog
   * @return the names of the exit-time tools that are left
   */
  public Vector getNewTools(Vector removed)
  {
    Vector names = new Vector();
    for (int i = 0; i < m_exitTools.size(); i++)
    {
      if (!isRemoved(m_exitToolComps.elementAt(i), removed))
        names.addElement(((OiisConfigToolDetails) m_exitTools.elementAt(i)).getExternalName());
    }
    return names;
  }

  /**
   * Moves the installed components on. Before the required tools, those that have none count
   * as configured; after them, what is configured is saved into the inventory once, and the
   * session's success is set when no page decided it.
   */
  private class PhaseStep implements OiifbWizOperation
  {
    private boolean m_bSave;
    private OiicSessionPlan m_plan;

    PhaseStep(boolean bSave)
    {
      m_bSave = bSave;
    }

    public void initialize()
    {
      m_plan = m_session.getSessionPlan();
    }

    public int doOperation(boolean back) throws OiifbEndIterateException
    {
      if (back)
        return 1;
      OiicSessionPlan plan = m_plan;
      if (!m_bSave)
      {
        Vector installed = plan.getSuccessfulAdditions(PHASE_INSTALLED);
        for (int i = 0; i < installed.size(); i++)
        {
          OiiiCompInstallID id = ((OiiiInstallCompInvEntry) installed.elementAt(i)).getCompInstallID();
          if (!m_reqToolComps.contains(id) && plan.getAdditionPhase(id) < PHASE_CONFIGURED)
            plan.setAdditionPhase(id, PHASE_CONFIGURED);
        }
        return 0;
      }
      if (m_bSaved)
        return 0;
      m_bSaved = true;
      if (m_session.isSuccessDefaulted())
      {
        boolean bAll = plan.getSuccessfulAdditions(PHASE_INSTALLED).size()
                       == plan.getSuccessfulAdditions(10).size();
        m_session.setSuccessfullInstallation(bAll);
      }
      try
      {
        m_session.saveInventoryWithUpdate();
      }
      catch (IOException e)
      {
        saveFailed(e.getMessage());
      }
      catch (OiifbCancelException e)
      {
        saveFailed(e.getMessage());
      }
      return 0;
    }

    private void saveFailed(String msg)
    {
      OiiolTextLogger.appendText(msg);
      m_session.setSuccessfullInstallation(false);
      if (OiicPullSession.isSilentMode())
        OiiolTextLogger.appendErrorText(msg);
      else
        OiifmAlert.displayError(m_session.getMainFrame(), msg);
    }

    public void dispose()
    {
      m_plan = null;
    }
  }
}
