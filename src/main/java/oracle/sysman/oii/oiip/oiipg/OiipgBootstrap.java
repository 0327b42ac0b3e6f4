package oracle.sysman.oii.oiip.oiipg;

import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.text.MessageFormat;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.osd.win32.OiipwWin32NativeCalls;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Sets up the pointer to the central inventory. On Unix the pointer file (oraInst.loc) names the
 * inventory and its group; when this user cannot write it, a script to be run as root is written
 * (S_UNIX_ROOT_SCRIPT_NAME) and the user is asked to run it. On Windows the registry holds the
 * location.
 */
public class OiipgBootstrap
{
  /** Script that creates the pointer file and the inventory with root privileges. */
  public static final String S_UNIX_ROOT_SCRIPT_NAME =
    new File(System.getProperty("oracle.installer.scratchPath", System.getProperty("java.io.tmpdir")),
             "orainstRoot.sh").getPath();

  /** Default inventory directory name, under the user's home. */
  private static final String DEF_INV_DIR = "oraInventory";

  private static boolean isUnix()
  {
    return OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()) == OiixPlatform.UNIX_GROUP;
  }

  /**
   * True when a path can be written: an existing path must be writable, a missing one must be
   * creatable in its nearest existing directory.
   */
  public static boolean hasWritePermissions(String path)
  {
    File f = new File(path).getAbsoluteFile();
    if (f.exists())
      return f.canWrite();
    File parent = f.getParentFile();
    while (parent != null && !parent.exists())
      parent = parent.getParentFile();
    return parent != null && parent.isDirectory() && parent.canWrite();
  }

  /**
   * Sets the Unix permission bits (e.g. 0755) of a file.
   */
  public static void setUnixPermissions(String path, int mode) throws IOException
  {
    File f = new File(path);
    try
    {
      Set perms = new HashSet();
      PosixFilePermission[] bits = {
        PosixFilePermission.OTHERS_EXECUTE, PosixFilePermission.OTHERS_WRITE, PosixFilePermission.OTHERS_READ,
        PosixFilePermission.GROUP_EXECUTE, PosixFilePermission.GROUP_WRITE, PosixFilePermission.GROUP_READ,
        PosixFilePermission.OWNER_EXECUTE, PosixFilePermission.OWNER_WRITE, PosixFilePermission.OWNER_READ };
      for (int i = 0; i < bits.length; i++)
        if ((mode & (1 << i)) != 0)
          perms.add(bits[i]);
      Files.setPosixFilePermissions(f.toPath(), perms);
    }
    catch (UnsupportedOperationException e)
    {
      // no POSIX attributes: keep what the owner bits say
      f.setReadable((mode & 0444) != 0, (mode & 0044) == 0);
      f.setWritable((mode & 0222) != 0, (mode & 0022) == 0);
      f.setExecutable((mode & 0111) != 0, (mode & 0011) == 0);
    }
  }

  /**
   * Native libraries extracted from action jars must be made executable on Unix.
   */
  public static boolean isNatLibExecNeeded()
  {
    return isUnix();
  }

  private static File getPointerFile()
  {
    return new File(OiipgPropertyLoader.getUnixPtrFileLoc());
  }

  /**
   * A group for the inventory is asked for when the first inventory of a Unix machine is created,
   * i.e. there is no pointer file yet.
   */
  public boolean isUnixGroupNeeded()
  {
    return isUnix() && !getPointerFile().exists();
  }

  /**
   * The inventory location is asked for under the same condition as the group.
   */
  public boolean showInventoryLocationDialog()
  {
    return isUnixGroupNeeded();
  }

  /**
   * When the pointer file has to be created by root, the inventory is created by the same script,
   * so the location cannot be checked for write access beforehand.
   */
  public boolean ignoreLocChecks()
  {
    return isRootScriptNeeded();
  }

  private boolean isRootScriptNeeded()
  {
    return isUnix() && !hasWritePermissions(getPointerFile().getPath());
  }

  /**
   * Progress painting is forced on Unix, where the X server is not repainted while the event
   * thread is busy.
   */
  public boolean isRepaintRequired()
  {
    return isUnix();
  }

  /**
   * The default inventory location: the one the pointer already names, else oraInventory in the
   * user's home.
   */
  public String getDefaultLocationFileLoc()
  {
    try
    {
      String loc = new OiipgPropertyLoader().getLocationFileLoc();
      if (loc != null && loc.trim().length() > 0)
        return loc.trim();
    }
    catch (IOException e)
    {
      OiiolTextLogger.appendText(e.getMessage());
    }
    return new File(System.getProperty("user.home"), DEF_INV_DIR).getPath();
  }

  /**
   * Points the installer at the given inventory: writes the Unix pointer file (through a root script
   * and the root dialog if this user cannot write it) or the Windows registry value, and creates the
   * inventory directory.
   *
   * @exception IOException if the pointer or the inventory cannot be written, or the user leaves
   *            the root dialog without running the script
   */
  public void updateInventoryLoc(Frame frame, String invLoc, String unixGroup)
    throws IOException, OiilNativeException
  {
    if (!isUnix())
    {
      OiipwWin32NativeCalls.RegSetValue(OiipgPropertyLoader.HKEY_LOCAL_MACHINE,
                                        OiipgPropertyLoader.ORACLE_KEY,
                                        OiipgPropertyLoader.LOCVALUE, invLoc);
      createInventoryDir(invLoc);
      return;
    }

    String group = (unixGroup == null) ? "" : unixGroup.trim();
    if (isRootScriptNeeded())
    {
      writeRootScript(invLoc, group);
      OiipgBootstrapUnixRootDlg dlg = new OiipgBootstrapUnixRootDlg((BufferedFrame)frame);
      if (dlg.doModal() != OiipgBootstrapUnixRootDlg.RETRY)
        throw new IOException(MessageFormat.format(OiixResourceBundle.getString("S_BS_ROOTSH_ERR"),
                                                   new Object[] { S_UNIX_ROOT_SCRIPT_NAME }));
    }
    if (hasWritePermissions(getPointerFile().getPath()))
      writePointerFile(invLoc, group);
    createInventoryDir(invLoc);
  }

  private void createInventoryDir(String invLoc) throws IOException
  {
    File inv = new File(invLoc);
    if (!inv.isDirectory() && !inv.mkdirs())
      throw new IOException(OiixResourceBundle.getString("S_ERROR_CREAT_DIR", new String[] { invLoc }));
  }

  private void writePointerFile(String invLoc, String group) throws IOException
  {
    File ptr = getPointerFile();
    Properties props = new Properties();
    props.put(OiipgPropertyLoader.UNIX_LOCATION_FILE_LOC, invLoc);
    if (group.length() == 0)
      group = new OiipgPropertyLoader().getUnixGroup();
    if (group.length() > 0)
      props.put(OiipgPropertyLoader.UNIX_GROUP_PTR, group);
    if (ptr.getParentFile() != null)
      ptr.getParentFile().mkdirs();
    FileOutputStream fos = new FileOutputStream(ptr);
    try
    {
      props.store(fos, OiipgPropertyLoader.SOL_PROPERTIES_HEADER);
    }
    finally
    {
      fos.close();
    }
  }

  /**
   * Writes the Bourne shell script that creates the pointer file and the inventory directory, gives
   * both to the inventory group and the inventory to this user.
   */
  private void writeRootScript(String invLoc, String group) throws IOException
  {
    String ptr = getPointerFile().getPath();
    File script = new File(S_UNIX_ROOT_SCRIPT_NAME);
    Files.deleteIfExists(script.toPath());
    Files.createFile(script.toPath(), PosixFilePermissions.asFileAttribute(
      EnumSet.of(PosixFilePermission.OWNER_READ, PosixFilePermission.OWNER_WRITE)));
    PrintWriter pw = new PrintWriter(new FileWriter(S_UNIX_ROOT_SCRIPT_NAME));
    try
    {
      pw.println("#!/bin/sh");
      pw.println(OiixResourceBundle.getString("S_ROOTSH_INV_LOC_COM"));
      pw.println("mkdir -p " + shQuote(new File(ptr).getParent()));
      pw.println("echo \"" + OiixResourceBundle.getString("S_ROOTSH_INV_LOC") + "(\"" + shQuote(ptr) + "\")\"");
      pw.println("echo " + shQuote("inventory_loc=" + invLoc) + " > " + shQuote(ptr));
      if (group.length() > 0)
        pw.println("echo " + shQuote("inst_group=" + group) + " >> " + shQuote(ptr));
      pw.println("chmod 644 " + shQuote(ptr));
      pw.println(OiixResourceBundle.getString("S_ROOTSH_INV_DIR_COM"));
      pw.println("if [ ! -d " + shQuote(invLoc) + " ]; then");
      pw.println("  echo \"" + OiixResourceBundle.getString("S_ROOTSH_INV_DIR") + "(\"" + shQuote(invLoc) + "\")\"");
      pw.println("  mkdir -p " + shQuote(invLoc));
      pw.println("fi");
      pw.println("chown " + shQuote(System.getProperty("user.name")) + " " + shQuote(invLoc));
      if (group.length() > 0)
      {
        pw.println("echo \"" + OiixResourceBundle.getString("S_ROOTSH_CHGRP") + "\"" + shQuote(invLoc)
                   + "\"" + OiixResourceBundle.getString("S_ROOTSH_TO") + "\"" + shQuote(group) + "\".\"");
        pw.println("chgrp " + shQuote(group) + " " + shQuote(invLoc) + " || echo \""
                   + OiixResourceBundle.getString("S_ROOTSH_CHGRP_ERR") + "\"" + shQuote(invLoc)
                   + "\"" + OiixResourceBundle.getString("S_ROOTSH_TO") + "\"" + shQuote(group)
                   + "\"" + OiixResourceBundle.getString("S_ROOTSH_FAILED") + "\"");
      }
      pw.println("chmod 770 " + shQuote(invLoc));
    }
    finally
    {
      pw.close();
    }
    setUnixPermissions(S_UNIX_ROOT_SCRIPT_NAME, 0755);
  }

  private static String shQuote(String s)
  {
    return "'" + s.replace("'", "'\\''") + "'";
  }
}
