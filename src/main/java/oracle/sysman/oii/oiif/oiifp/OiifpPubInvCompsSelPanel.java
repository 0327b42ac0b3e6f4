/*
 * Builds a wizard page from the source location held in the session context. init loads an
 * OiigAvailSoftware catalogue from that location, passing the server's authentication details, the
 * stage inventory and the ids already installed in the target home, and shows the catalogue in a
 * navigator. The TopLevelComps getter and setter both walk every component of every set in the
 * catalogue, reading or setting its selected flag. If loading fails, the exception message takes
 * the navigator's place and m_availSw stays null, so both property methods then find no
 * components.
 */
package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifm.OiifmPubInvNavigator;
import oracle.sysman.oii.oiig.OiigAuthDetails;
import oracle.sysman.oii.oiig.OiigAvailSoftware;
import oracle.sysman.oii.oiig.OiigCompInfo;
import oracle.sysman.oii.oiig.OiigServerConfig;
import oracle.sysman.oii.oiig.OiigSetInfo;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Products of a publisher to install: the publisher's sets and components
 * in a tree with check boxes. The property TopLevelComps holds the ids of
 * the components checked.
 */
public class OiifpPubInvCompsSelPanel extends OiifpWizPanel
{
  private OiicPullSession m_session;
  /**
   * Null until init loads the catalogue, and it stays null if loading throws.
   */
  private OiigAvailSoftware m_availSw;

  public OiifpPubInvCompsSelPanel(OiicPullSession session)
  {
    super(OiixResourceBundle.getString("S_PUBINV_AVAIL_PRODS"));
    m_session = session;
  }

  /**
   * Reads the publisher's catalogue (logging on as the session's login) and
   * shows it.
   */
  public void init()
  {
    // The FROM_LOCATION value serves both as the prompt's argument and as the catalogue's
    // location.
    String url = (String)m_session.getSessionContext()
                                   .getVariable(OiicSessionContext.FROM_LOCATION).getValue();
    MultiLineLabel prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
        MessageFormat.format(OiixResourceBundle.getString("S_PUBINV_CHOOSE_PROD_PROMPT"),
                             new Object[] { url }));
    prompt.setPreferredAspectRatio(0.0f);
    dlgPanel.add(prompt, BorderLayout.NORTH);

    OiigServerConfig cfg = m_session.getCurServerConfig();
    // Without a server config or its details, a newly constructed OiigAuthDetails is passed.
    OiigAuthDetails auth = (cfg == null) ? null : cfg.getAuthDets();
    if (auth == null)
      auth = new OiigAuthDetails();
    try
    {
      m_availSw = new OiigAvailSoftware(url, auth, m_session.getSourceAccess().getStageInventory(),
                                        getInstalledIDs());
      OiifmPubInvNavigator nav = new OiifmPubInvNavigator(url, m_availSw);
      nav.init();
      dlgPanel.add(nav, BorderLayout.CENTER);
    }
    catch (Exception e)
    {
      // Any exception while loading the catalogue or initialising the navigator puts its message
      // in the page body instead.
      MultiLineLabel err = new MultiLineLabel(WordWrapper.getTextWrapper(), e.getMessage());
      err.setPreferredAspectRatio(0.0f);
      dlgPanel.add(err, BorderLayout.CENTER);
    }
    validate();
  }

  /**
   * The ids of the components checked.
   */
  public OiiiCompInstallID[] getTopLevelComps()
  {
    Vector ids = new Vector();
    Vector comps = getAllComps();
    for (int i = 0; i < comps.size(); i++)
    {
      OiigCompInfo comp = (OiigCompInfo)comps.elementAt(i);
      // contains drops repeated ids; for example, two checked entries with equal ids give one
      // element.
      if (comp.isSelected() && !ids.contains(comp.getCompInstallID()))
        ids.addElement(comp.getCompInstallID());
    }
    OiiiCompInstallID[] arr = new OiiiCompInstallID[ids.size()];
    ids.copyInto(arr);
    return arr;
  }

  /**
   * Checks the components with the given ids (and only those).
   */
  public void setTopLevelComps(OiiiCompInstallID[] ids)
  {
    // The ids are later compared with Vector.contains, which uses equals.
    Vector wanted = new Vector();
    for (int i = 0; i < ids.length; i++)
      wanted.addElement(ids[i]);
    Vector comps = getAllComps();
    for (int i = 0; i < comps.size(); i++)
    {
      OiigCompInfo comp = (OiigCompInfo)comps.elementAt(i);
      // Components whose id is missing from the array are unchecked, so an empty array clears
      // every check.
      comp.setSelected(wanted.contains(comp.getCompInstallID()));
    }
    repaint();
  }

  /**
   * Every component of the sets read from the publisher.
   */
  private Vector getAllComps()
  {
    Vector comps = new Vector();
    // Before init, or after a failed load, there are no components.
    if (m_availSw == null)
      return comps;
    long[] sets = m_availSw.getAllSetIDs();
    for (int i = 0; i < sets.length; i++)
    {
      OiigSetInfo set = m_availSw.getSet(sets[i]);
      // A set id with no set info adds nothing.
      long[] ids = (set == null) ? new long[0] : set.getChildCompIDs();
      for (int j = 0; j < ids.length; j++)
      {
        OiigCompInfo comp = m_availSw.getComp(ids[j]);
        // Duplicates are removed with contains, so a component listed under two sets is returned
        // once.
        if (comp != null && !comps.contains(comp))
          comps.addElement(comp);
      }
    }
    return comps;
  }

  /**
   * Ids of the components installed in the destination home.
   */
  private Vector getInstalledIDs()
  {
    Vector ids = new Vector();
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    OiiiInstallInventory inv = (iac == null) ? null : iac.getInstallInventory();
    String home = (String)m_session.getSessionContext()
                                    .getVariable(OiicSessionContext.ORACLE_HOME_VAR_NAME).getValue();
    // With no inventory, no list of homes or no home value, nothing counts as installed.
    if (inv == null || inv.getHomes() == null || home == null)
      return ids;
    OiipgFileSystem fs = new OiipgFileSystem();
    Vector homes = inv.getHomes();
    for (int i = 0; i < homes.size(); i++)
    {
      OiiiOracleHomeInfo info = (OiiiOracleHomeInfo)homes.elementAt(i);
      // Homes are compared through OiipgFileSystem.areLocsSame rather than string equality, and
      // the components of every matching home are added.
      if (!fs.areLocsSame(info.getLocation(), home))
        continue;
      // A home's components are read by the index of its inventory entry.
      Vector entries = inv.getAllCompsVect(info.getIndex());
      for (int j = 0; entries != null && j < entries.size(); j++)
        ids.addElement(((OiiiCompInvEntry)entries.elementAt(j)).getCompInstallID());
    }
    return ids;
  }
}
