package oracle.sysman.oii.oiit;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Takes the locks of a target area (an inventory or a stage). The lock files
 * are kept in the directory <code>locks</code> of the area: one
 * <code>writer.lock</code> held by the only session allowed to change the
 * area, and one <code>reader_&lt;session&gt;.lock</code> per session reading it.
 * A writer lock needs that no other session reads or writes the area; a reader
 * lock needs that no other session writes it. Locks of sessions that ended
 * without releasing them go stale and are broken through the conflict resolver.
 */
public class OiitTargetLocker
{
  public static final String LOCKS_DIR = "locks";
  public static final String WRITER_LOCK_FILE = "writer.lock";
  private static final String READER_PREFIX = "reader_";
  private static final String LOCK_EXT = ".lock";

  /**
   * Identity of this session, unique among the sessions of all hosts.
   */
  private static final String s_sessionID = makeSessionID();

  private File m_locksDir;
  private OiitDefaultConflictResolver m_resolver;

  /**
   * @param areaRoot root directory of the target area
   * @param resolver decides about conflicting locks
   */
  public OiitTargetLocker(String areaRoot, OiitDefaultConflictResolver resolver)
  {
    m_locksDir = new File(OiixPathOps.getNativeForm(
      OiixPathOps.concatPath(OiixPathOps.getStandardForm(areaRoot), LOCKS_DIR)));
    m_resolver = resolver;
  }

  private static String makeSessionID()
  {
    String host;
    try
    {
      host = java.net.InetAddress.getLocalHost().getHostName();
    }
    catch (IOException e)
    {
      host = "localhost";
    }
    return host.replace('.', '_') + "_" + ProcessHandle.current().pid() + "_" +
           System.currentTimeMillis();
  }

  /**
   * Takes the writer lock of the area.
   *
   * @exception OiitTargetLockNotAvailableException if another session reads
   *            or writes the area
   * @exception IOException if the lock file cannot be made
   */
  public OiitLockHeartbeat getWriterLock()
    throws OiitTargetLockNotAvailableException, IOException
  {
    ensureLocksDir();
    File writer = getWriterLockFile();
    if (!createLockFile(writer))
      throw notAvailable(readOwner(writer));
    // The readers are looked at once the writer lock exists: a reader that starts meanwhile
    // either is seen here or sees the writer lock.
    File[] readers = m_locksDir.listFiles();
    for (int i = 0; (readers != null) && (i < readers.length); i++)
    {
      String name = readers[i].getName();
      if (name.startsWith(READER_PREFIX) && !name.startsWith(READER_PREFIX + s_sessionID) &&
          !m_resolver.resolveConflict(readers[i]))
      {
        writer.delete();
        throw notAvailable(readOwner(readers[i]));
      }
    }
    return new OiitLockHeartbeat(writer);
  }

  /**
   * Takes a reader lock of the area.
   *
   * @exception OiitTargetLockNotAvailableException if another session writes
   *            the area
   * @exception IOException if the lock file cannot be made
   */
  public OiitLockHeartbeat getReaderLock()
    throws OiitTargetLockNotAvailableException, IOException
  {
    File reader = checkNoWriterAndMakeReader();
    return new OiitLockHeartbeat(reader);
  }

  /**
   * Takes a reader lock of the area that also watches its writer lock.
   *
   * @exception OiitTargetLockNotAvailableException if another session writes
   *            the area
   * @exception IOException if the lock file cannot be made
   */
  public OiitLockHeartbeat getWriterLockMonitor()
    throws OiitTargetLockNotAvailableException, IOException
  {
    File reader = checkNoWriterAndMakeReader();
    return new OiitLockMonitor(reader, getWriterLockFile(), m_resolver);
  }

  private File checkNoWriterAndMakeReader()
    throws OiitTargetLockNotAvailableException, IOException
  {
    ensureLocksDir();
    File reader;
    for (int n = 0; ; n++)
    {
      reader = new File(m_locksDir, READER_PREFIX + s_sessionID + "_" + n + LOCK_EXT);
      if (createLockFile(reader))
        break;
    }
    // The writer lock is looked at once the reader lock exists: a writer that starts meanwhile
    // either is seen here or sees the reader lock.
    File writer = getWriterLockFile();
    if (writer.exists() && !s_sessionID.equals(readOwner(writer)) &&
        !m_resolver.resolveConflict(writer))
    {
      reader.delete();
      throw notAvailable(readOwner(writer));
    }
    return reader;
  }

  private File getWriterLockFile()
  {
    return new File(m_locksDir, WRITER_LOCK_FILE);
  }

  private void ensureLocksDir() throws IOException
  {
    m_locksDir.mkdirs();
    if (!m_locksDir.isDirectory())
      throw new IOException(OiixResourceBundle.getString("S_ERROR_CREAT_LOCKS_DIR"));
  }

  /**
   * Creates a lock file holding the session id; a stale file in the way is
   * broken first.
   *
   * @return false if a live lock file of another session is in the way
   */
  private boolean createLockFile(File lockFile) throws IOException
  {
    if (!lockFile.createNewFile())
    {
      if (s_sessionID.equals(readOwner(lockFile)) || !m_resolver.resolveConflict(lockFile))
        return false;
      if (!lockFile.createNewFile())
        return false;
    }
    FileWriter out = new FileWriter(lockFile);
    try
    {
      out.write(s_sessionID);
    }
    finally
    {
      out.close();
    }
    return true;
  }

  /**
   * @return the session id written in a lock file, "" if it cannot be read
   */
  private static String readOwner(File lockFile)
  {
    String owner;
    try
    {
      java.io.BufferedReader in = new java.io.BufferedReader(new java.io.FileReader(lockFile));
      try
      {
        String line = in.readLine();
        owner = (line == null) ? "" : line.trim();
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      owner = "";
    }
    return owner;
  }

  private OiitTargetLockNotAvailableException notAvailable(String owner)
  {
    String area = m_locksDir.getParent();
    return new OiitTargetLockNotAvailableException(MessageFormat.format(
      OiixResourceBundle.getString("S_CLUSTER_INVENTORY_LOCKING_DESC"),
      new Object[] { area, owner }));
  }
}
