package oracle.sysman.oii.oiit;

import java.io.File;
import java.util.Vector;

/**
 * A lock held on a target area: a lock file whose modification time is kept
 * current by a daemon thread for as long as the lock is held, so that other
 * sessions can tell a live lock from one left behind. A lock still held when the JVM ends (the
 * installer exits) is given back then.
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

  /** the locks held in this JVM; those still held when it ends are given back then */
  private static final Vector s_held = new Vector();

  static
  {
    Runtime.getRuntime().addShutdownHook(new Thread("Lock-Release")
    {
      public void run()
      {
        Vector held = (Vector)s_held.clone();
        for (int i = 0; i < held.size(); i++)
          ((OiitLockHeartbeat)held.elementAt(i)).releaseLock();
      }
    });
  }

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
    s_held.addElement(this);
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
    s_held.removeElement(this);
  }
}
