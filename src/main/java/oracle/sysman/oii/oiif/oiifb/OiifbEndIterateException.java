package oracle.sysman.oii.oiif.oiifb;

/**
 * Ends a wizard iteration. It carries either a message or the exception that caused the end
 * (OiifbUserEndException when the user exits, OiifbCancelException on a cancel).
 */
public class OiifbEndIterateException extends Exception
{
  private Exception m_exception;

  public OiifbEndIterateException(String msg)
  {
    super(msg);
  }

  public OiifbEndIterateException(Exception cause)
  {
    super(cause.getMessage());
    m_exception = cause;
  }

  /**
   * @return the exception that ended the iteration, or null when only a message was given
   */
  public Exception getException()
  {
    return m_exception;
  }
}
