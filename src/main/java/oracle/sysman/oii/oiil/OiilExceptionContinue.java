package oracle.sysman.oii.oiil;

/**
 * This class represents the class of exceptions that can be considered
 * safe to ignore.  As such, there is no handler class associated
 * with this handler type.
 *
 */
public class OiilExceptionContinue extends OiilExceptionHandler
{


  /**
   * This is the constructor for the OiilExceptionContinue class
   */
  public OiilExceptionContinue(String exceptionIntlName)
  {
    // The handler type is read from the static CONTINUE field when the object is built.
    super(OiilExceptionHandler.CONTINUE, exceptionIntlName );
  }


}
