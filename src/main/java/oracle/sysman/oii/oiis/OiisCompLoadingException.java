package oracle.sysman.oii.oiis;

/**
 * Thrown when a staged component, or the component jar behind it, cannot be loaded.
 */
public class OiisCompLoadingException extends Exception
{
  public OiisCompLoadingException(String sMsg)
  {
    super(sMsg);
  }
}
