package oracle.sysman.oii.oiis;

/**
 * Thrown by an OiisValueValidator when a text cannot be turned into a value for a variable.
 */
public class OiisInvalidValueException extends Exception
{
  public OiisInvalidValueException(String sMsg)
  {
    super(sMsg);
  }
}
