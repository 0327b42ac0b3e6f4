package oracle.sysman.oii.oiit;

import java.io.File;

/**
 * A lock held on a target area: a lock file whose modification time is kept
 * current by a daemon thread for as long as the lock is held, so that other
 * sessions can tell a live lock from one left behind.
 */
public class OiitLockHeartbeat implements Runnable
{
  /**
   * Time (ms) between two heartbeats.
   */
  public static final long HEARTBEAT_INTERVAL = 10000L;

  private File m_lockFile;
  private volatile boolean m_bHeld;
  private Thread m_thread;

  /**
   * Starts the heartbeat of a lock file just created.
   *
   * @param lockFile the lock file
   */
  public OiitLockHeartbeat(File lockFile)
  {
    m_lockFile = lockFile;
    m_bHeld = true;
    m_thread = new Thread(this, "Lock-Heartbeat " + lockFile.getName());
    m_thread.setDaemon(true);
    m_thread.start();
  }

  public void run()
  {
    while (m_bHeld)
    {
      m_lockFile.setLastModified(System.currentTimeMillis());
      try
      {
        Thread.sleep(HEARTBEAT_INTERVAL);
      }
      catch (InterruptedException e)
      {
        // woken by releaseLock: the loop ends as the lock is no longer held
        Thread.currentThread().interrupt();
        break;
      }
    }
  }

  /**
   * @return the lock file
   */
  public File getLockFile()
  {
    return m_lockFile;
  }

  /**
   * @return whether the lock is still held
   */
  public boolean isHeld()
  {
    return m_bHeld;
  }

  /**
   * Stops the heartbeat and removes the lock file.
   */
  public synchronized void releaseLock()
  {
    if (!m_bHeld)
      return;
    m_bHeld = false;
    m_thread.interrupt();
    m_lockFile.delete();
  }
}
