package oracle.sysman.oii.oiii;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * The component directories of the XML inventory of a home
 * (Components21, Patches21 and PatchSets21, one directory per name and
 * version), matched against the components the inventory lists.
 */
class OiiiTargetAreaMap
{
  private static final String[] TYPE_DIRS =
  {
    OiiiInstallAreaControl.XML_COMPONENTS_DIR,
    OiiiInstallAreaControl.XML_PATCHES_DIR,
    OiiiInstallAreaControl.XML_PATCHSETS_DIR
  };

  /**
   * Deletes the component directories of a home that belong to no component
   * of the home's inventory, and the name directories left empty.
   *
   * @param ohIndex index of the home
   */
  public void removeExtraCompDirsForHome(int ohIndex)
  {
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    String invLoc = iac.getInventoryLocForHome(ohIndex);
    Vector comps = iac.getInstallInventory().getAllCompsVect(ohIndex);

    Hashtable used = new Hashtable();
    for (int i = 0; i < comps.size(); i++)
    {
      OiiiInstallCompInvEntry entry = (OiiiInstallCompInvEntry)comps.elementAt(i);
      used.put(normalize(entry.getLocationInXMLInventory()), entry);
    }

    for (int t = 0; t < TYPE_DIRS.length; t++)
    {
      File typeDir = new File(OiixPathOps.getNativeForm(OiixPathOps.concatPath(invLoc, TYPE_DIRS[t])));
      File[] names = typeDir.listFiles();
      for (int n = 0; (names != null) && (n < names.length); n++)
      {
        if (!names[n].isDirectory())
          continue;
        File[] versions = names[n].listFiles();
        for (int v = 0; (versions != null) && (v < versions.length); v++)
        {
          String rel = TYPE_DIRS[t] + "/" + names[n].getName() + "/" + versions[v].getName();
          if (versions[v].isDirectory() && !used.containsKey(normalize(rel)))
            OiixFileOps.recdelete(versions[v]);
        }
        String[] left = names[n].list();
        if ((left != null) && (left.length == 0))
          names[n].delete();
      }
    }
  }

  private static String normalize(String relLoc)
  {
    String loc = OiixPathOps.getStandardForm(relLoc);
    while (loc.endsWith("/"))
      loc = loc.substring(0, loc.length() - 1);
    return loc;
  }
}
