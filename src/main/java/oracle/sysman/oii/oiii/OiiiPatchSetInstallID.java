package oracle.sysman.oii.oiii;

import java.util.Vector;

/**
 * Install id of a patch set (component type 4). A patch set groups patches; it
 * is not bound to platforms.
 */
public class OiiiPatchSetInstallID extends OiiiCompInstallID
{
  static final long serialVersionUID = -6009163290834613520L;

  /**
   * @param name name of the patch set
   * @param version version of the patch set
   * @param stdizeVersion whether to put the version in standard form
   */
  public OiiiPatchSetInstallID(String name, OiiiVersion version, boolean stdizeVersion)
  {
    super(name, version, new Vector(), new OiiiVersion("0.0.0.0.0"), OiiiCompType.PATCHSET,
          S_MULTIPLE_ORACLE_HOME, OiiiReleaseLevels.DefaultReleaseLevel(), stdizeVersion);
  }

  /**
   * Rebuilds a patch set id from its plain id part.
   *
   * @param id the plain id (component type 4)
   * @param moreInfo the additional info (none for patch sets)
   * @return the patch set id
   */
  public static OiiiCompInstallID createInstallID(OiiiCompInstallID id, Vector moreInfo)
  {
    OiiiPatchSetInstallID psetID = new OiiiPatchSetInstallID(id.getName(), id.getVersion(), false);
    psetID.setHomeType(id.getHomeType());
    psetID.setPlatforms(id.getPlatforms());
    return psetID;
  }
}
