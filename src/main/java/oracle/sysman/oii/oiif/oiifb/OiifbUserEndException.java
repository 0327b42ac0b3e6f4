package oracle.sysman.oii.oiif.oiifb;

/**
 * Tells that the user confirmed the exit of the wizard.
 */
public class OiifbUserEndException extends Exception
{
  public OiifbUserEndException()
  {
    super("User ended the session");
  }
}
