package oracle.sysman.oii.oiis;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiFileMapFileEntry;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * Action "registerFiles" of the installer's own file library (OiicInstallSession.getFileLibraryID,
 * "fileActions"): records the files a component copied into a home in the file map of that home,
 * the component being one of the owners of each file. The install log keeps the files, so a
 * deinstall of the component runs deinstallAction, which takes the component off the owners and
 * deletes the files nobody owns any more, with the directories they leave empty.
 * <p>
 * Inputs: <code>home</code> (String, the home whose file map holds the files), the implicit
 * <code>files</code> (Vector of the paths) and the implicit <code>compIdOhPair</code>
 * (OiiiCompIdOhPair, the component).
 */
public class OiisFileActions implements OiilAction
{
  public static final String REGISTER_FILES = "registerFiles";
  /** Name of the jar of the library in the inventory. */
  private static final String LIBRARY_JAR = "fileActions.jar";

  public Vector doAction(Vector inputs) throws OiilActionException
  {
    String home = (String)OiilActionInputElement.getNamedParam(inputs, "home");
    Vector files = (Vector)OiilActionInputElement.getNamedParam(inputs, "files");
    OiiiCompIdOhPair comp = (OiiiCompIdOhPair)OiilActionInputElement.getNamedParam(inputs, "compIdOhPair");
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    Vector logObjects = new Vector();
    for (int i = 0; i < files.size(); i++)
    {
      iac.registerFile(home, (String)files.elementAt(i), comp.getCompID());
      logObjects.addElement(files.elementAt(i));
    }
    return logObjects;
  }

  /**
   * Takes the component off the owners of its files; a file no component or oneoff owns then is
   * deleted, and so are the directories this leaves empty, up to the home.
   */
  public void deinstallAction(Vector inputs, Vector logObjects)
  {
    String home = (String)OiilActionInputElement.getNamedParam(inputs, "home");
    OiiiCompIdOhPair comp = (OiiiCompIdOhPair)OiilActionInputElement.getNamedParam(inputs, "compIdOhPair");
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    File homeDir = new File(OiixPathOps.getNativeForm(home)).getAbsoluteFile();
    for (int i = 0; i < logObjects.size(); i++)
    {
      String file = (String)logObjects.elementAt(i);
      iac.deregisterFile(home, file, comp.getCompID());
      OiiiFileMapFileEntry entry = iac.getFileMapFileEntry(home, file);
      if (entry != null && entry.hasReferencers())
        continue;
      File f = new File(OiixPathOps.getNativeForm(file)).getAbsoluteFile();
      if (!f.delete())
        continue;
      // the directories left empty go, but never the home or a directory holding it
      for (File dir = f.getParentFile(); dir != null; dir = dir.getParentFile())
      {
        if (homeDir.equals(dir) || homeDir.getPath().startsWith(dir.getPath() + File.separator)
            || !dir.delete())
          break;
      }
    }
  }

  public String getDescription(Vector inputs)
  {
    Vector files = (Vector)OiilActionInputElement.getNamedParam(inputs, "files");
    return "registerFiles " + OiilActionInputElement.getNamedParam(inputs, "home")
           + ((files == null) ? "" : " " + files);
  }

  /**
   * Puts the library into the inventory of a home, unless the home has it already, so that the
   * install and later the deinstall find it: its jar (a library.map naming this class, which the
   * library's class loader takes from the installer) goes where the inventory keeps action
   * libraries.
   */
  public static void addToInventory(OiiiInstallAreaControl iac, int homeIndex) throws IOException
  {
    OiiiInstallInventory inv = iac.getInstallInventory();
    OiiiLibraryID libID = OiicInstallSession.getFileLibraryID();
    if (inv.getCompatLibInvEntry(libID, 0, homeIndex) != null)
      return;
    String relLoc = OiixPathOps.concatPath(iac.getXMLLibRelativeLoc(libID, 0, homeIndex), LIBRARY_JAR);
    File jar = new File(OiixPathOps.getNativeForm(
                 OiixPathOps.concatPath(iac.getInventoryLocForHome(homeIndex), relLoc)));
    jar.getParentFile().mkdirs();
    OiilActionTable table = new OiilActionTable(libID);
    OiilActionInfo info = table.createNewActionInfo(REGISTER_FILES);
    table.setPlatSpecificActionName(info, OiisFileActions.class.getName());
    table.addActionInfoToTable(info);
    JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
    try
    {
      out.putNextEntry(new JarEntry("library.map"));
      ObjectOutputStream oos = new ObjectOutputStream(out);
      oos.writeObject(table);
      oos.flush();
      out.closeEntry();
      out.putNextEntry(new JarEntry("libRes.properties"));
      out.closeEntry();
    }
    finally
    {
      out.close();
    }
    inv.addLibInvEntry(new OiiiLibInvEntry(libID, relLoc), 0, homeIndex);
  }
}
