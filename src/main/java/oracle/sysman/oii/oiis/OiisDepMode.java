package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * An install type (dependency mode) of a component, e.g. Typical or Custom: for each dependency
 * rule it may name the components it selects, and it records the disk space it needs per
 * platform.
 */
public class OiisDepMode implements Serializable
{
  static final long serialVersionUID = 2417760383150268153L;

  private String    m_internalName;
  private String    m_nameID;
  /** rule ID (Integer) -> Vector of OiiiCompInstallID selected by this mode */
  private Hashtable m_selections = new Hashtable();
  /** platform ID (Integer) -> Long bytes needed */
  private Hashtable m_sizes = new Hashtable();
  /** Vector of Integer platform IDs the mode is offered on; null = all */
  private Vector    m_platforms;

  private transient OiixJarResourceBundle m_rb;

  public OiisDepMode(String internalName, String nameID, Vector platforms)
  {
    m_internalName = internalName;
    m_nameID = nameID;
    m_platforms = platforms;
  }

  public String getInternalName()
  {
    return m_internalName;
  }

  /**
   * The resource ID of the display name.
   */
  public String getNameID()
  {
    return m_nameID;
  }

  /**
   * The display name: the translation of the name ID, or the internal name.
   */
  public String getName()
  {
    if (m_rb != null && m_nameID != null)
      return m_rb.getString(m_nameID);
    return m_internalName;
  }

  public void setResourceBundle(OiixJarResourceBundle jrb)
  {
    m_rb = jrb;
  }

  /**
   * Sets the components the mode selects for a rule.
   */
  public void setSelectedDeps(int ruleID, Vector compIDs)
  {
    m_selections.put(new Integer(ruleID), compIDs);
  }

  /**
   * The components the mode selects for a rule, or null when the rule keeps its default.
   */
  public Vector getSelectedDeps(int ruleID)
  {
    return (Vector)m_selections.get(new Integer(ruleID));
  }

  /**
   * Bytes needed on a platform; 0 when not recorded.
   */
  public long getSize(int plat)
  {
    Long size = (Long)m_sizes.get(new Integer(plat));
    return (size == null) ? 0 : size.longValue();
  }

  /**
   * Reduces the platform lists of the mode and of the selected components to the ones this
   * machine uses.
   */
  public void optimizePlatList()
  {
    m_platforms = OiixPlatform.getOptimizedPlatformVector(m_platforms);
    for (Enumeration e = m_selections.elements(); e.hasMoreElements();)
    {
      Vector ids = (Vector)e.nextElement();
      for (int i = 0; i < ids.size(); i++)
        ((OiiiCompInstallID)ids.elementAt(i)).optimizePlatList();
    }
  }

  /**
   * Drops the sizes of the platforms this machine does not use.
   */
  public void optimizeSizeVector()
  {
    Vector plats = new Vector();
    for (Enumeration e = m_sizes.keys(); e.hasMoreElements();)
      plats.addElement(e.nextElement());
    Vector kept = OiixPlatform.getOptimizedPlatformVector(plats);
    for (int i = 0; i < plats.size(); i++)
      if (!kept.contains(plats.elementAt(i)))
        m_sizes.remove(plats.elementAt(i));
  }

  public String toString()
  {
    return "[" + m_internalName + " " + m_selections + "]";
  }
}
