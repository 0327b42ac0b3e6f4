package oracle.sysman.oii.oiis;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiic.OiicSourceAccess;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Makes the installation objects of staged components.
 */
public class OiisStagedCompHelper
{
  /**
   * Makes the installation of a staged component (a patch installation for a patch): fetches its
   * component jar, and takes what the jar leaves out from the stage entry.
   *
   * @exception IOException when the component jar cannot be fetched or read
   */
  public static OiisCompInstallation createCompInstall(OiiiStageCompInvEntry entry,
                                                       OiicSourceAccess sourceAccess,
                                                       OiicSessionContext sessionContext)
    throws IOException, ClassNotFoundException, OiifbCancelException
  {
    OiisCompInstallation compInstall = (entry.getCompInstallID().getCompType() == 2)
                                       ? new OiisPatchInstallation(sessionContext)
                                       : new OiisCompInstallation(sessionContext);
    setup(compInstall, entry, sourceAccess, sessionContext);
    return compInstall;
  }

  /**
   * Makes the installation of a staged patch set.
   *
   * @exception IOException when the component jar cannot be fetched or read
   */
  public static OiisPatchSetInstallation createPatchSetInstall(OiiiStageCompInvEntry entry,
                                                               OiicSourceAccess sourceAccess)
    throws IOException, ClassNotFoundException, OiifbCancelException
  {
    OiisPatchSetInstallation psetInstall = new OiisPatchSetInstallation();
    setup(psetInstall, entry, sourceAccess, null);
    return psetInstall;
  }

  /**
   * Attaches the component jar. A jar may leave out its serialized parts: without
   * compProperties.ser the stage entry's properties are taken, without deps.ser the stage entry's
   * rules and install types, and without filemap.ser the file groups are made from the
   * component's DataFiles jars (makeFileMap). The index mappings come with the file map, and the
   * size table is computed from it when the stage entry has none.
   */
  private static void setup(OiisStagedCompRep rep, OiiiStageCompInvEntry entry,
                            OiicSourceAccess sourceAccess, OiisVariableOwner vo)
    throws IOException, ClassNotFoundException, OiifbCancelException
  {
    String jarLoc = sourceAccess.fetchCompInsJar(entry.getCompInstallID(), new Vector(), null);
    OiisCompJarLoader loader = new OiisCompJarLoader(jarLoc);
    rep.setCompJarLoader(loader);
    rep.setPre20Comp(entry.isStageVersionPreX("2.0"));
    rep.setPre22Comp(entry.isStageVersionPreX("2.2"));

    OiisCompProperties props = loader.hasEntry(OiisCompJarLoader.COMP_PROPERTIES)
                               ? loader.loadCompProperties() : entry.getCompProperties();
    if (props.getLanguages() == null)
    {
      // the languages are not serialized: the stage entry's (products.xml LANGS) stand for them
      props.setLanguages((Vector)entry.getLanguages().clone());
      props.setSupportedLangs((Vector)entry.getLanguages().clone());
    }
    OiisCompJarInfo info = loader.getCompJarInfo();
    // a component whose compJarInfo.properties names no such class has no prerequisite check
    // or product home of its own
    if (info.getPreReqClass() == null)
      props.setNoPreReqAvailable(true);
    if (info.getProdHomeClass() == null)
      props.setNoProdHomeAvailable(true);
    rep.setProperties(props);
    rep.setCompJarInfo(info);
    if (!loader.hasEntry(OiisCompJarLoader.DEPS))
    {
      OiisDeps deps = entry.getDeps();
      if (deps == null)
        deps = new OiisDeps(new Vector(), new Vector());
      rep.setDeps(new OiisDepInfo(deps));
    }
    OiisFileMap fileMap = loadFileMap(entry, loader, sourceAccess, vo);
    rep.setPlatIndexMapping(fileMap.getPlatIndexMapping());
    rep.setLangIndexMapping(fileMap.getLangIndexMapping());
    rep.setDestIndexMapping(fileMap.getDestIndexMapping());
    OiisFileSizeInfo sizeInfo = entry.getFileSizeInfoEx();
    if (sizeInfo == null)
      sizeInfo = fileMap.computeFileSizeInfo(new Vector());
    rep.setFileSizeInfo(sizeInfo);
  }

  /**
   * The file map of a staged component: its jar's filemap.ser, else the one makeFileMap makes,
   * which the jar's loader then gives.
   *
   * @param vo the owner of the DISK_LOCATION variables, or null
   */
  public static OiisFileMap loadFileMap(OiiiStageCompInvEntry entry, OiisCompJarLoader loader,
                                        OiicSourceAccess sourceAccess, OiisVariableOwner vo)
    throws IOException, ClassNotFoundException, OiifbCancelException
  {
    OiisCompJarInfo info = loader.getCompJarInfo();
    if (!loader.hasEntry(OiisFileMap.FILEMAP_FILE))
    {
      String home = (info.getProdHomeClass() == null) ? "%ORACLE_HOME%/" : "%PROD_HOME%/";
      loader.setFileMap(makeFileMap(entry, sourceAccess, home, vo));
    }
    return loader.loadFileMap(info);
  }

  /**
   * The file map of a component staged without filemap.ser: one file group per jar of its
   * DataFiles folder on a file system stage (the group is named after the jar; on a multi-disk
   * stage, the folder on the component's disk, asked for when it is not found), each entry
   * of which is a language-independent file of every platform installed at
   * &lt;home&gt;&lt;entry name&gt;.
   *
   * @param home where the files go: %ORACLE_HOME%/, or %PROD_HOME%/ for a component with a
   *             product home of its own
   * @param vo the owner of the DISK_LOCATION variables, or null
   * @exception OiifbCancelException when the component's disk cannot be had: the session ends
   */
  private static OiisFileMap makeFileMap(OiiiStageCompInvEntry entry, OiicSourceAccess sourceAccess,
                                         String home, OiisVariableOwner vo)
    throws IOException, OiifbCancelException
  {
    OiisFileMap fileMap = new OiisFileMap();
    String dataDir = OiixPathOps.concatPath(OiixPathOps.getStandardForm(entry.getLocation()),
                                            OiisCompActions.DATA_FILES);
    String diskRoot;
    try
    {
      // a disk not found is asked for, as when its files are copied (a silent run cannot ask)
      diskRoot = (vo == null) ? sourceAccess.findDisk(entry.getDiskNumber(), null)
        : OiisCompActions.getDiskRoot((OiicInstallSession)vo.getSession(), entry.getDiskNumber());
    }
    catch (IOException e)
    {
      throw new OiifbCancelException(OiixResourceBundle.getString("S_DISK_NOT_FOUND",
        new String[] { String.valueOf(entry.getDiskNumber()) }), true);
    }
    File dir = new File(OiixPathOps.getNativeForm(OiixPathOps.concatPath(diskRoot, dataDir)));
    String[] names = dir.list();
    // a stage whose folders cannot be listed (one served over http or IIOP) has no file map but
    // the one in the component's jar: without it the session ends
    if (names == null && !new File(OiixPathOps.getNativeForm(diskRoot)).isDirectory())
    {
      String jar = OiixPathOps.concatPath(OiixPathOps.getStandardForm(entry.getLocation()), "compIns.jar");
      throw new OiifbCancelException(OiixResourceBundle.getString("S_FNF_IN_JAR", new String[] {
        OiisFileMap.FILEMAP_FILE, OiixPathOps.concatPath(sourceAccess.getSourceRoot(), jar) }), true);
    }
    if (names == null)
      return fileMap;
    Arrays.sort(names);
    for (int i = 0; i < names.length; i++)
    {
      if (!names[i].endsWith(".jar"))
        continue;
      OiisFileGroup group = fileMap.addFileGroup(names[i].substring(0, names[i].length() - 4));
      BitSet plats = group.genPlatAllBitSet();
      BitSet langs = new BitSet();
      JarFile jar =
        new JarFile(sourceAccess.fetchDiskFile(diskRoot,
                                               OiixPathOps.concatPath(dataDir, names[i])));
      try
      {
        for (Enumeration e = jar.entries(); e.hasMoreElements();)
        {
          JarEntry je = (JarEntry)e.nextElement();
          if (je.isDirectory() || je.getName().startsWith("META-INF/"))
            continue;
          group.addEntry(new OiisFileEntry(je.getName(), home + je.getName(), "",
                                           je.getSize(), false, false, false),
                         langs, group.indexOfLangBitSet(langs),
                         plats, group.indexOfPlatBitSet(plats));
        }
      }
      finally
      {
        jar.close();
      }
    }
    return fileMap;
  }
}
