package oracle.sysman.oii.oiii;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Identity of an action, query or dialog library: name, version, the oldest
 * version it replaces, its platforms and the minimum installer version it
 * needs.
 */
public class OiiiLibraryID implements Serializable, OiiiVersioned
{
  static final long serialVersionUID = 8309012231553208134L;

  private String m_sName;
  private OiiiVersion m_version;
  private OiiiVersion m_replaceVersion;
  private Vector m_platforms;
  private OiiiVersion m_instVer;

  // whether optimizePlatList should reduce the platform list
  private static transient boolean s_bShouldOptimize = false;

  /**
   * @param name name of the library
   * @param version version of the library
   * @param platforms platforms of the library (Integers)
   * @param replaceVersion oldest version this library replaces
   */
  public OiiiLibraryID(String name, OiiiVersion version, Vector platforms,
                       OiiiVersion replaceVersion)
  {
    m_sName = name;
    m_version = OiiiVersion.getStandardForm(version);
    m_replaceVersion = OiiiVersion.getStandardForm(replaceVersion);
    m_platforms = (platforms == null) ? new Vector() : platforms;
    m_instVer = new OiiiVersion("0.0.0.0.0");
  }

  public String getName()
  {
    return m_sName;
  }

  public OiiiVersion getVersion()
  {
    return m_version;
  }

  public OiiiVersion getReplaceVersion()
  {
    return m_replaceVersion;
  }

  public Vector getPlatforms()
  {
    return m_platforms;
  }

  /**
   * @return the minimum installer version the library needs
   */
  public OiiiVersion getInstVer()
  {
    return m_instVer;
  }

  /**
   * @param instVer the minimum installer version the library needs
   */
  public void setInstVer(String instVer)
  {
    m_instVer = new OiiiVersion(instVer);
  }

  /**
   * Replaces the platform list with its optimized form when enabled.
   */
  public void optimizePlatList()
  {
    if (s_bShouldOptimize)
      m_platforms = OiixPlatform.getOptimizedPlatformVector(m_platforms);
  }

  public static void setShouldOptimize(boolean b)
  {
    s_bShouldOptimize = b;
  }

  /**
   * Whether this library can stand in for the wanted one: same name, a
   * version not older than the wanted one but not newer than its replace
   * range, a common platform, and no need of a newer installer than
   * <code>installerVer</code>.
   */
  public boolean isCompatible(OiiiLibraryID wanted, OiiiVersion installerVer)
  {
    if (!m_sName.equalsIgnoreCase(wanted.getName()))
      return false;
    if (m_replaceVersion.laterThan(wanted.getVersion()))
      return false;
    if (wanted.getVersion().laterThan(m_version))
      return false;
    if ((installerVer != null) && m_instVer.laterThan(installerVer))
      return false;
    return platformsMeet(wanted.getPlatforms());
  }

  private boolean platformsMeet(Vector platforms)
  {
    if (m_platforms.isEmpty() || (platforms == null) || platforms.isEmpty())
      return true;
    return OiixVectorOps.checkIntersection(m_platforms, platforms);
  }

  /**
   * Same name (case ignored), same version and a common platform.
   */
  public boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (!(obj instanceof OiiiLibraryID))
      return false;
    OiiiLibraryID other = (OiiiLibraryID)obj;
    return m_sName.equalsIgnoreCase(other.getName()) &&
           m_version.equals(other.getVersion()) &&
           platformsMeet(other.getPlatforms());
  }

  public int hashCode()
  {
    return (m_sName.toLowerCase() + "::" + m_version.toHashCode()).hashCode();
  }

  public String toString()
  {
    return m_sName + ", " + m_version + ", >" + m_replaceVersion + ", " + m_platforms;
  }
}
