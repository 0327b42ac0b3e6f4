package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbLinearIterator;
import oracle.sysman.oii.oiif.oiifw.OiifwCompsToInstallWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwDepTopLevelWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwEnableDeinstallWCCE;
import oracle.sysman.oii.oiif.oiifw.OiifwMultiDepModesWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwPostDepModesWCCE;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiio.oiiod.OiiodDepEngine;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * The dependency part of the install wizard, run as one chain element: Installation Types,
 * applying them to the dependency tree, the custom component tree (only while the tree has
 * questions, i.e. for a custom install), Component Locations, and then the inventory is no longer
 * changed from the "Installed Products" dialog. The dependency tree is built again whenever the
 * chosen products or the source changed.
 */
public class OiicDepWizEngine implements OiifbCondWizOperation
{
  private static final int POST_DEP_MODES_IND = 1;
  private static final int CUSTOM_TREE_IND = 2;
  private static final int COMP_LOCS_IND = 3;

  private OiisVariableOwner m_vo;
  private int m_nextInd;
  private OiifbLinearIterator m_chain;
  private OiiiCompInstallID[] m_builtFor;
  private OiicSourceAccess m_builtFrom;

  /**
   * @param vo the session context
   * @param nextInd index of the chain element that follows
   */
  public OiicDepWizEngine(OiisVariableOwner vo, int nextInd)
  {
    m_vo = vo;
    m_nextInd = nextInd;
  }

  /**
   * Makes the sub-chain on first use, and starts a new dependency build when the products or the
   * source are not the ones of the last build. A first product that was decided before the source
   * was opened has its build started by the session already.
   */
  public void initialize()
  {
    OiicInstallSession session = (OiicInstallSession) m_vo.getSession();
    if (m_chain == null)
    {
      m_chain = new OiifbLinearIterator(false, session.getWizardDialog());
      m_chain.addElement(new OiifwMultiDepModesWCDE(m_vo, POST_DEP_MODES_IND));
      m_chain.addElement(new OiifwPostDepModesWCCE(m_vo, CUSTOM_TREE_IND, COMP_LOCS_IND));
      m_chain.addElement(new OiifwDepTopLevelWCDE(m_vo, COMP_LOCS_IND));
      m_chain.addElement(new OiifwCompsToInstallWCDE(m_vo));
      m_chain.addElement(new OiifwEnableDeinstallWCCE(m_vo, true, -1));
    }

    OiiiCompInstallID[] sel = session.getSelTopLevelCompIDs();
    boolean bFirst = (m_builtFor == null);
    boolean bSame = !bFirst && m_builtFrom == session.getSourceAccess()
                    && OiixVectorOps.arraysEqual(m_builtFor, sel);
    boolean bStarted = bFirst && m_vo.getVariable(OiicSessionContext.TOPLEVEL_COMPONENT_ID)
                                     .getAdvice();
    if (!bSame && !bStarted)
    {
      OiiodDepEngine depEngine = session.getDepEngine();
      depEngine.clearThread();
      depEngine.threadBuild();
    }
    m_builtFor = sel;
    m_builtFrom = session.getSourceAccess();
  }

  /**
   * @return 1 when the user backs out of the first page, 0 when the sub-chain is done
   */
  public int doOperation(boolean back) throws OiifbEndIterateException
  {
    return m_chain.iterate(back);
  }

  public int getNext()
  {
    return m_nextInd;
  }

  public String getName()
  {
    return getClass().getName();
  }

  public void dispose()
  {
    if (m_chain != null)
    {
      m_chain.dispose();
      m_chain = null;
    }
  }
}
