package oracle.sysman.oii.oiit;

import java.io.File;

/**
 * The lock of a read-only session: a reader lock kept alive like any lock,
 * which also watches the writer lock of the area to tell whether another
 * session is changing it.
 */
public class OiitLockMonitor extends OiitLockHeartbeat
{
  private File m_writerLockFile;
  private OiitDefaultConflictResolver m_resolver;

  /**
   * @param readerLockFile the reader lock file of this session
   * @param writerLockFile the writer lock file of the area
   * @param resolver tells live locks from stale ones
   */
  public OiitLockMonitor(File readerLockFile, File writerLockFile,
                         OiitDefaultConflictResolver resolver)
  {
    super(readerLockFile);
    m_writerLockFile = writerLockFile;
    m_resolver = resolver;
  }

  /**
   * @return whether another session holds a live writer lock on the area
   */
  public boolean isLockDetected()
  {
    return m_writerLockFile.exists() && m_resolver.isLive(m_writerLockFile);
  }
}
