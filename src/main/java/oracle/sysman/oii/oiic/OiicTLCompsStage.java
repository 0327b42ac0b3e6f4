package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarFile;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbProgressControl;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisCompActions;
import oracle.sysman.oii.oiis.OiisCompStaging;
import oracle.sysman.oii.oiis.OiisFileEntry;
import oracle.sysman.oii.oiis.OiisFileGroup;
import oracle.sysman.oii.oiis.OiisFileMap;
import oracle.sysman.oii.oiis.OiisStagedCompHelper;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Carries out a staging plan: every staged entry of the planned components (for the chosen
 * platforms) is copied from the source stage into the target stage area, with the libraries it
 * uses, and entered into the target's stage inventory, which is then saved. Progress goes to the
 * staging progress listener, or to the wizard dialog; the progress control can suspend or cancel
 * between components.
 */
public class OiicTLCompsStage implements OiifbCondWizOperation
{
  private OiicStageSession m_session;
  private int m_nextInd;
  private OiicStagingProgressListener m_stgListener;
  private OiifbProgressControl m_progCtrl;
  private Vector m_toStage;

  /**
   * @param session the stage session
   * @param nextInd index of the chain element that follows
   */
  public OiicTLCompsStage(OiicStageSession session, int nextInd)
  {
    m_session = session;
    m_nextInd = nextInd;
  }

  public void setStagingProgressListener(OiicStagingProgressListener listener)
  {
    m_stgListener = listener;
  }

  public void setProgressControl(OiifbProgressControl progCtrl)
  {
    m_progCtrl = progCtrl;
  }

  /**
   * Collects the staged entries of the planned components that are for one of the chosen
   * platforms (SELECTED_PLATFORMS; all entries when none is chosen).
   */
  public void initialize()
  {
    m_toStage = new Vector();
    OiiiCompInstallID[] comps = m_session.getSessionPlan().getSelectedComps();
    if (comps == null)
      return;
    Object names = m_session.getSessionContext()
                            .getVariable(OiicSessionContext.SELECTED_PLATFORMS).getValue();
    Vector plats = (names instanceof String[])
                   ? OiixPlatform.commonNamesToPlatIDs((String[]) names) : new Vector();
    for (int i = 0; i < comps.length; i++)
    {
      Vector stages = m_session.getCompStages(comps[i]);
      if (stages == null)
        continue;
      for (int j = 0; j < stages.size(); j++)
      {
        OiisCompStaging staging = (OiisCompStaging) stages.elementAt(j);
        if (plats.isEmpty() || isForPlatforms(staging.getStageCompInvEntry(), plats))
          m_toStage.addElement(staging);
      }
    }
  }

  /**
   * @return whether a staged entry is for one of the platforms, itself or through its group
   */
  private static boolean isForPlatforms(OiiiStageCompInvEntry entry, Vector plats)
  {
    Vector entryPlats = entry.getPlatforms();
    for (int i = 0; i < plats.size(); i++)
    {
      int plat = ((Integer) plats.elementAt(i)).intValue();
      if (OiixPlatform.platInVector(entryPlats, plat)
          || OiixPlatform.platInVector(entryPlats, OiixPlatform.getPlatGroup(plat)))
        return true;
    }
    return false;
  }

  /**
   * Copies the libraries a staged component uses from the source stage into the target stage,
   * unless the target has them already.
   */
  private static void copyLibraries(OiiiStageCompInvEntry entry, OiicSourceAccess source,
                                    OiiiStageAreaControl target)
    throws IOException, OiifbCancelException
  {
    Vector[] libDeps = entry.getLibDeps();
    OiiiVersion instVer = OiicInstVersion.getInstallerVersion();
    for (int type = 0; type < libDeps.length; type++)
    {
      for (int i = 0; i < libDeps[type].size(); i++)
      {
        OiiiLibraryID libID = (OiiiLibraryID) libDeps[type].elementAt(i);
        OiiiLibInvEntry lib = source.getStageInventory().getCompatLibEntry(libID, type, instVer);
        if (lib == null
            || target.getStageInventory().getCompatLibEntry(libID, type, instVer) != null)
          continue;
        source.fetchLibJar(libID, target.genFileSysLoc(lib.getLocation()), type);
        target.getStageInventory().addLibInvEntry(
          new OiiiLibInvEntry(lib.getLibraryID(), lib.getLocation()), type);
      }
    }
  }

  /**
   * Copies a component from a source whose folders cannot be listed (one served over http): its
   * compIns.jar, and the group jars of its DataFiles the file map in that jar lists.
   *
   * @param diskRoot the root of the component's disk
   */
  private static void fetchComp(OiisCompStaging staging, OiicSourceAccess source, String diskRoot,
                                String dest)
    throws IOException, ClassNotFoundException, OiifbCancelException
  {
    OiiiStageCompInvEntry entry = staging.getStageCompInvEntry();
    source.fetchCompInsJar(entry.getCompInstallID(), null, dest);
    OiisFileMap fileMap = OiisStagedCompHelper.loadFileMap(entry, staging.getCompJarLoader(), source, null);
    String dataDir = OiixPathOps.concatPath(OiixPathOps.getStandardForm(entry.getLocation()),
                                            OiisCompActions.DATA_FILES);
    for (Enumeration e = fileMap.getFileGroupNames(); e.hasMoreElements();)
    {
      String jar = fileMap.getFileGroup((String) e.nextElement()).getJarName();
      OiixFileOps.copyFile(source.fetchDiskFile(diskRoot, OiixPathOps.concatPath(dataDir, jar)),
                           new File(new File(dest, OiisCompActions.DATA_FILES), jar).getPath(), true, true);
    }
  }

  /**
   * Writes the file map of a component copied without one, so that the copy installs also from
   * where its folders cannot be listed (served over http): the map the installer makes from the
   * copy's DataFiles jars, written with OiisFileMap.writeFileMap (the group jars anew from their
   * files, unpacked in a scratch folder, and filemap.ser beside them) and put into the copy's
   * compIns.jar, where the installer reads it.
   */
  private static void writeFileMap(OiisCompStaging staging, OiiiStageAreaControl target, String dest)
    throws IOException, ClassNotFoundException, OiifbCancelException
  {
    OiicSourceAccess copy = new OiicSourceAccess(target.getProductsJarLoc());
    OiisFileMap fileMap;
    try
    {
      fileMap = OiisStagedCompHelper.loadFileMap(staging.getStageCompInvEntry(),
                                                 staging.getCompJarLoader(), copy, null);
    }
    finally
    {
      copy.dispose();
    }
    File dataDir = new File(dest, OiisCompActions.DATA_FILES);
    File scratch = Files.createTempDirectory("stage").toFile();
    try
    {
      for (Enumeration e = fileMap.getFileGroupNames(); e.hasMoreElements();)
      {
        OiisFileGroup group = fileMap.getFileGroup((String) e.nextElement());
        Vector files = group.getFileEntriesList();
        JarFile jar = new JarFile(new File(dataDir, group.getJarName()));
        try
        {
          for (int i = 0; i < files.size(); i++)
          {
            OiisFileEntry file = (OiisFileEntry) files.elementAt(i);
            String name = OiisFileGroup.getJarEntryName(file.getSource());
            File unpacked = new File(new File(scratch, group.getName()), name);
            unpacked.getParentFile().mkdirs();
            InputStream in = jar.getInputStream(jar.getEntry(name));
            try
            {
              Files.copy(in, unpacked.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            finally
            {
              in.close();
            }
            file.setSource(unpacked.getPath());
          }
        }
        finally
        {
          jar.close();
        }
      }
      fileMap.writeFileMap(dataDir.getPath());
    }
    finally
    {
      OiixFileOps.recdelete(scratch);
    }
    FileSystem compJar = FileSystems.newFileSystem(new File(dest, "compIns.jar").toPath(), (ClassLoader) null);
    try
    {
      Files.copy(new File(dataDir, OiisFileMap.FILEMAP_FILE).toPath(),
                 compJar.getPath(OiisFileMap.FILEMAP_FILE), StandardCopyOption.REPLACE_EXISTING);
    }
    finally
    {
      compJar.close();
    }
  }

  /**
   * @return 1 when going back, 0 once everything is staged
   */
  public int doOperation(boolean back) throws OiifbEndIterateException
  {
    if (back)
      return 1;
    OiixProgressListener progress =
      (m_stgListener != null) ? (OiixProgressListener) m_stgListener : m_session.getProgressListener();
    OiiiStageAreaControl target = m_session.getStageAreaControl();
    OiicSourceAccess source = m_session.getSourceAccess();

    progress.setTotalBytes(m_toStage.size());
    try
    {
      for (int i = 0; i < m_toStage.size(); i++)
      {
        if (m_progCtrl != null && !m_progCtrl.canContinue()
            && Boolean.TRUE.equals(m_progCtrl.getCancelCondition()))
          throw new OiifbCancelException(OiixResourceBundle.getString("S_USER_CANCEL"), true);

        OiisCompStaging staging = (OiisCompStaging) m_toStage.elementAt(i);
        OiiiStageCompInvEntry entry = staging.getStageCompInvEntry();
        if (m_stgListener != null)
          m_stgListener.onCurrentComponent(entry.getFullDisplayName());
        progress.setStatus(entry.getFullDisplayName());
        if (target.getStageInventory().getMatchCompInvEntry(entry) == null)
        {
          String dest = target.genFileSysLoc(entry.getLocation());
          String diskRoot = source.findDisk(entry.getDiskNumber(), m_session.getSessionContext());
          if (!new File(OiixPathOps.getNativeForm(source.getSourceRoot())).isDirectory())
            fetchComp(staging, source, diskRoot, dest);
          else
          {
            source.copyDir(entry.getLocation(), dest);
            // the files of a component on another disk of the source join it in the one target
            if (!diskRoot.equals(source.getSourceRoot()))
              source.copyDir(diskRoot, entry.getLocation(), dest);
            if (!staging.getCompJarLoader().hasEntry(OiisFileMap.FILEMAP_FILE))
              writeFileMap(staging, target, dest);
          }
          copyLibraries(entry, source, target);
          target.getStageInventory().addStageCompInvEntry(entry);
          OiiolTextLogger.appendText(entry.getFullDisplayName());
        }
        progress.addBytes(1);
      }
      target.saveStageInventory();
    }
    catch (OiifbCancelException e)
    {
      progress.onDoneProgress();
      throw new OiifbEndIterateException(e);
    }
    catch (Exception e)
    {
      progress.onDoneProgress();
      throw new OiifbEndIterateException(e.getMessage());
    }
    progress.onDoneProgress();
    return 0;
  }

  public int getNext()
  {
    return m_nextInd;
  }

  public String getName()
  {
    return getClass().getName();
  }

  public void dispose()
  {
    m_toStage = null;
  }
}
