/*
 * Wizard step of a stage session where the user ticks the source's top-level products and the
 * platforms to stage them for. The panel's TopLevelComps property is bound to
 * TOPLEVEL_COMPONENT_IDS. initialize drops the panel, so setWizPanel builds a new StgSelPanel from
 * the session's current component list. onNext checks the panel's selection when a panel exists
 * outside silent mode, then runs the base onNext. It then hands the chosen platforms to the
 * session, which it casts to OiicStageSession. Platforms come from the panel, else from
 * SELECTED_PLATFORMS, else the current platform alone.
 */
package oracle.sysman.oii.oiif.oiifw;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiic.OiicStageSession;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Stage session page: the products of the source to stage, and the
 * platforms to stage them for.
 */
public class OiifwStgTopLevelSelWCDE extends OiifbWizChainDlgElem
{
  private int m_nextInd;

  /**
   * @param vo the session context
   * @param nextInd index of the element that follows
   */
  public OiifwStgTopLevelSelWCDE(OiisVariableOwner vo, int nextInd)
  {
    super(vo);
    m_dlgInOutElems.addElement(new OiisDlgInOutElem("TopLevelComps",
                                                    OiicSessionContext.TOPLEVEL_COMPONENT_IDS));
    setHelpKey("OiicTopLevelSelWCDE");
    m_nextInd = nextInd;
  }

  public void initialize()
  {
    // Clearing the panel makes the next setWizPanel rebuild it, so the product list matches the
    // session's available components at that time.
    m_wizPanel = null;
  }

  public void setWizPanel()
  {
    m_wizPanel = new StgSelPanel(m_varOwner.getSession());
  }

  public String getDisplayName()
  {
    return OiixResourceBundle.getString("S_STAGE_SEL");
  }

  public int getNext()
  {
    return m_nextInd;
  }

  /**
   * At least one product and one platform must be chosen; the platforms go
   * to the stage session.
   */
  public boolean onNext() throws OiifbCancelException
  {
    StgSelPanel panel = (StgSelPanel)m_wizPanel;
    // In silent mode, or when no panel was built, neither check runs and the platforms are taken
    // from SELECTED_PLATFORMS instead.
    if (panel != null && !OiicPullSession.isSilentMode())
    {
      if (panel.getTopLevelComps().length == 0)
      {
        OiifmAlert.displayError(m_varOwner.getSession().getMainFrame(),
                                OiixResourceBundle.getString("S_NUM_COMPSELS_ERR"));
        return false;
      }
      if (panel.getPlatforms().size() == 0)
      {
        OiifmAlert.displayError(m_varOwner.getSession().getMainFrame(),
            MessageFormat.format(OiixResourceBundle.getString("S_PL_PROMPT"),
                                 new Object[] { OiixResourceBundle.getString("S_PLATFORMS") }));
        return false;
      }
    }
    // The base onNext runs only after both checks pass, so an empty selection on a shown page
    // never reaches it.
    if (!super.onNext())
      return false;
    // a page not shown keeps the platforms given in SELECTED_PLATFORMS
    Vector plats = (panel != null) ? panel.getPlatforms() : getGivenPlats(m_varOwner);
    // With nothing given or checked, only the current platform is used, so setChosenPlats never
    // receives an empty Vector from here.
    if (plats.isEmpty())
      plats = OiixPlatform.getCurrentPlatformVector();
    try
    {
      ((OiicStageSession)m_varOwner.getSession()).setChosenPlats(plats);
    }
    catch (OiisVarSettingException e)
    {
      // A rejected platform list shows the exception's message and keeps the wizard on this page.
      OiifmAlert.displayError(m_varOwner.getSession().getMainFrame(), e.getMessage());
      return false;
    }
    return true;
  }

  /**
   * @return the platform IDs SELECTED_PLATFORMS names (response file or command line); empty when
   *         it has no value
   */
  static Vector getGivenPlats(OiisVariableOwner vo)
  {
    Object names = vo.getVariable(OiicSessionContext.SELECTED_PLATFORMS).getValue();
    // Only a String[] value is converted, from common platform names to platform IDs. Any other
    // value, including null, yields an empty Vector.
    if (names instanceof String[])
      return OiixPlatform.commonNamesToPlatIDs((String[])names);
    return new Vector();
  }

  /**
   * The page: a check box per product of the source and per platform; the platforms given in
   * SELECTED_PLATFORMS, else the current one, are checked at first.
   */
  public static class StgSelPanel extends OiifpWizPanel
  {
    /**
     * Parallel to m_compBoxes: box i stands for element i of m_compIDs. m_plats and m_platBoxes
     * pair up the same way, and the getters rely on these index pairings.
     */
    private Vector m_compIDs;
    private LWCheckbox[] m_compBoxes;
    private int[] m_plats;
    private LWCheckbox[] m_platBoxes;

    StgSelPanel(OiicPullSession session)
    {
      super(OiixResourceBundle.getString("S_STAGE_SEL"));
      m_compIDs = session.getAvailTopLevelCompIDs();
      // Without available components no product boxes are built, so getTopLevelComps returns an
      // empty array and onNext refuses to continue.
      if (m_compIDs == null)
        m_compIDs = new Vector();

      LWContainer comps = new LWContainer(new GridLayout(0, 1));
      m_compBoxes = new LWCheckbox[m_compIDs.size()];
      for (int i = 0; i < m_compBoxes.length; i++)
      {
        OiiiCompInstallID id = (OiiiCompInstallID)m_compIDs.elementAt(i);
        m_compBoxes[i] = new LWCheckbox(session.getStgCompDisplayName(id));
        comps.add(m_compBoxes[i]);
      }
      LWContainer top = new LWContainer(new BorderLayout(4, 4));
      top.add(new LWLabel(OiixResourceBundle.getString("S_AVAIL_PRODS")), BorderLayout.NORTH);
      LWContainer compHolder = new LWContainer(new BorderLayout());
      compHolder.add(comps, BorderLayout.NORTH);
      top.add(new ScrollBox(compHolder, 2, 0), BorderLayout.CENTER);

      MultiLineLabel platPrompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
          MessageFormat.format(OiixResourceBundle.getString("S_PL_PROMPT"),
                               new Object[] { OiixResourceBundle.getString("S_PLATFORMS") }));
      platPrompt.setPreferredAspectRatio(0.0f);
      m_plats = OiixPlatform.getPlatforms();
      LWContainer plats = new LWContainer(new GridLayout(0, 2));
      m_platBoxes = new LWCheckbox[m_plats.length];
      Vector given = getGivenPlats(session.getSessionContext());
      // With no platforms given, only the current platform's box starts checked.
      if (given.isEmpty())
        given.addElement(new Integer(OiixPlatform.getCurrentPlatform()));
      for (int i = 0; i < m_plats.length; i++)
      {
        // The label key is built from the platform id, for example id 3 gives "S_PLATFORM_3". When
        // the bundle returns null or echoes the key back, the platform's common name is used
        // instead.
        String key = "S_PLATFORM_" + m_plats[i];
        String name = OiixResourceBundle.getString(key);
        if (name == null || name.equals(key))
          name = OiixPlatform.getPlatformCommonName(m_plats[i]);
        m_platBoxes[i] = new LWCheckbox(name);
        // The check uses Integer equality, so a platform starts checked only when its id appears
        // in the given list.
        m_platBoxes[i].setState(given.contains(new Integer(m_plats[i])));
        plats.add(m_platBoxes[i]);
      }
      LWContainer bottom = new LWContainer(new BorderLayout(4, 4));
      bottom.add(platPrompt, BorderLayout.NORTH);
      bottom.add(new ScrollBox(plats, 2, 0), BorderLayout.CENTER);

      // Two equal rows with an 8-pixel vertical gap: products above, platforms below.
      LWContainer both = new LWContainer(new GridLayout(2, 1, 0, 8));
      both.add(top);
      both.add(bottom);
      dlgPanel.add(both, BorderLayout.CENTER);
    }

    /**
     * The products checked (reflective property TopLevelComps).
     */
    public OiiiCompInstallID[] getTopLevelComps()
    {
      // Results follow the order of m_compIDs, not the order in which boxes were checked.
      Vector v = new Vector();
      for (int i = 0; i < m_compBoxes.length; i++)
        if (m_compBoxes[i].getState())
          v.addElement(m_compIDs.elementAt(i));
      OiiiCompInstallID[] ids = new OiiiCompInstallID[v.size()];
      v.copyInto(ids);
      return ids;
    }

    /**
     * Checks the given products.
     */
    public void setTopLevelComps(OiiiCompInstallID[] ids)
    {
      // The whole selection is replaced: a product whose ID is not among ids is unchecked, and
      // null entries in ids are ignored.
      for (int i = 0; i < m_compBoxes.length; i++)
      {
        boolean on = false;
        for (int j = 0; j < ids.length; j++)
          if (ids[j] != null && ids[j].equals(m_compIDs.elementAt(i)))
            on = true;
        m_compBoxes[i].setState(on);
      }
    }

    /**
     * The platforms checked, as Integer ids.
     */
    public Vector getPlatforms()
    {
      // Ids are returned as Integer objects in the order of OixPlatform.getPlatforms, ready for
      // setChosenPlats.
      Vector v = new Vector();
      for (int i = 0; i < m_platBoxes.length; i++)
        if (m_platBoxes[i].getState())
          v.addElement(new Integer(m_plats[i]));
      return v;
    }
  }
}
