package oracle.sysman.oii.oiic;

import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifw.OiifwExitEventListener;
import oracle.sysman.oii.oiig.OiigServerConfig;

/**
 * Collects, per Oracle home, the installed components that have an update site, for the update
 * and patch checks made when the installer exits.
 */
public class OiicNotifChecker implements OiifwExitEventListener
{
  private OiicInstaller m_installer;
  /**
   * Integer home index to Vector of component entries.
   */
  private Hashtable m_notifReqComps = new Hashtable();
  private Hashtable m_patchCheckComps = new Hashtable();

  /**
   * @param installer the installer whose sessions install the components
   */
  public OiicNotifChecker(OiicInstaller installer)
  {
    m_installer = installer;
  }

  /**
   * @return the update site of components that name none: the publisher the current session
   *         installs from, or null when it installs from a plain stage
   */
  public String getDefUpdateSiteLoc()
  {
    OiicSessionWrapper wrapper = OiicInstaller.getSessionWrapper();
    if (wrapper == null || wrapper.getCurSession() == null)
      return null;
    OiicPullSession session = wrapper.getCurSession();
    if (!session.isPublisherSession())
      return null;
    OiigServerConfig config = session.getCurServerConfig();
    return (config == null) ? null : config.getURL();
  }

  /**
   * @param ohIndex the home the components are installed in
   * @param compEntries installed component entries to check for upgrade notifications
   */
  public void addNotifReqComps(int ohIndex, Vector compEntries)
  {
    addComps(m_notifReqComps, ohIndex, compEntries);
  }

  /**
   * @param ohIndex the home the components are installed in
   * @param compEntries installed component entries to check for patches
   */
  public void addPatchCheckComps(int ohIndex, Vector compEntries)
  {
    addComps(m_patchCheckComps, ohIndex, compEntries);
  }

  private void addComps(Hashtable table, int ohIndex, Vector compEntries)
  {
    Integer key = new Integer(ohIndex);
    Vector comps = (Vector) table.get(key);
    if (comps == null)
    {
      comps = new Vector();
      table.put(key, comps);
    }
    for (int i = 0; i < compEntries.size(); i++)
    {
      if (!comps.contains(compEntries.elementAt(i)))
        comps.addElement(compEntries.elementAt(i));
    }
  }
}
