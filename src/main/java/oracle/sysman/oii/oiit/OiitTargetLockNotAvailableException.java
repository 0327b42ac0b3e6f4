package oracle.sysman.oii.oiit;

/**
 * A lock on a target area cannot be had because another session holds a
 * conflicting one.
 */
public class OiitTargetLockNotAvailableException extends Exception
{
  /**
   * @param msg the message
   */
  public OiitTargetLockNotAvailableException(String msg)
  {
    super(msg);
  }
}
