package oracle.sysman.oii.oiii;

import java.util.Vector;

/**
 * Install id of a patch (component type 2). A patch has the name of the
 * component it patches and its own patch version. It keeps the id of the
 * patched (base) component, whose version is the component version the patch
 * applies to, and the oldest base version it can be applied to.
 */
public class OiiiPatchInstallID extends OiiiCompInstallID
{
  static final long serialVersionUID = 3412990311650123477L;

  /**
   * Id of the patched component (component type 1).
   */
  private OiiiCompInstallID m_compID;

  /**
   * Oldest version of the patched component the patch applies to.
   */
  private OiiiVersion m_baseVersion;

  /**
   * @param compID id of the patched component; its version is the component
   *        version the patch applies to, its replace version the oldest one
   * @param patchVersion version of the patch
   * @param platforms platforms of the patch (Integers)
   * @param stdizeVersion whether to put the versions in standard form
   */
  public OiiiPatchInstallID(OiiiCompInstallID compID, OiiiVersion patchVersion,
                            Vector platforms, boolean stdizeVersion)
  {
    super(compID.getName(), patchVersion, platforms, compID.getReplaceVersion(),
          OiiiCompType.PATCH, compID.getHomeType(), compID.getReleaseLevel(), stdizeVersion);
    m_compID = new OiiiCompInstallID(compID.getName(), compID.getVersion(),
                                     compID.getPlatforms(), compID.getReplaceVersion(),
                                     OiiiCompType.COMPONENT, compID.getHomeType(),
                                     compID.getReleaseLevel(), stdizeVersion);
    m_baseVersion = compID.getReplaceVersion();
  }

  /**
   * Rebuilds a patch id from its plain id part and the additional info
   * returned by getAdditionalInfo.
   *
   * @param id the plain id (component type 2)
   * @param moreInfo the additional info: patched component id, base version
   * @return the patch id
   */
  public static OiiiCompInstallID createInstallID(OiiiCompInstallID id, Vector moreInfo)
  {
    OiiiCompInstallID compID = null;
    OiiiVersion baseVersion = null;
    if ((moreInfo != null) && (moreInfo.size() >= 2))
    {
      compID = (OiiiCompInstallID)moreInfo.elementAt(0);
      baseVersion = (OiiiVersion)moreInfo.elementAt(1);
    }
    if (compID == null)
    {
      compID = new OiiiCompInstallID(id.getName(), id.getVersion(), id.getPlatforms(),
                                     id.getReplaceVersion(), OiiiCompType.COMPONENT,
                                     id.getHomeType(), id.getReleaseLevel(), false);
    }
    OiiiPatchInstallID patchID =
      new OiiiPatchInstallID(compID, id.getVersion(), id.getPlatforms(), false);
    patchID.setReplaceVersion(id.getReplaceVersion());
    if (baseVersion != null)
      patchID.setBaseVersion(baseVersion);
    return patchID;
  }

  /**
   * @return the id of the patched component
   */
  public OiiiCompInstallID getCompInstallID()
  {
    return m_compID;
  }

  public OiiiVersion getCompVersion()
  {
    return m_compID.getVersion();
  }

  public void setCompVersion(OiiiVersion version)
  {
    m_compID.setVersion(version);
  }

  public OiiiVersion getBaseVersion()
  {
    return m_baseVersion;
  }

  public void setBaseVersion(OiiiVersion version)
  {
    m_baseVersion = OiiiVersion.getStandardForm(version);
  }

  public Vector getCompPlatforms()
  {
    return m_compID.getPlatforms();
  }

  public void setCompPlatforms(Vector platforms)
  {
    m_compID.setPlatforms(platforms);
  }

  public void optimizePlatList()
  {
    super.optimizePlatList();
    m_compID.optimizePlatList();
  }

  /**
   * @return the patched component id and the base version
   */
  public Vector getAdditionalInfo()
  {
    Vector info = new Vector(2);
    info.addElement(m_compID);
    info.addElement(m_baseVersion);
    return info;
  }

  /**
   * @return a plain id with the name, version and platforms of the patch
   */
  public OiiiCompInstallID getIDAsCompID()
  {
    return new OiiiCompInstallID(getName(), getVersion(), getPlatforms(), getReplaceVersion(),
                                 OiiiCompType.PATCH, getHomeType(), getReleaseLevel(), false);
  }
}
