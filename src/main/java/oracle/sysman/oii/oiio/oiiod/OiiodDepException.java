package oracle.sysman.oii.oiio.oiiod;

/**
 * The dependencies of the chosen components cannot be satisfied, e.g. a
 * required dependee is neither staged nor installed.
 */
public class OiiodDepException extends Exception
{
  /**
   * @param msg the message shown to the user
   */
  public OiiodDepException(String msg)
  {
    super(msg);
  }
}
