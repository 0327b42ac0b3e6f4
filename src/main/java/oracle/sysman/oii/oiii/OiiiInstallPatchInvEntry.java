package oracle.sysman.oii.oiii;

import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.xml.parser.v2.XMLElement;

/**
 * Inventory entry of an installed patch (component type 2). Its id is an
 * OiiiPatchInstallID naming the patched (base) component. The links to the
 * base entry and to the patch set holding the patch are set up when the
 * inventory of a home is loaded.
 */
public class OiiiInstallPatchInvEntry extends OiiiInstallCompInvEntry
{
  static final long serialVersionUID = 1759083266617032451L;

  private transient OiiiInstallCompInvEntry m_baseInvEntry;
  private transient OiiiCompIdOhPair m_psetIDOH;

  /**
   * A new entry for a patch installed in this session.
   *
   * @param patchID the id of the patch
   * @param name display name
   * @param location location of the patch directory, relative to the area
   */
  public OiiiInstallPatchInvEntry(OiiiPatchInstallID patchID, String name, String location)
  {
    super(patchID, name, location);
  }

  /**
   * A new entry for a staged patch installed in this session.
   */
  public OiiiInstallPatchInvEntry(OiiiStageCompInvEntry stageEntry)
  {
    super(stageEntry);
  }

  /**
   * Rebuilds the entry from its version independent representation.
   */
  public OiiiInstallPatchInvEntry(OiivVerIndObjectRep rep)
  {
    super(rep);
  }

  /**
   * @return the id of the patched component (component type 1, at the
   *         version the patch applies to)
   */
  public OiiiCompInstallID getBaseID()
  {
    OiiiCompInstallID id = getCompInstallID();
    if (id instanceof OiiiPatchInstallID)
      return ((OiiiPatchInstallID)id).getCompInstallID();
    return new OiiiCompInstallID(id.getName(), id.getVersion(), id.getPlatforms(),
                                 id.getReplaceVersion(), OiiiCompType.COMPONENT,
                                 id.getHomeType(), id.getReleaseLevel(), false);
  }

  public void setBaseInvEntry(OiiiInstallCompInvEntry baseEntry)
  {
    m_baseInvEntry = baseEntry;
  }

  /**
   * @return the patch set holding this patch and its home, or null
   */
  public OiiiCompIdOhPair getPSetIDOH()
  {
    return m_psetIDOH;
  }

  public void setPSetIDOH(OiiiPatchSetInstallID psetID, int ohIndex)
  {
    m_psetIDOH = new OiiiCompIdOhPair(psetID, ohIndex);
  }

  protected String getXMLTag()
  {
    return OiiiConstants.PATCH;
  }

  public XMLElement toXML()
  {
    XMLElement elem = super.toXML();
    elem.setAttribute(OiiiConstants.BASE_VERSION, getBaseID().getVersion().getVerString());
    return elem;
  }
}
