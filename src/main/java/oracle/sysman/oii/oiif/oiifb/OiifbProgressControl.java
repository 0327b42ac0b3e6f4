package oracle.sysman.oii.oiif.oiifb;

/**
 * Cancel and suspend flags shared by the user interface and the worker threads of an install.
 * The interface asks for a suspend; the worker then stops in canContinue() until the user
 * resumes or confirms a cancel. The cancel condition tells whether the whole session (TRUE) or
 * only the current step (FALSE) is cancelled.
 */
public class OiifbProgressControl
{
  private boolean m_bSuspended = false;
  private Boolean m_cancelCondition = null;

  /**
   * Clears any suspend and cancel.
   */
  public synchronized void init()
  {
    m_bSuspended = false;
    m_cancelCondition = null;
    notifyAll();
  }

  /**
   * Asks the worker to stop at its next check.
   */
  public synchronized void suspend()
  {
    m_bSuspended = true;
  }

  /**
   * Lets a suspended worker go on.
   */
  public synchronized void resume()
  {
    m_bSuspended = false;
    notifyAll();
  }

  /**
   * Confirms a cancel; a suspended worker is released and told to stop.
   *
   * @param cancelSession TRUE to end the session, FALSE to cancel only the current step
   */
  public synchronized void confirmCancel(Boolean cancelSession)
  {
    m_cancelCondition = cancelSession;
    m_bSuspended = false;
    notifyAll();
  }

  /**
   * Called by the worker between steps. Waits while suspended.
   *
   * @return false when a cancel has been confirmed
   */
  public synchronized boolean canContinue()
  {
    boolean bInterrupted = false;
    while (m_bSuspended && m_cancelCondition == null)
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        // the user's answer is still awaited; the interrupt is passed on afterwards
        bInterrupted = true;
      }
    }
    if (bInterrupted)
      Thread.currentThread().interrupt();
    return m_cancelCondition == null;
  }

  /**
   * @return the condition given to the last confirmCancel, or null when no cancel is pending
   */
  public synchronized Boolean getCancelCondition()
  {
    return m_cancelCondition;
  }
}
