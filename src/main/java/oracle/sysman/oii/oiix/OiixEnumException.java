package oracle.sysman.oii.oiix;

/**
 * Thrown for a value outside an enumeration (e.g. an unknown release level).
 */
public class OiixEnumException extends Exception
{
  /**
   * Constructor.
   * @param message the detail message
   */
  public OiixEnumException(String message)
  {
    super(message);
  }
}
