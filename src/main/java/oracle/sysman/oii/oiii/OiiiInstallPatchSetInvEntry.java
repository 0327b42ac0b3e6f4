package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.xml.parser.v2.XMLElement;

/**
 * Inventory entry of an installed patch set (component type 4): the patches
 * (OiiiPatchInstallID) of the set that are installed.
 */
public class OiiiInstallPatchSetInvEntry extends OiiiInstallCompInvEntry
{
  static final long serialVersionUID = -7780093151288917001L;

  private static final String PATCHES = "patches";

  private Vector m_vPatches;

  /**
   * A new entry for a patch set installed in this session.
   *
   * @param psetID the id of the patch set
   * @param name display name
   * @param location location of the patch set directory, relative to the area
   */
  public OiiiInstallPatchSetInvEntry(OiiiPatchSetInstallID psetID, String name, String location)
  {
    super(psetID, name, location);
    m_vPatches = new Vector();
  }

  /**
   * A new entry for a staged patch set installed in this session; it lists
   * the patches of the staged set.
   */
  public OiiiInstallPatchSetInvEntry(OiiiStageCompInvEntry stageEntry)
  {
    super(stageEntry);
    m_vPatches = (Vector)stageEntry.getPatches().clone();
  }

  /**
   * Rebuilds the entry from its version independent representation.
   */
  public OiiiInstallPatchSetInvEntry(OiivVerIndObjectRep rep)
  {
    super(rep);
    Vector patches = (Vector)rep.getObjectForName(PATCHES);
    m_vPatches = (patches == null) ? new Vector() : patches;
  }

  protected void setRepValues(OiivVerIndObjectRep rep)
  {
    super.setRepValues(rep);
    rep.setNVPair(PATCHES, m_vPatches);
  }

  /**
   * @return the patches of the set (OiiiPatchInstallID)
   */
  public Vector getPatches()
  {
    return m_vPatches;
  }

  public void setPatches(Vector patches)
  {
    m_vPatches = (patches == null) ? new Vector() : patches;
  }

  public void removePatch(OiiiPatchInstallID patchID)
  {
    m_vPatches.removeElement(patchID);
  }

  public Object clone()
  {
    OiiiInstallPatchSetInvEntry copy = (OiiiInstallPatchSetInvEntry)super.clone();
    copy.m_vPatches = (Vector)m_vPatches.clone();
    return copy;
  }

  protected String getXMLTag()
  {
    return OiiiConstants.PATCHSET;
  }

  public XMLElement toXML()
  {
    XMLElement elem = super.toXML();
    for (int i = 0; i < m_vPatches.size(); i++)
      elem.appendChild(patchElement((OiiiCompInstallID)m_vPatches.elementAt(i)));
    return elem;
  }

  /**
   * PS_PATCH element naming a patch of a set: NAME, VER, and BASE_VER, the
   * version of the component it patches.
   */
  static XMLElement patchElement(OiiiCompInstallID patchID)
  {
    XMLElement elem = new XMLElement(OiiiConstants.PATCHSET_PATCH);
    elem.setAttribute(OiiiConstants.NAME, patchID.getName());
    elem.setAttribute(OiiiConstants.VERSION, patchID.getVersion().getVerString());
    if (patchID instanceof OiiiPatchInstallID)
      elem.setAttribute(OiiiConstants.BASE_VERSION,
                        ((OiiiPatchInstallID)patchID).getCompVersion().getVerString());
    return elem;
  }
}
