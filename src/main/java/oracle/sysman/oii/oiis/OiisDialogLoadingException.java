package oracle.sysman.oii.oiis;

/**
 * Thrown when a dialog library, or a dialog of it, cannot be loaded.
 */
public class OiisDialogLoadingException extends Exception
{
  public OiisDialogLoadingException(String sMsg)
  {
    super(sMsg);
  }
}
