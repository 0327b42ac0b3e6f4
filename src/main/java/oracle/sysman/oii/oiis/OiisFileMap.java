package oracle.sysman.oii.oiis;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
:Title:         OiisFileMap
:Description:	Describes sources and destinations, dependencies for an Oracle
        Installation KIT.

:Line_Length:       72
*/
public class OiisFileMap implements Serializable
{
  static final long serialVersionUID = -164895278713513121L;

  /**
  * Name of the file the serialized file map is written to
  */
  public static final String FILEMAP_FILE = "filemap.ser";

  /** File Groups defined in this map */
  private Vector            m_fGroups,

    /** Language File groups defined in this map : use for backward compatibility only */
    m_lGroups;

  /** Platform Index Mapping for this FileMap */
  private OiisPlatIndexMapping  m_platIndMap;

  /** Language Index Mapping for this FileMap */
  private OiisLangIndexMapping  m_langIndMap;

  /** Destinations Index mapping for this FileMap */
  private transient OiisDestinationIndexMapping m_destIndMap;

  /** File Map Path */
  private transient String      m_sFileMapPath = "trial/";
  private transient OiixJarClassLoader m_classLoader;

  /** option signifying filemap with platform/language extensions */
  private static final int  FILEMAP_OPT_PLATLANG_INFO = 1;

  /** Option for this FileMap */
  private int     m_iFileMapType = 0;

  /**
  * Default constructor, creating empty platform and language mappings.
  */
     public OiisFileMap()
     {
        m_fGroups = new Vector();
        m_platIndMap = new OiisPlatIndexMapping();
        m_langIndMap = new OiisLangIndexMapping();
     }

  /**
  * Creates a new file map for native language and multi-platform support.
  * @param   groupsCount Expected number of File Groups
  * @param   platMap Supported Platforms map for this FileMap
  * @param   langMap Supported Languages map for this FileMap
  * @param   destMap Destinations map for this FileMap.
  */
  public OiisFileMap(int groupsCount,
      OiisPlatIndexMapping  platMap,
      OiisLangIndexMapping  langMap,
      OiisDestinationIndexMapping destMap
      )
  {
    m_fGroups = new Vector(groupsCount, 5);
    m_platIndMap  = platMap;
    m_langIndMap  = langMap;
    m_destIndMap  = destMap;
    m_iFileMapType  = FILEMAP_OPT_PLATLANG_INFO;
  }

  void setFileMapPath(String s)
  {
    m_sFileMapPath = (s==null)?"":OiixPathOps.directorify(s);
  }
  String getFileMapPath()
  {
    return (m_sFileMapPath==null)?"":m_sFileMapPath;
  }

  /**
  * Returns the Platform Index mapping for this file map.
  * @return OiisPlatIndexMapping
  */
  public OiisPlatIndexMapping getPlatIndexMapping()
  { return m_platIndMap; }

  /**
  * Returns the Language Index mapping for this file map.
  * @return OiisLangIndexMapping
  */
  public OiisLangIndexMapping getLangIndexMapping()
  { return m_langIndMap;  }

  /**
  * Returns the Destinations Index mapping for this file map. Destination
  * entries in this file map will refer to the indices in this mapping.
  * @return OiisDestinationIndexMapping
  */
  public OiisDestinationIndexMapping getDestIndexMapping()
  { return m_destIndMap;  }

  /**
  * Set a new PlatformIndexMapping object for this FileMap.
  *
  * @param m a <code>OiisPlatIndexMapping</code> object
  */
  public void setPlatIndexMapping(OiisPlatIndexMapping m)
  {
    m_platIndMap = m;
  }

  /**
  * Set a new LangIndexMapping object for this FileMap.
  *
  * @param m a <code>OiisLangIndexMapping</code> object
  */
  public void setLangIndexMapping(OiisLangIndexMapping m)
  {
    m_langIndMap = m;
  }

  /**
  * Set a new DestinationIndexMapping object for this FileMap.
  *
  * @param m a <code>OiisDestinationIndexMapping</code> object
  */
  public void setDestIndexMapping(OiisDestinationIndexMapping m)
  {
    m_destIndMap = m;
  }

  /**
  * Add a new File Group into the file map
  * @param name Name of file group to add
  */
  public OiisFileGroup addFileGroup(String name)
  {
    OiisFileGroup newFileGroup  = null;

    /* If a group with the same name already exists, don't create a new
     * group. Instead return null.
     */
    if (getFileGroup(name) == null) {
      newFileGroup=new  OiisFileGroup(name);
      m_fGroups.addElement(newFileGroup);
      newFileGroup.setFileMapRef(this);
    }
    return newFileGroup;
  }

  /**
  * Add a new Language  File Group into the file map
  * @param name Name of Language File group to add
  */
  public OiisLangFileGroup addLangFileGroup(String name)
  {
    OiisLangFileGroup newLangFileGp = null;


    /* Create the language file group list on first use.
     */
    if (m_lGroups== null)
      m_lGroups = new Vector(5,5);


    /* If a group with the same name already exists, don't create a new
     * group. Instead return null.
     */
    if (getLangFileGroup(name) == null) {
    newLangFileGp = new OiisLangFileGroup(name);
      m_lGroups.addElement(newLangFileGp);
      newLangFileGp.setFileMapRef(this);
    }

    return newLangFileGp;

  }

  /**
  * Remove the specified File Group from this FileMap
  */
  public void removeFileGroup(String name)
  {
    OiisFileGroup fileGroup = null;

    for (int index = 0; index < m_fGroups.size(); index++) {
    fileGroup = (OiisFileGroup)m_fGroups.elementAt(index);
    if(fileGroup.getName().equals(name)) {
      m_fGroups.removeElementAt(index);
      break;
    }
    }
    return;
  }

  /**
  * Remove the specified Language File Group from this FileMap
  */
  public void removeLangFileGroup(String name)
  {
    OiisLangFileGroup fileGroup = null;

    if (m_lGroups == null)
      return;

    for (int index = 0; index < m_lGroups.size(); index++) {
    fileGroup = (OiisLangFileGroup)m_lGroups.elementAt(index);
    if(fileGroup.getName().equals(name)) {
      m_lGroups.removeElementAt(index);
      break;
    }
    }
    return;
  }


  /**
  * Get the specified file group from this FileMap
  */
  public OiisFileGroup getFileGroup(String name)
  {
    OiisFileGroup fileGroup = null;
    for (int index = 0; index < m_fGroups.size(); index++) {
    fileGroup = (OiisFileGroup)m_fGroups.elementAt(index);
    if (fileGroup.getName().equals(name))
        return fileGroup;
    }
    return null;
  }

  /**
  * Get the specified Language File Group from this FileMap
  */
  public OiisLangFileGroup getLangFileGroup(String name)
  {
    OiisLangFileGroup fileGroup = null;

    if (m_lGroups == null)
      return null;

    for (int index = 0; index < m_lGroups.size(); index++) {
      fileGroup = (OiisLangFileGroup)m_lGroups.elementAt(index);
      if (fileGroup.getName().equals(name))
          return fileGroup;
    }
    return null;
  }

  /**
  * Get the list of file group names
  * @return Enumeration
  */
  public Enumeration getFileGroupNames()
  {
    Vector v = new Vector();
    for (Enumeration e = m_fGroups.elements(); e.hasMoreElements();)
    v.addElement(((OiisFileGroup)e.nextElement()).getName());

    return v.elements();
  }

  /**
  * Get the list of language file group names
  * @return Enumeration
  */
  public Enumeration getLangFileGroupNames()
  {
    Vector v = new Vector();

    if (m_lGroups != null) {
      for (Enumeration e = m_lGroups.elements(); e.hasMoreElements();)
        v.addElement(((OiisLangFileGroup)e.nextElement()).getName());
    }

    return v.elements();
  }
  /**
  * Compute size occupied by file map entries for a given language
  * and set of platforms.
  *
  * @param  langIndex    Language for which size is being calculated.
  * @param    plats   Set of platforms that are being considered.
  */
  public long getSize(int langIndex, Vector plats)
  { long size = 0;
    OiisFileGroup group;

    for (int index = 0; index < m_fGroups.size(); index++){
      group = (OiisFileGroup)m_fGroups.elementAt(index);
      Vector langs = new Vector();
      langs.addElement(new Integer(langIndex));
      size += group.getSize(plats, langs);
    }
    return size;
  }

  /**
  * Compute size occupied by file map entries for the given platforms
  * @param   plats Platforms to consider size for
  */
  public long getSize (Vector plats)
  { long size = 0;
    for (int index=0; index<m_fGroups.size(); index++)
      size += ((OiisFileGroup)m_fGroups.elementAt(index)).getSize(plats);

    return size;
  }
  public String toString()
  { StringBuffer buffer = new StringBuffer();
    buffer.append(OiixResourceBundle.getString(
              "S_LOG_FILEGROUPS"));
    buffer.append(m_fGroups.toString());

    if (m_lGroups != null) {
      buffer.append(OiixResourceBundle.getString(
          "S_LOG_LANG_FILEGROUPS"));
      buffer.append(m_lGroups.toString());
    }
    return buffer.toString();
  }

  private void readObject(java.io.ObjectInputStream in)
            throws java.io.IOException, java.lang.ClassNotFoundException
  {
    in.defaultReadObject();
    OiisPlatIndexMapping  platIndMap;
    OiisLangIndexMapping  langIndMap;

    if (!(m_iFileMapType == FILEMAP_OPT_PLATLANG_INFO))
    {
      platIndMap = new OiisPlatIndexMapping();
      if (platIndMap.updateFrom(m_platIndMap))  m_platIndMap = platIndMap;

      langIndMap = new OiisLangIndexMapping();
      if (langIndMap.updateFrom(m_langIndMap))  m_langIndMap = langIndMap;
    }
    setBackRefs();
    if (!(m_iFileMapType == FILEMAP_OPT_PLATLANG_INFO))
      computeSetMappings();
  }


  /**
  * Convert language file groups into file groups. Backwards compatibility
  * method for the old filemap format.
  */
  public void moveLangGpsToReg()
  {
    OiisLangFileGroup  pLfGp;
    OiisFileGroup    pFgRef;
    OiisFileEntry    pFe;
    OiisPathEntry    pPeIntern;
    OiisLangFileGset          pLfGs;
    Locale    locale;
    Locale pLoc;
    Vector v;
    BitSet srcBs;
    BitSet disBs;
    int srcIdx;
    int plIdx;
    Enumeration e;


    if (m_lGroups != null)
    {
      int fgSize = m_lGroups.size();
      for (int i = 0; i < fgSize; i++)
      {
        pLfGp = (OiisLangFileGroup)m_lGroups.elementAt(i);

        //- Create a Register FileGroup in which the Lang File Groups are moved
        pFgRef = addFileGroup(pLfGp.getName());

        if (pFgRef != null)
        {
          //- Get the language set info
          e = pLfGp.getSubGroupLocales();
          while (e.hasMoreElements())
          {
            pLoc = (Locale)e.nextElement();
            locale = pLoc;

            //-- Map old locales to their current equivalents
            //-- OLD_US_ENGLISH => new en_US
            //-- OLD_FR_FRENCH => new fr_FR
            if(locale.equals(OiixLanguage.OLD_US_ENGLISH))
            {
              locale = OiixLanguage.US_ENGLISH;
            }
            else if(locale.equals(OiixLanguage.OLD_FR_FRENCH))
            {
              locale = OiixLanguage.FR_FRENCH;
            }

            //-- Construct a vector for internal use
            v = new Vector();
            v.addElement(locale);
            srcBs = pFgRef.genLangsBitSet(v);
            srcIdx = pFgRef.indexOfLangBitSet(srcBs);
            disBs = pFgRef.genPlatAllBitSet();
            plIdx = pFgRef.indexOfPlatBitSet(disBs);

            //- Copy the language specific groups to the register group
            pLfGs = pLfGp.getFileGroup(pLoc);
            v = pLfGs.getEntries();

            int gpSize = v.size();
            for (int j = 0; j < gpSize; j++)
            {
              pPeIntern = (OiisPathEntry)v.elementAt(j);

              if (pPeIntern instanceof OiisFileEntry)
              {
                pFe = (OiisFileEntry)pPeIntern;
                pFgRef.addEntry(pFe, srcBs, srcIdx, disBs, plIdx);
                if (srcIdx == -1)
                  srcIdx = pFgRef.indexOfLangBitSet(srcBs);
                if (plIdx == -1)
                  plIdx = pFgRef.indexOfPlatBitSet(disBs);
              }
            }
          }
        }
      }

      m_lGroups = null;
    }
  }

  private void setBackRefs()
  {
    OiisFileGroup pGp;

    int fgSize = m_fGroups.size();
    for (int i = 0; i < fgSize; i++)
    {
      pGp = (OiisFileGroup)m_fGroups.elementAt(i);
      pGp.setFileMapRef(this);
    }
  }
  public void computeSetMappings()
  {
    int             fgSize = m_fGroups.size();
    OiisFileGroup     pGp;

    for (int i = 0; i < fgSize; i++) {
      pGp = (OiisFileGroup)m_fGroups.elementAt(i);
      pGp.computePlatToSetsMapping();
      pGp.computeLangToSetsMapping();
    }
  }
  /**
  * Computes the file size info for this file map using its destinations
  * mapping.
  * @return a OiisFileSizeInfo object, or null if this file map has no
  * platform/language information.
  */
  public OiisFileSizeInfo computeFileSizeInfo()
  {
    if (m_iFileMapType == FILEMAP_OPT_PLATLANG_INFO)
    {
      OiisFileSizeInfo fileSizeInfo =
          new OiisFileSizeInfo(m_platIndMap, m_langIndMap, m_destIndMap);

      for (int index = 0; index < m_fGroups.size(); index++)
        ((OiisFileGroup)m_fGroups.elementAt(index)).updateFileSizeInfo(fileSizeInfo);

      return fileSizeInfo;
    }
    return null;
  }
  /**
  * Given a Vector of destinations, computes the file size info for this file map.
  * @param     dests         Vector of Destinations
  * @return a OiisFileSizeInfo object.
  */
  public OiisFileSizeInfo computeFileSizeInfo(Vector dests)
  {
    if (m_iFileMapType == FILEMAP_OPT_PLATLANG_INFO)
      return computeFileSizeInfo();

    int                 fgSize = m_fGroups.size();
    OiisFileSizeInfo  fileSizeInfo = new OiisFileSizeInfo(m_platIndMap, m_langIndMap, dests);

    for (int i = 0; i < fgSize; i++)
      fileSizeInfo.addFileGroupSetsInfo((OiisFileGroup)m_fGroups.elementAt(i), dests);

    fileSizeInfo.initSizesArray();

    for (int i = 0; i < fgSize; i++)
      fileSizeInfo.addFileGroupSizeInfo((OiisFileGroup)m_fGroups.elementAt(i), dests);

    fileSizeInfo.initMappings();
    return fileSizeInfo;
  }

  /**
  * Return a list of file entries in this file map.
  */
  public Vector getFileEntriesList()
  {
    Vector  fileEntries = new Vector(10, 10);
    int   fgSize = m_fGroups.size();

    for (int i = 0; i < fgSize; i++)
      OiixVectorOps.unionInPlace(fileEntries, ((OiisFileGroup)m_fGroups.elementAt(i)).getFileEntriesList());

    return fileEntries;
  }
  /**
  * Writes out the file entries and this filemap object to the given
  * destination directory.
  * @param   destination   Destination directory
  * @return the list of written files
  * @exception  IOException  If writing fails
  */
  public Vector writeFileMap(String destination) throws IOException
  {
    int   fgSize = m_fGroups.size();
    Vector  written = new Vector();

    for (int i = 0; i < fgSize; i++) {
      Vector writtenInside = ((OiisFileGroup)m_fGroups.elementAt(i)).writeFileEntries(destination);
      int wiSize = writtenInside.size();
      for (int j = 0; j < wiSize; j++)
        written.addElement(writtenInside.elementAt(j));
    }

    String fileMapTrial = destination + File.separator + FILEMAP_FILE;
    FileOutputStream  fos = new FileOutputStream(fileMapTrial);
    FilterOutputStream  dos = new BufferedOutputStream(fos);
    ObjectOutputStream  oos = new ObjectOutputStream(dos);
    oos.writeObject(this);
    oos.close();
    dos.close();
    fos.close();
    written.addElement(fileMapTrial);

    return written;
  }
  private void writeObject(java.io.ObjectOutputStream out) throws IOException
  {
    OiisPlatIndexMapping  platMapping = m_platIndMap;
    OiisLangIndexMapping  langMapping = m_langIndMap;

    if (m_iFileMapType == FILEMAP_OPT_PLATLANG_INFO)
    {
      m_platIndMap = null;
      m_langIndMap = null;
    }
    out.defaultWriteObject();
    if (m_iFileMapType == FILEMAP_OPT_PLATLANG_INFO)
    {
      m_platIndMap = platMapping;
      m_langIndMap = langMapping;
    }
  }

  public void setClassLoader(oracle.sysman.oii.oiix.OiixJarClassLoader classloader)
  {
    m_classLoader = classloader;
  }

  public oracle.sysman.oii.oiix.OiixJarClassLoader getClassLoader()
  {
    return m_classLoader;
  }
  /**
  * Reads a serialized file map and prints its groups count and file entries.
  */
  public static void main(String[] args) throws Exception
  {
    ObjectInputStream     iis = null;
    OiisFileMap           fileMap;

    iis = new ObjectInputStream(new FileInputStream(args[0]));
    fileMap = (OiisFileMap)iis.readObject();
    iis.close();

    System.out.println("Groups:" + fileMap.m_fGroups.size());
    System.out.println(fileMap.getFileEntriesList());

    System.exit(0);
  }
}
