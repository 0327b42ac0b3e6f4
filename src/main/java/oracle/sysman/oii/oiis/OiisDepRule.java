package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * A dependency rule (group) of a component: the components it names and how many of them are
 * needed: all (REQUIRED), any number (OPTIONAL) or at least one (ONE_OR_MORE). A rule may apply
 * to some platforms only.
 */
public class OiisDepRule implements Serializable
{
  static final long serialVersionUID = -7403398851027469711L;

  public static final int REQUIRED    = 0;
  public static final int OPTIONAL    = 1;
  public static final int ONE_OR_MORE = 2;

  private int    m_id;
  private String m_name;
  private int    m_type;
  /** Vector of OiiiCompInstallID */
  private Vector m_depCompIds;
  /** Vector of Integer platform IDs; null = all platforms */
  private Vector m_platforms;
  private String m_descID;

  private transient OiixJarResourceBundle m_rb;

  public OiisDepRule(int id, String name, int type, Vector depCompIds, Vector platforms, String descID)
  {
    m_id = id;
    m_name = name;
    m_type = type;
    m_depCompIds = (depCompIds == null) ? new Vector() : depCompIds;
    m_platforms = platforms;
    m_descID = descID;
  }

  public int getID()
  {
    return m_id;
  }

  public String getName()
  {
    return m_name;
  }

  public int getType()
  {
    return m_type;
  }

  /**
   * The components the rule names (OiiiCompInstallID).
   */
  public Vector getDepCompIds()
  {
    return m_depCompIds;
  }

  public boolean isForPlatform(int plat)
  {
    return m_platforms == null || OiixPlatform.platInVector(m_platforms, plat);
  }

  public void setResourceBundle(OiixJarResourceBundle jrb)
  {
    m_rb = jrb;
  }

  /**
   * The translated description, else the description ID, else the name.
   */
  public String getDescription()
  {
    if (m_descID == null)
      return m_name;
    return (m_rb != null) ? m_rb.getString(m_descID) : m_descID;
  }

  /**
   * Reduces the platform lists of the rule and of its components to the ones this machine uses.
   */
  public void optimizePlatList()
  {
    m_platforms = OiixPlatform.getOptimizedPlatformVector(m_platforms);
    for (int i = 0; i < m_depCompIds.size(); i++)
      ((OiiiCompInstallID)m_depCompIds.elementAt(i)).optimizePlatList();
  }

  /**
   * A String is compared with the rule's name, so that rules can be looked up by name in a Vector.
   */
  public boolean equals(Object obj)
  {
    if (obj instanceof String)
      return obj.equals(m_name);
    if (obj instanceof OiisDepRule)
      return ((OiisDepRule)obj).m_id == m_id && ((OiisDepRule)obj).m_name.equals(m_name);
    return false;
  }

  public int hashCode()
  {
    return m_name.hashCode();
  }

  public String toString()
  {
    return "[" + m_id + " " + m_name + " " + m_type + " " + m_depCompIds + "]";
  }
}
