package oracle.sysman.oii.oiis;

import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiic.OiicSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;

/**
 * Makes the installation objects of staged components.
 */
public class OiisStagedCompHelper
{
  /**
   * Makes the installation of a staged component (a patch installation for a patch): fetches its
   * component jar, and takes its properties and size table from the stage entry.
   *
   * @exception IOException when the component jar cannot be fetched or read
   */
  public static OiisCompInstallation createCompInstall(OiiiStageCompInvEntry entry,
                                                       OiicSourceAccess sourceAccess,
                                                       OiicSessionContext sessionContext)
    throws IOException, ClassNotFoundException
  {
    OiisCompInstallation compInstall = (entry.getCompInstallID().getCompType() == 2)
                                       ? new OiisPatchInstallation(sessionContext)
                                       : new OiisCompInstallation(sessionContext);
    setup(compInstall, entry, sourceAccess);
    return compInstall;
  }

  /**
   * Makes the installation of a staged patch set.
   *
   * @exception IOException when the component jar cannot be fetched or read
   */
  public static OiisPatchSetInstallation createPatchSetInstall(OiiiStageCompInvEntry entry,
                                                               OiicSourceAccess sourceAccess)
    throws IOException, ClassNotFoundException
  {
    OiisPatchSetInstallation psetInstall = new OiisPatchSetInstallation();
    setup(psetInstall, entry, sourceAccess);
    return psetInstall;
  }

  /**
   * Attaches the component jar; the index mappings come with the component's file map, and the
   * size table is computed from it when the stage entry has none.
   */
  private static void setup(OiisStagedCompRep rep, OiiiStageCompInvEntry entry,
                            OiicSourceAccess sourceAccess)
    throws IOException, ClassNotFoundException
  {
    String jarLoc = sourceAccess.fetchCompInsJar(entry.getCompInstallID(), new Vector(), null);
    OiisCompJarLoader loader = new OiisCompJarLoader(jarLoc);
    rep.setCompJarLoader(loader);
    rep.setPre20Comp(entry.isStageVersionPreX("2.0"));
    rep.setPre22Comp(entry.isStageVersionPreX("2.2"));

    OiisCompProperties props = entry.getCompProperties();
    if (props == null)
      props = loader.loadCompProperties();
    rep.setProperties(props);
    rep.setCompJarInfo(loader.getCompJarInfo());

    OiisFileMap fileMap = loader.loadFileMap(loader.getCompJarInfo());
    rep.setPlatIndexMapping(fileMap.getPlatIndexMapping());
    rep.setLangIndexMapping(fileMap.getLangIndexMapping());
    rep.setDestIndexMapping(fileMap.getDestIndexMapping());
    OiisFileSizeInfo sizeInfo = entry.getFileSizeInfoEx();
    if (sizeInfo == null)
      sizeInfo = fileMap.computeFileSizeInfo(new Vector());
    rep.setFileSizeInfo(sizeInfo);
  }
}
