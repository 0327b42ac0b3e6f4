package oracle.sysman.oii.oiif.oiifb;

/**
 * Thrown when the user (or a failing step) cancels an operation.
 * The flag tells whether the whole session ends or only the current step.
 */
public class OiifbCancelException extends Exception
{
  private boolean m_bCancelSession;

  /**
   * Constructor.
   * @param message        the reason of the cancel
   * @param bCancelSession true to end the session, false to cancel only this step
   */
  public OiifbCancelException(String message, boolean bCancelSession)
  {
    super(message);
    m_bCancelSession = bCancelSession;
  }

  /**
   * @return true when the whole session is to end
   */
  public boolean isCancelSession()
  {
    return m_bCancelSession;
  }
}
