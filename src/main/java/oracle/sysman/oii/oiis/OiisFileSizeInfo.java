package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Disk space table of a staged component: the bytes of its files per language set, platform set
 * and destination volume (the first part of the destination path, e.g. "%ORACLE_HOME%"). It
 * answers size questions without loading the file map; with a component context set, destination
 * volumes are resolved to the real volumes of the machine.
 */
public class OiisFileSizeInfo implements Serializable
{
  static final long serialVersionUID = -8227301436451019473L;

  private OiisPlatIndexMapping m_platMap;
  private OiisLangIndexMapping m_langMap;
  /** destination volumes (String) */
  private Vector m_dests = new Vector();
  /** Record objects */
  private Vector m_records = new Vector();

  private transient OiisFileGroup m_curGroup;
  private transient OiisCompContext m_compContext;
  /** platform ID (Integer) -> Vector of the records of that platform */
  private transient Hashtable m_platRecords;

  /** Bytes of one language set / platform set / destination. */
  private static class Record implements Serializable
  {
    static final long serialVersionUID = 3312765409518815712L;
    BitSet m_langs;
    BitSet m_plats;
    int    m_dest;
    long   m_size;
  }

  public OiisFileSizeInfo(OiisPlatIndexMapping platMap, OiisLangIndexMapping langMap,
                          OiisDestinationIndexMapping destMap)
  {
    m_platMap = platMap;
    m_langMap = langMap;
    if (destMap != null)
    {
      for (int i = 0; i < destMap.size(); i++)
        m_dests.addElement(destMap.getDestination(i));
    }
  }

  public OiisFileSizeInfo(OiisPlatIndexMapping platMap, OiisLangIndexMapping langMap, Vector dests)
  {
    m_platMap = platMap;
    m_langMap = langMap;
    if (dests != null)
    {
      for (int i = 0; i < dests.size(); i++)
        destIndex((String)dests.elementAt(i));
    }
  }

  private int destIndex(String dest)
  {
    int idx = m_dests.indexOf(dest);
    if (idx == -1)
    {
      m_dests.addElement(dest);
      idx = m_dests.size() - 1;
    }
    return idx;
  }

  /**
   * Makes a group the one whose set positions the following updateSize calls refer to.
   */
  public void addFileGroupSetsInfo(OiisFileGroup group, Vector dests)
  {
    m_curGroup = group;
    if (dests != null)
    {
      for (int i = 0; i < dests.size(); i++)
        destIndex((String)dests.elementAt(i));
    }
  }

  /**
   * Starts the table from empty.
   */
  public void initSizesArray()
  {
    m_records.removeAllElements();
    m_platRecords = null;
  }

  /**
   * Adds the sizes of all the files of a group.
   */
  public void addFileGroupSizeInfo(OiisFileGroup group, Vector dests)
  {
    group.updateFileSizeInfo(this);
  }

  /**
   * Adds the bytes of a file.
   *
   * @param langPos position of the file's language set in the current group
   * @param platPos position of the file's platform set in the current group
   * @param volume  destination volume of the file
   * @param size    bytes
   */
  public void updateSize(int langPos, int platPos, String volume, long size)
  {
    BitSet langs = m_curGroup.getLangSet(langPos);
    BitSet plats = m_curGroup.getPlatSet(platPos);
    int dest = destIndex(volume);
    for (int i = 0; i < m_records.size(); i++)
    {
      Record r = (Record)m_records.elementAt(i);
      if (r.m_dest == dest && r.m_langs.equals(langs) && r.m_plats.equals(plats))
      {
        r.m_size += size;
        return;
      }
    }
    Record r = new Record();
    r.m_langs = (BitSet)langs.clone();
    r.m_plats = (BitSet)plats.clone();
    r.m_dest = dest;
    r.m_size = size;
    m_records.addElement(r);
    m_platRecords = null;
  }

  /**
   * Indexes the records by platform for the size questions.
   */
  public void initMappings()
  {
    m_platRecords = new Hashtable();
    for (int p = 0; p < m_platMap.size(); p++)
    {
      Vector recs = new Vector();
      for (int i = 0; i < m_records.size(); i++)
      {
        Record r = (Record)m_records.elementAt(i);
        if (r.m_plats.get(p))
          recs.addElement(r);
      }
      m_platRecords.put(new Integer(m_platMap.getPlatform(p)), recs);
    }
  }

  private Vector getRecordsOfCurrentPlatform()
  {
    if (m_platRecords == null)
      initMappings();
    Vector recs = (Vector)m_platRecords.get(new Integer(OiixPlatform.getCurrentPlatform()));
    return (recs == null) ? new Vector() : recs;
  }

  private boolean langsMatch(Record r, Vector langs)
  {
    if (r.m_langs.isEmpty())
      return langs.contains(null);
    for (int i = 0; i < langs.size(); i++)
    {
      Object lang = langs.elementAt(i);
      if (lang instanceof Locale)
      {
        int idx = m_langMap.getIndex((Locale)lang);
        if (idx != -1 && r.m_langs.get(idx))
          return true;
      }
    }
    return false;
  }

  /**
   * Bytes of the files of the current platform in the given languages (Locales; a null element
   * stands for the language-independent files) going to a destination volume, or to any
   * destination when dest is null.
   */
  public long getSizeEx(Vector langs, String dest)
  {
    long size = 0;
    Vector recs = getRecordsOfCurrentPlatform();
    for (int i = 0; i < recs.size(); i++)
    {
      Record r = (Record)recs.elementAt(i);
      if (langsMatch(r, langs) && (dest == null || dest.equals(m_dests.elementAt(r.m_dest))))
        size += r.m_size;
    }
    return size;
  }

  /**
   * Bytes needed per volume of this machine for the given languages: each destination is
   * instantiated against the component context (when one is set) and mapped to its volume.
   *
   * @return Hashtable volume name (String) -> bytes (Long)
   */
  public Hashtable getRequiredSpace(Vector langs)
  {
    Hashtable space = new Hashtable();
    OiipgFileSystem fs = new OiipgFileSystem();
    for (int i = 0; i < m_dests.size(); i++)
    {
      String dest = (String)m_dests.elementAt(i);
      long size = getSizeEx(langs, dest);
      if (size == 0)
        continue;
      String path = OiixPathOps.getNativeForm(OiisIdentifierOps.instantiateString(dest, m_compContext));
      String volume = fs.getVolumeName(path);
      Long prev = (Long)space.get(volume);
      space.put(volume, new Long(size + ((prev == null) ? 0 : prev.longValue())));
    }
    return space;
  }

  public void setCompContext(OiisCompContext compContext)
  {
    m_compContext = compContext;
  }

  /**
   * Drops the table and the context.
   */
  public void dispose()
  {
    m_records.removeAllElements();
    m_platRecords = null;
    m_compContext = null;
    m_curGroup = null;
  }
}
