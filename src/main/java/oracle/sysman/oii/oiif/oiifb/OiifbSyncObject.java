package oracle.sysman.oii.oiif.oiifb;

/**
 * One-shot handshake between two threads. sync() waits until signal() has been called; a signal
 * given while nobody waits is kept, so the next sync() returns at once. Each signal lets one sync
 * through.
 */
public class OiifbSyncObject
{
  private boolean m_bSignalled = false;

  /**
   * Waits for a signal and consumes it.
   */
  public synchronized void sync()
  {
    boolean bInterrupted = false;
    while (!m_bSignalled)
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        // the handshake is not given up; the interrupt is passed on once it is done
        bInterrupted = true;
      }
    }
    m_bSignalled = false;
    if (bInterrupted)
      Thread.currentThread().interrupt();
  }

  /**
   * Wakes the waiter, or lets the next sync() through.
   */
  public synchronized void signal()
  {
    m_bSignalled = true;
    notifyAll();
  }

  /**
   * Tells whether a signal came before any sync() took it. The signal is consumed, so the caller
   * that gets true must not sync() for it.
   */
  public synchronized boolean signalHappenedBeforeSync()
  {
    boolean bHappened = m_bSignalled;
    m_bSignalled = false;
    return bHappened;
  }
}
