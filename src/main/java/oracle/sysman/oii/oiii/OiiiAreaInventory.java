package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;

/**
 * The components of an area (an install area or a stage), held per home.
 * Slot n of the home list holds the OiiiInvHomeInfo of the home with index n
 * (0 = the components not bound to an Oracle home); a null slot is a home not
 * loaded yet. Subclasses load slots on demand by overriding
 * getCompOHListElement.
 */
public abstract class OiiiAreaInventory implements Serializable
{
  static final long serialVersionUID = 2961577384107287006L;

  // Keys of the version independent representation
  static final String COMP_OH_LIST = "compOHsList";
  static final String LIBS_INFO = "libsInfo";

  /**
   * OiiiInvHomeInfo (or null) per home index.
   */
  private transient Vector m_compOHsList;

  /**
   * Indexes (Integer) of the homes whose components changed in this session.
   */
  private transient Hashtable m_modifiedHomes;

  private transient OiiiTargetAreaControl m_areaControl;

  private transient boolean m_bCreatedInSession = true;

  protected OiiiAreaInventory()
  {
    m_compOHsList = new Vector();
    m_modifiedHomes = new Hashtable();
  }

  /**
   * Rebuilds the component lists from a version independent representation
   * (key compOHsList: per home a Vector of entry representations, and
   * libsInfo: the libraries of home 0).
   */
  protected OiiiAreaInventory(OiivVerIndObjectRep rep)
  {
    this();
    m_bCreatedInSession = (rep == null);
    Vector homes = (rep == null) ? null : (Vector)rep.getObjectForName(COMP_OH_LIST);
    if (homes != null)
    {
      for (int i = 0; i < homes.size(); i++)
      {
        Vector comps = (Vector)homes.elementAt(i);
        if (comps != null)
          setInvHomeInfo(i, new OiiiInvHomeInfo(i, OiivVerIndObjectRep.getVerDepFormOfVect(comps)));
      }
    }
    Vector[] libs = (rep == null) ? null : (Vector[])rep.getObjectForName(LIBS_INFO);
    if ((libs != null) && (getCompOHListInfo(0) != null))
      getCompOHListInfo(0).setLibsInfo(new OiiiLibrariesInfo(libs));
  }

  private void readObject(java.io.ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    m_compOHsList = new Vector();
    m_modifiedHomes = new Hashtable();
  }

  /*=============================== area control =================================*/

  public void setAreaControl(OiiiTargetAreaControl areaControl)
  {
    m_areaControl = areaControl;
  }

  public OiiiTargetAreaControl getAreaControl()
  {
    return m_areaControl;
  }

  /*============================== per home lists ================================*/

  /**
   * @return the list of home slots (OiiiInvHomeInfo or null, by home index)
   */
  protected Vector getCompOHsList()
  {
    return m_compOHsList;
  }

  /**
   * @return the components of a home, or null when the home is not loaded
   * @exception ArrayIndexOutOfBoundsException when the index is beyond the list
   */
  protected Vector getCompOHListElement(int ohIndex)
  {
    OiiiInvHomeInfo info = (OiiiInvHomeInfo)m_compOHsList.elementAt(ohIndex);
    return (info == null) ? null : info.getCompsVect();
  }

  /**
   * @return the inventory of a home, or null when it is not loaded
   */
  OiiiInvHomeInfo getCompOHListInfo(int ohIndex)
  {
    if ((ohIndex < 0) || (ohIndex >= m_compOHsList.size()))
      return null;
    return (OiiiInvHomeInfo)m_compOHsList.elementAt(ohIndex);
  }

  /**
   * Returns the inventory of a home, loading it first (subclasses load in
   * getCompOHListElement); an empty one is made when there is nothing to load.
   */
  private OiiiInvHomeInfo getLoadedHomeInfo(int ohIndex)
  {
    OiiiInvHomeInfo info = getCompOHListInfo(ohIndex);
    if (info == null)
    {
      if (ohIndex >= m_compOHsList.size())
        m_compOHsList.setSize(ohIndex + 1);
      getCompOHListElement(ohIndex);
      info = getCompOHListInfo(ohIndex);
      if (info == null)
      {
        info = new OiiiInvHomeInfo(ohIndex);
        setInvHomeInfo(ohIndex, info);
      }
    }
    return info;
  }

  /**
   * Sets the inventory of a home, growing the list as needed.
   */
  void setInvHomeInfo(int ohIndex, OiiiInvHomeInfo info)
  {
    if (ohIndex >= m_compOHsList.size())
      m_compOHsList.setSize(ohIndex + 1);
    m_compOHsList.setElementAt(info, ohIndex);
  }

  /**
   * Adds an empty component list for a new home.
   *
   * @return the index of the new home (at least 1; 0 is for the components
   *         not bound to an Oracle home)
   */
  public int addNewCompsList()
  {
    if (m_compOHsList.size() == 0)
      m_compOHsList.addElement(new OiiiInvHomeInfo(0));
    int newIndex = m_compOHsList.size();
    m_compOHsList.addElement(new OiiiInvHomeInfo(newIndex));
    return newIndex;
  }

  /**
   * Sets the components of a home; null drops the loaded inventory of the
   * home, so that it is read again when next needed.
   */
  public void setAllCompsVect(int ohIndex, Vector comps)
  {
    if (comps == null)
    {
      if (ohIndex < m_compOHsList.size())
        m_compOHsList.setElementAt(null, ohIndex);
      return;
    }
    OiiiInvHomeInfo info = getCompOHListInfo(ohIndex);
    if (info == null)
      setInvHomeInfo(ohIndex, new OiiiInvHomeInfo(ohIndex, comps));
    else
      info.setCompsVect(comps);
  }

  /**
   * @return the components of a home (loaded if needed); an empty vector when
   *         the home has none
   */
  public Vector getAllCompsVect(int ohIndex)
  {
    Vector comps = null;
    try
    {
      comps = getCompOHListElement(ohIndex);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      comps = null;
    }
    return (comps == null) ? new Vector() : comps;
  }

  /**
   * @return the components of a home for a platform (patch sets, which are
   *         not bound to platforms, always included)
   */
  public Vector getAllCompsVect(int ohIndex, int platform)
  {
    Vector all = getAllCompsVect(ohIndex);
    Vector result = new Vector(all.size());
    Integer plat = new Integer(platform);
    for (int i = 0; i < all.size(); i++)
    {
      OiiiCompInvEntry entry = (OiiiCompInvEntry)all.elementAt(i);
      OiiiCompInstallID id = entry.getCompInstallID();
      if ((id.getCompType() == OiiiCompType.PATCHSET) || id.getPlatforms().contains(plat))
        result.addElement(entry);
    }
    return result;
  }

  public Enumeration getAllComps(int ohIndex)
  {
    return getAllCompsVect(ohIndex).elements();
  }

  /*=============================== lookups ======================================*/

  /**
   * @return the entry of a home with the given id: same name, version and
   *         component type, and a common platform; null if there is none
   */
  public OiiiCompInvEntry getCompInvEntry(OiiiCompInstallID compID, int ohIndex)
  {
    if (compID == null)
      return null;
    Vector comps = getAllCompsVect(ohIndex);
    for (int i = 0; i < comps.size(); i++)
    {
      OiiiCompInvEntry entry = (OiiiCompInvEntry)comps.elementAt(i);
      if (sameComp(entry.getCompInstallID(), compID, true))
        return entry;
    }
    return null;
  }

  static boolean sameComp(OiiiCompInstallID id, OiiiCompInstallID wanted, boolean includeBuild)
  {
    if (id.getCompType() != wanted.getCompType())
      return false;
    if (!id.getName().equalsIgnoreCase(wanted.getName()))
      return false;
    if (!id.getVersion().equals(wanted.getVersion(), !includeBuild))
      return false;
    return platformsMeet(id, wanted.getPlatforms());
  }

  private static boolean platformsMeet(OiiiCompInstallID id, Vector platforms)
  {
    if ((id.getCompType() == OiiiCompType.PATCHSET) || id.getPlatforms().isEmpty() ||
        (platforms == null) || platforms.isEmpty())
      return true;
    for (int i = 0; i < platforms.size(); i++)
    {
      if (id.getPlatforms().contains(platforms.elementAt(i)))
        return true;
    }
    return false;
  }

  /**
   * @return the entry of a home that can stand in for the given id: the same
   *         component, or a later version of it that replaces the wanted one
   *         (see OiiiCompInstallID.isCompatible); null if there is none
   */
  public OiiiCompInvEntry getCompatCompEntry(OiiiCompInstallID compID, int ohIndex)
  {
    return getCompatCompEntry(compID, ohIndex, 0, false);
  }

  /**
   * Like getCompatCompEntry(compID, ohIndex), for a platform (0 = any).
   */
  public OiiiCompInvEntry getCompatCompEntry(OiiiCompInstallID compID, int ohIndex, int platform)
  {
    return getCompatCompEntry(compID, ohIndex, platform, false);
  }

  /**
   * @param compID the wanted component
   * @param ohIndex the home to look in
   * @param platform the platform the entry must be for, 0 for any
   * @param ignoreBuild whether build numbers are ignored in version checks
   * @return the exact entry if there is one, else the latest compatible one,
   *         or null
   */
  public OiiiCompInvEntry getCompatCompEntry(OiiiCompInstallID compID, int ohIndex,
                                             int platform, boolean ignoreBuild)
  {
    if (compID == null)
      return null;
    Vector candidates = getCompatCompEntries(compID, ohIndex, platform, ignoreBuild);
    OiiiCompInvEntry best = null;
    for (int i = 0; i < candidates.size(); i++)
    {
      OiiiCompInvEntry entry = (OiiiCompInvEntry)candidates.elementAt(i);
      OiiiCompInstallID id = entry.getCompInstallID();
      if (id.getVersion().equals(compID.getVersion(), ignoreBuild))
        return entry;
      if ((best == null) ||
          id.getVersion().laterThan(best.getCompInstallID().getVersion(), ignoreBuild))
        best = entry;
    }
    return best;
  }

  /**
   * @return all entries of a home (of the same component type) compatible with
   *         the given id, for any platform
   */
  public Vector getCompatCompEntries2(OiiiCompInstallID compID, int ohIndex)
  {
    return getCompatCompEntries(compID, ohIndex, 0, false);
  }

  private Vector getCompatCompEntries(OiiiCompInstallID compID, int ohIndex, int platform,
                                      boolean ignoreBuild)
  {
    Vector result = new Vector();
    Vector comps = getAllCompsVect(ohIndex);
    Integer plat = new Integer(platform);
    for (int i = 0; i < comps.size(); i++)
    {
      OiiiCompInvEntry entry = (OiiiCompInvEntry)comps.elementAt(i);
      OiiiCompInstallID id = entry.getCompInstallID();
      if (id.getCompType() != compID.getCompType())
        continue;
      if ((platform != 0) && (id.getCompType() != OiiiCompType.PATCHSET) &&
          !id.getPlatforms().isEmpty() && !id.getPlatforms().contains(plat))
        continue;
      if (id.getName().equalsIgnoreCase(compID.getName()) &&
          !id.getReplaceVersion().laterThan(compID.getVersion()) &&
          (id.getVersion().equals(compID.getVersion(), ignoreBuild) ||
           id.getVersion().laterThan(compID.getVersion(), ignoreBuild)) &&
          platformsMeet(id, compID.getPlatforms()))
        result.addElement(entry);
    }
    return result;
  }

  /*=============================== changes ======================================*/

  /**
   * Adds an entry to a home, replacing an entry for the same component.
   */
  public void addCompInvEntry(OiiiCompInvEntry entry, int ohIndex)
  {
    OiiiInvHomeInfo info = getLoadedHomeInfo(ohIndex);
    Vector comps = info.getCompsVect();
    OiiiCompInvEntry existing = getCompInvEntry(entry.getCompInstallID(), ohIndex);
    if (existing != null)
      comps.setElementAt(entry, comps.indexOf(existing));
    else
      comps.addElement(entry);
    entry.setAreaControl(m_areaControl);
    if (entry instanceof OiiiInstallCompInvEntry)
      ((OiiiInstallCompInvEntry)entry).setOHIndex(ohIndex);
    m_modifiedHomes.put(new Integer(ohIndex), Boolean.TRUE);
  }

  public void addCompInvEntry(OiiiInstallCompInvEntry entry, int ohIndex)
  {
    addCompInvEntry((OiiiCompInvEntry)entry, ohIndex);
  }

  public void addCompInvEntry(OiiiInstallPatchSetInvEntry entry, int ohIndex)
  {
    addCompInvEntry((OiiiCompInvEntry)entry, ohIndex);
  }

  /**
   * Removes the entry of a component from a home.
   *
   * @return the entry removed, or null when the home had none
   */
  public OiiiCompInvEntry removeCompInvEntry(OiiiCompInstallID compID, int ohIndex)
  {
    OiiiCompInvEntry existing = getCompInvEntry(compID, ohIndex);
    if (existing != null)
    {
      getLoadedHomeInfo(ohIndex).getCompsVect().removeElement(existing);
      m_modifiedHomes.put(new Integer(ohIndex), Boolean.TRUE);
    }
    return existing;
  }

  /**
   * @return whether entries of the home were added or removed in this session
   */
  boolean isHomeModified(int ohIndex)
  {
    return m_modifiedHomes.containsKey(new Integer(ohIndex));
  }

  /**
   * Replaces the patch and patch set entries of a component list by the
   * entries for the same ids from a patch list.
   *
   * @param comps the entries of a home
   * @param patches the patch and patch set entries of the same home
   * @return comps, corrected
   */
  public Vector getCorrectedInvList(Vector comps, Vector patches)
  {
    for (int i = 0; i < comps.size(); i++)
    {
      Object obj = comps.elementAt(i);
      if (!(obj instanceof OiiiCompInvEntry))
        continue;
      OiiiCompInstallID id = ((OiiiCompInvEntry)obj).getCompInstallID();
      if ((id.getCompType() == OiiiCompType.PATCH) || (id.getCompType() == OiiiCompType.PATCHSET))
      {
        for (int j = 0; j < patches.size(); j++)
        {
          Object patch = patches.elementAt(j);
          if ((patch instanceof OiiiCompInvEntry) &&
              sameComp(((OiiiCompInvEntry)patch).getCompInstallID(), id, true))
          {
            comps.setElementAt(patch, i);
            break;
          }
        }
      }
    }
    return comps;
  }

  /*=============================== libraries ====================================*/

  void setAllCompsLibsInfo(int ohIndex, OiiiLibrariesInfo libsInfo)
  {
    getLoadedHomeInfo(ohIndex).setLibsInfo(libsInfo);
  }

  /**
   * @return the newest library entry of <code>libs</code> that can stand in
   *         for <code>libID</code> with the given installer version, or null
   */
  public static OiiiLibInvEntry getCompatibleLibEntry(Vector libs, OiiiLibraryID libID,
                                                      OiiiVersion installerVer)
  {
    OiiiLibInvEntry best = null;
    for (int i = 0; (libs != null) && (i < libs.size()); i++)
    {
      OiiiLibInvEntry entry = (OiiiLibInvEntry)libs.elementAt(i);
      OiiiLibraryID id = entry.getLibraryID();
      if (!id.isCompatible(libID, installerVer))
        continue;
      if ((best == null) || id.getVersion().laterThan(best.getLibraryID().getVersion()))
        best = entry;
    }
    return best;
  }

  /*======================= unknown XML element tables ===========================*/

  public Hashtable getCompOHUnknownElementsTable(int ohIndex)
  {
    return getLoadedHomeInfo(ohIndex).getUnknownCompElementsTable();
  }

  public void setAllCompsUnknownElementsTable(int ohIndex, Hashtable table)
  {
    getLoadedHomeInfo(ohIndex).setUnknownCompElementsTable(table);
  }

  public Hashtable getCompOHUnknownLibElementsTable(int ohIndex)
  {
    return getLoadedHomeInfo(ohIndex).getUnknownLibElementsTable();
  }

  public void setAllCompsUnknownLibElementsTable(int ohIndex, Hashtable table)
  {
    getLoadedHomeInfo(ohIndex).setUnknownLibElementsTable(table);
  }

  /*================= version independent representation and saving =============*/

  /**
   * @return representation holding the component lists of the loaded homes
   *         (compOHsList; null for homes not loaded) and the libraries of home 0
   */
  public OiivVerIndObjectRep getVerIndRep()
  {
    OiivVerIndObjectRep rep = new OiivVerIndObjectRep();
    rep.setClassName(getClass().getName());
    Vector homes = new Vector();
    homes.setSize(m_compOHsList.size());
    for (int i = 0; i < m_compOHsList.size(); i++)
    {
      OiiiInvHomeInfo info = (OiiiInvHomeInfo)m_compOHsList.elementAt(i);
      if (info != null)
        homes.setElementAt(OiivVerIndObjectRep.getVerIndepFormOfVect(info.getCompsVect()), i);
    }
    rep.addNVPair(COMP_OH_LIST, homes);
    rep.addNVPair(LIBS_INFO, getLibsRep(null));
    return rep;
  }

  /**
   * @return the libraries of home 0 when loaded, else <code>stored</code>
   */
  private Vector[] getLibsRep(Vector[] stored)
  {
    OiiiInvHomeInfo info = getCompOHListInfo(0);
    if ((info != null) && (info.getLibsInfo() != null))
      return info.getLibsInfo().getLibraries();
    return stored;
  }

  /**
   * Merges the loaded component lists into a representation read from disk:
   * for every loaded home the stored entries are updated from the live ones
   * (matched by install id), entries gone are dropped and new ones added.
   * Homes not loaded keep what was stored.
   *
   * @param overObjRep the representation read from disk
   * @param homes the homes of the inventory (OiiiOracleHomeInfo)
   * @return the merged representation
   */
  public OiivVerIndObjectRep mergeVerIndRep(OiivVerIndObjectRep overObjRep, Vector homes)
  {
    Vector repHomes = (Vector)overObjRep.getObjectForName(COMP_OH_LIST);
    if (repHomes == null)
      repHomes = new Vector();
    if (repHomes.size() < m_compOHsList.size())
      repHomes.setSize(m_compOHsList.size());
    for (int i = 0; i < m_compOHsList.size(); i++)
    {
      OiiiInvHomeInfo info = (OiiiInvHomeInfo)m_compOHsList.elementAt(i);
      if (info == null)
        continue;
      Vector live = info.getCompsVect();
      Vector stored = (Vector)repHomes.elementAt(i);
      if (stored == null)
        repHomes.setElementAt(OiivVerIndObjectRep.getVerIndepFormOfVect(live), i);
      else
        OiivVerIndObjectRep.mergeVDVectIntoVIVect(live, stored, OiiiCompInvEntry.CID);
    }
    overObjRep.setNVPair(COMP_OH_LIST, repHomes);
    overObjRep.setNVPair(LIBS_INFO, getLibsRep((Vector[])overObjRep.getObjectForName(LIBS_INFO)));
    return overObjRep;
  }

  /**
   * Writes the component lists (serialized and XML form) of the homes that
   * changed, and the libraries.
   *
   * @param invRep the merged representation of the inventory
   * @param homes the homes of the inventory (OiiiOracleHomeInfo)
   * @param dirtyHomeIdx indexes (Integer) of the homes marked dirty
   */
  public void saveInventory(OiivVerIndObjectRep invRep, Vector homes, Vector dirtyHomeIdx)
    throws IOException, OiifbCancelException
  {
    Vector toWrite = new Vector();
    for (int i = 0; (dirtyHomeIdx != null) && (i < dirtyHomeIdx.size()); i++)
      addIndex(toWrite, ((Integer)dirtyHomeIdx.elementAt(i)).intValue());
    Enumeration modified = m_modifiedHomes.keys();
    while (modified.hasMoreElements())
      addIndex(toWrite, ((Integer)modified.nextElement()).intValue());
    if (getCompOHListInfo(0) != null)
      addIndex(toWrite, 0);

    Vector repHomes = (Vector)invRep.getObjectForName(COMP_OH_LIST);
    OiiiInstallInventoryWriter serialWriter = OiiiInstallSerializedWriter.getWriter(invRep);
    OiiiInstallInventoryWriter xmlWriter = OiiiInstallXMLWriter.getWriter();

    for (int i = 0; i < toWrite.size(); i++)
    {
      int ohIndex = ((Integer)toWrite.elementAt(i)).intValue();
      if ((repHomes == null) || (ohIndex >= repHomes.size()) ||
          (repHomes.elementAt(ohIndex) == null) || (getCompOHListInfo(ohIndex) == null))
        continue;
      // The serialized form is written first, so that the XML form is the newer one and is
      // the one read next time.
      serialWriter.writeComps(ohIndex);
      xmlWriter.writeComps(ohIndex);
      xmlWriter.writeLibs(ohIndex);
      markStored(ohIndex);
    }
    if (invRep.getObjectForName(LIBS_INFO) != null)
      serialWriter.writeLibs(0);
    m_modifiedHomes.clear();
  }

  private static void addIndex(Vector indexes, int index)
  {
    Integer i = new Integer(index);
    if (!indexes.contains(i))
      indexes.addElement(i);
  }

  /**
   * Once written, the entries of a home count as read from the inventory.
   */
  private void markStored(int ohIndex)
  {
    Vector comps = getCompOHListInfo(ohIndex).getCompsVect();
    for (int i = 0; i < comps.size(); i++)
      ((OiiiCompInvEntry)comps.elementAt(i)).setStoredInInventory(true);
  }

  /**
   * An inventory is matched by nothing but its identity.
   */
  public boolean compareKeyValue(String key, Object value)
  {
    return value == this;
  }

  /**
   * @return whether the area had no inventory before this session
   */
  public boolean wasCreatedInThisSession()
  {
    return m_bCreatedInSession;
  }

  /**
   * The contents as held: the homes of an install inventory (index, name, location, type), then
   * the components of each loaded home.
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer(getClass().getName());
    Vector homes = (this instanceof OiiiInstallInventory) ? ((OiiiInstallInventory)this).getHomes()
                                                           : null;
    for (int i = 0; (homes != null) && (i < homes.size()); i++)
    {
      OiiiOracleHomeInfo home = (OiiiOracleHomeInfo)homes.elementAt(i);
      buf.append("\nHome " + home.getIndex() + ": " + home.getName() + ", " + home.getLocation()
                 + ", " + OiiiOracleHomeInfo.getHomeTypeString(home.getHomeType()));
    }
    for (int i = 0; i < m_compOHsList.size(); i++)
    {
      OiiiInvHomeInfo info = (OiiiInvHomeInfo)m_compOHsList.elementAt(i);
      if (info == null)
        continue;
      buf.append("\nComponents of home " + i + ":");
      Vector comps = info.getCompsVect();
      for (int j = 0; j < comps.size(); j++)
        buf.append("\n  " + comps.elementAt(j));
    }
    return buf.toString();
  }

  /*================================= disposal ===================================*/

  /**
   * Drops all loaded homes.
   */
  public void dispose()
  {
    for (int i = 0; i < m_compOHsList.size(); i++)
    {
      OiiiInvHomeInfo info = (OiiiInvHomeInfo)m_compOHsList.elementAt(i);
      if (info != null)
        info.dispose();
    }
    m_compOHsList.removeAllElements();
    m_modifiedHomes.clear();
  }

  /**
   * Drops the loaded inventories of all homes but the given ones and those
   * changed in this session; they are read again when next needed.
   *
   * @param keep indexes of the homes to keep
   */
  public void disposeHomeInvInfo(int[] keep)
  {
    for (int i = 0; i < m_compOHsList.size(); i++)
    {
      boolean kept = isHomeModified(i);
      for (int k = 0; !kept && (k < keep.length); k++)
        kept = (keep[k] == i);
      if (!kept)
        m_compOHsList.setElementAt(null, i);
    }
  }
}
