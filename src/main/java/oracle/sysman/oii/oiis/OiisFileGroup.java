package oracle.sysman.oii.oiis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbProgressControl;
import oracle.sysman.oii.oiip.oiipg.OiipgBootstrap;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * A named group of the files of a component. Each file entry points at one platform set and one
 * language set of its group: bit sets over the platform and language index mappings of the file
 * map. An empty language set marks a language-independent file.
 * <p>
 * Staged, the group's files are kept in the jar <code>&lt;name&gt;.jar</code>, under their source
 * locations (see writeFileEntries and copyFileEntries).
 */
public class OiisFileGroup implements Serializable
{
  static final long serialVersionUID = 6194385176412008573L;

  private String m_name;
  /** OiisFileEntry objects */
  private Vector m_entries = new Vector();
  /** BitSets over the platform indexes */
  private Vector m_platSets = new Vector();
  /** BitSets over the language indexes */
  private Vector m_langSets = new Vector();

  private transient OiisFileMap m_fileMapRef;
  /** platform index (Integer) -> BitSet of the platform set positions holding it */
  private transient Hashtable m_platToSets;
  /** language index (Integer) -> BitSet of the language set positions holding it */
  private transient Hashtable m_langToSets;

  public OiisFileGroup(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * Sets the file map the group belongs to, and makes the entries point back at the group.
   */
  public void setFileMapRef(OiisFileMap fileMap)
  {
    m_fileMapRef = fileMap;
    for (int i = 0; i < m_entries.size(); i++)
      ((OiisFileEntry)m_entries.elementAt(i)).setGroupRef(this);
  }

  private OiisPlatIndexMapping getPlatMapping()
  {
    return m_fileMapRef.getPlatIndexMapping();
  }

  private OiisLangIndexMapping getLangMapping()
  {
    return m_fileMapRef.getLangIndexMapping();
  }

  /**
   * Adds a file. A set index of -1 means the set is not in the group yet and is added.
   */
  public void addEntry(OiisFileEntry entry, BitSet langBits, int langIdx, BitSet platBits, int platIdx)
  {
    if (langIdx == -1)
    {
      m_langSets.addElement(langBits.clone());
      langIdx = m_langSets.size() - 1;
    }
    if (platIdx == -1)
    {
      m_platSets.addElement(platBits.clone());
      platIdx = m_platSets.size() - 1;
    }
    entry.setLangBitSetRefPos(langIdx);
    entry.setPlatBitSetRefPos(platIdx);
    entry.setGroupRef(this);
    m_entries.addElement(entry);
    m_platToSets = null;
    m_langToSets = null;
  }

  /**
   * The set of the given languages (Locales), mapping languages not seen before.
   */
  public BitSet genLangsBitSet(Vector langs)
  {
    BitSet bits = new BitSet();
    for (int i = 0; i < langs.size(); i++)
      bits.set(getLangMapping().addLanguage((Locale)langs.elementAt(i)));
    return bits;
  }

  /**
   * The set of all platforms of the platform mapping.
   */
  public BitSet genPlatAllBitSet()
  {
    BitSet bits = new BitSet();
    int n = getPlatMapping().size();
    for (int i = 0; i < n; i++)
      bits.set(i);
    return bits;
  }

  public int indexOfLangBitSet(BitSet bits)
  {
    return m_langSets.indexOf(bits);
  }

  public int indexOfPlatBitSet(BitSet bits)
  {
    return m_platSets.indexOf(bits);
  }

  BitSet getPlatSet(int pos)
  {
    return (pos >= 0 && pos < m_platSets.size()) ? (BitSet)m_platSets.elementAt(pos) : new BitSet();
  }

  BitSet getLangSet(int pos)
  {
    return (pos >= 0 && pos < m_langSets.size()) ? (BitSet)m_langSets.elementAt(pos) : new BitSet();
  }

  /**
   * The platform IDs of a platform set.
   */
  public int[] getPlatformsForPlatSet(int pos)
  {
    BitSet bits = getPlatSet(pos);
    int[] plats = new int[bits.cardinality()];
    int n = 0;
    for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1))
      plats[n++] = getPlatMapping().getPlatform(i);
    return plats;
  }

  /**
   * The languages of a language set; empty for language-independent files.
   */
  public Locale[] getLanguagesForLangSet(int pos)
  {
    BitSet bits = getLangSet(pos);
    Locale[] langs = new Locale[bits.cardinality()];
    int n = 0;
    for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1))
      langs[n++] = getLangMapping().getLanguage(i);
    return langs;
  }

  /**
   * Computes, per platform index, which platform sets hold it.
   */
  public void computePlatToSetsMapping()
  {
    m_platToSets = invert(m_platSets);
  }

  /**
   * Computes, per language index, which language sets hold it.
   */
  public void computeLangToSetsMapping()
  {
    m_langToSets = invert(m_langSets);
  }

  private static Hashtable invert(Vector sets)
  {
    Hashtable table = new Hashtable();
    for (int pos = 0; pos < sets.size(); pos++)
    {
      BitSet bits = (BitSet)sets.elementAt(pos);
      for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1))
      {
        Integer key = new Integer(i);
        BitSet holders = (BitSet)table.get(key);
        if (holders == null)
        {
          holders = new BitSet();
          table.put(key, holders);
        }
        holders.set(pos);
      }
    }
    return table;
  }

  /** Positions of the platform sets holding one of the given platform indexes. */
  private BitSet platSetsFor(BitSet platIndexes)
  {
    if (m_platToSets == null)
      computePlatToSetsMapping();
    return setsFor(m_platToSets, platIndexes);
  }

  /** Positions of the language sets holding one of the given language indexes. */
  private BitSet langSetsFor(BitSet langIndexes)
  {
    if (m_langToSets == null)
      computeLangToSetsMapping();
    return setsFor(m_langToSets, langIndexes);
  }

  private static BitSet setsFor(Hashtable table, BitSet indexes)
  {
    BitSet result = new BitSet();
    for (int i = indexes.nextSetBit(0); i >= 0; i = indexes.nextSetBit(i + 1))
    {
      BitSet holders = (BitSet)table.get(new Integer(i));
      if (holders != null)
        result.or(holders);
    }
    return result;
  }

  /**
   * Tells, per entry, whether it is one of the given platforms and languages; language-independent
   * entries count when bIndependent is set.
   */
  private boolean isSelected(OiisFileEntry entry, BitSet platSets, BitSet langSets, boolean bIndependent)
  {
    if (!platSets.get(entry.getPlatBitSetRefPos()))
      return false;
    if (getLangSet(entry.getLangBitSetRefPos()).isEmpty())
      return bIndependent;
    return langSets.get(entry.getLangBitSetRefPos());
  }

  private long sumSizes(BitSet platIndexes, BitSet langIndexes, boolean bIndependent)
  {
    BitSet platSets = platSetsFor(platIndexes);
    BitSet langSets = langSetsFor(langIndexes);
    long size = 0;
    for (int i = 0; i < m_entries.size(); i++)
    {
      OiisFileEntry entry = (OiisFileEntry)m_entries.elementAt(i);
      if (isSelected(entry, platSets, langSets, bIndependent))
        size += entry.getSizeEx();
    }
    return size;
  }

  private BitSet currentPlatIndex()
  {
    BitSet bits = new BitSet();
    int idx = getPlatMapping().getIndex(OiixPlatform.getCurrentPlatform());
    if (idx != -1)
      bits.set(idx);
    return bits;
  }

  private BitSet langIndexes(Vector langs)
  {
    BitSet bits = new BitSet();
    for (int i = 0; i < langs.size(); i++)
    {
      Object lang = langs.elementAt(i);
      int idx = (lang instanceof Locale) ? getLangMapping().getIndex((Locale)lang)
              : (lang instanceof Integer) ? ((Integer)lang).intValue() : -1;
      if (idx != -1)
        bits.set(idx);
    }
    return bits;
  }

  /**
   * Bytes of the files of the current platform in the given languages (Locales); a null element
   * stands for the language-independent files.
   */
  public long getSize(Vector langs)
  {
    return sumSizes(currentPlatIndex(), langIndexes(langs), langs.contains(null));
  }

  /**
   * Bytes of the files of the given platforms (Integer IDs) in the given languages (Integer
   * language indexes); a null element stands for the language-independent files.
   */
  public long getSize(Vector plats, Vector langs)
  {
    BitSet platIndexes = new BitSet();
    for (int i = 0; i < plats.size(); i++)
    {
      int idx = getPlatMapping().getIndex(((Integer)plats.elementAt(i)).intValue());
      if (idx != -1)
        platIndexes.set(idx);
    }
    return sumSizes(platIndexes, langIndexes(langs), langs.contains(null));
  }

  /**
   * Adds the sizes of the group's files to a size table.
   */
  public void updateFileSizeInfo(OiisFileSizeInfo fileSizeInfo)
  {
    fileSizeInfo.addFileGroupSetsInfo(this, null);
    for (int i = 0; i < m_entries.size(); i++)
      ((OiisFileEntry)m_entries.elementAt(i)).updateFileSizeInfo(fileSizeInfo);
  }

  public Vector getFileEntriesList()
  {
    return (Vector)m_entries.clone();
  }

  /**
   * Name of the jar entry a source location is stored under: its standard form without a drive or
   * leading '/'.
   */
  public static String getJarEntryName(String source)
  {
    String name = OiixPathOps.getStandardForm(source);
    if (name.length() > 1 && name.charAt(1) == ':')
      name = name.substring(2);
    while (name.startsWith("/"))
      name = name.substring(1);
    return name;
  }

  /**
   * Name of the jar holding the group's files.
   */
  public String getJarName()
  {
    return m_name + ".jar";
  }

  /**
   * Stages the group: writes the files named by the entries' source locations into
   * <code>destination/&lt;name&gt;.jar</code>. Compressed entries are deflated, the others stored.
   *
   * @return the written files (the group jar)
   */
  public Vector writeFileEntries(String destination) throws IOException
  {
    Vector written = new Vector();
    new File(destination).mkdirs();
    File jarFile = new File(destination, getJarName());
    JarOutputStream jos = new JarOutputStream(new FileOutputStream(jarFile));
    Vector names = new Vector();
    try
    {
      for (int i = 0; i < m_entries.size(); i++)
      {
        OiisFileEntry entry = (OiisFileEntry)m_entries.elementAt(i);
        String name = getJarEntryName(entry.getSource());
        if (names.contains(name))
          continue;
        names.addElement(name);
        File src = new File(OiixPathOps.getNativeForm(entry.getSource()));
        ZipEntry ze = new ZipEntry(name);
        if (!entry.isCompressed())
        {
          ze.setMethod(ZipEntry.STORED);
          ze.setSize(src.length());
          ze.setCrc(crcOf(src));
        }
        jos.putNextEntry(ze);
        InputStream in = new FileInputStream(src);
        try
        {
          copy(in, jos);
        }
        finally
        {
          in.close();
        }
        jos.closeEntry();
      }
    }
    finally
    {
      jos.close();
    }
    written.addElement(jarFile.getPath());
    return written;
  }

  private static long crcOf(File f) throws IOException
  {
    CRC32 crc = new CRC32();
    InputStream in = new FileInputStream(f);
    try
    {
      byte[] buf = new byte[8192];
      int n;
      while ((n = in.read(buf)) > 0)
        crc.update(buf, 0, n);
    }
    finally
    {
      in.close();
    }
    return crc.getValue();
  }

  private static void copy(InputStream in, OutputStream out) throws IOException
  {
    byte[] buf = new byte[8192];
    int n;
    while ((n = in.read(buf)) > 0)
      out.write(buf, 0, n);
  }

  /**
   * Installs the group: copies, from the group jar, each file of the current platform whose
   * language is selected (or that is language-independent) to its destination, with the %VAR%
   * references of the destination (and, for instantiatable files, of the content) replaced from
   * the owner. Appended files are added to the end of the destination; permissions given as octal
   * digits are set on Unix.
   *
   * @param groupJar the local copy of the group jar
   * @param owner    the variable owner (component context) destinations are instantiated against
   * @param langs    the selected languages (Locales)
   * @param listener receives the bytes copied; may be null
   * @return the destination paths written
   * @exception OiifbCancelException when a destination volume is full
   */
  public Vector copyFileEntries(String groupJar, OiisVariableOwner owner, Vector langs,
                                OiixProgressListener listener)
    throws IOException, OiifbCancelException
  {
    return copyFileEntries(groupJar, owner, langs, listener, null);
  }

  /**
   * Installs the group as copyFileEntries(String, OiisVariableOwner, Vector,
   * OiixProgressListener) does, asking the install's progress control before each file.
   *
   * @param control the progress control of the install (the user stopping it); may be null
   * @exception OiifbCancelException when a destination volume is full, or when the user stopped
   *            the install (of the whole session, or of this component only)
   */
  public Vector copyFileEntries(String groupJar, OiisVariableOwner owner, Vector langs,
                                OiixProgressListener listener, OiifbProgressControl control)
    throws IOException, OiifbCancelException
  {
    Vector written = new Vector();
    BitSet platSets = platSetsFor(currentPlatIndex());
    BitSet langSets = langSetsFor(langIndexes(langs));
    boolean bUnix = OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()) == OiixPlatform.UNIX_GROUP;
    JarFile jar = new JarFile(groupJar);
    try
    {
      for (int i = 0; i < m_entries.size(); i++)
      {
        OiisFileEntry entry = (OiisFileEntry)m_entries.elementAt(i);
        if (!isSelected(entry, platSets, langSets, true))
          continue;
        if (control != null && !control.canContinue())
          throw new OiifbCancelException(OiixResourceBundle.getString("S_USER_CANCEL_INS"),
                                         control.getCancelCondition().booleanValue());
        ZipEntry ze = jar.getEntry(getJarEntryName(entry.getSource()));
        if (ze == null)
          throw new IOException(groupJar + ": " + entry.getSource());
        String dest = OiixPathOps.getNativeForm(
                        OiisIdentifierOps.instantiateString(entry.getDestination(), owner));
        OiixFileOps.validateDiskSpace(entry.getSizeEx(), dest);
        File destFile = new File(dest);
        if (destFile.getParentFile() != null)
          destFile.getParentFile().mkdirs();

        InputStream in = jar.getInputStream(ze);
        try
        {
          if (entry.isInstantiatable())
            writeInstantiated(in, destFile, entry.isAppended(), owner);
          else
          {
            OutputStream out = new FileOutputStream(destFile, entry.isAppended());
            try
            {
              copy(in, out);
            }
            finally
            {
              out.close();
            }
          }
        }
        finally
        {
          in.close();
        }
        if (bUnix && isOctal(entry.getPermissions()))
          OiipgBootstrap.setUnixPermissions(dest, Integer.parseInt(entry.getPermissions().trim(), 8));
        if (listener != null)
          listener.addBytes((int)entry.getSizeEx());
        written.addElement(dest);
      }
    }
    finally
    {
      jar.close();
    }
    return written;
  }

  private static void writeInstantiated(InputStream in, File dest, boolean bAppend,
                                        OiisVariableOwner owner) throws IOException
  {
    BufferedReader br = new BufferedReader(new InputStreamReader(in));
    FileWriter fw = new FileWriter(dest, bAppend);
    try
    {
      String line;
      while ((line = br.readLine()) != null)
      {
        fw.write(OiisIdentifierOps.instantiateString(line, owner));
        fw.write(System.getProperty("line.separator"));
      }
    }
    finally
    {
      fw.close();
    }
  }

  private static boolean isOctal(String perms)
  {
    if (perms == null || perms.trim().length() == 0 || perms.trim().length() > 4)
      return false;
    String p = perms.trim();
    for (int i = 0; i < p.length(); i++)
      if (p.charAt(i) < '0' || p.charAt(i) > '7')
        return false;
    return true;
  }

  public String toString()
  {
    return "{" + m_name + ": " + m_entries + "}";
  }
}
