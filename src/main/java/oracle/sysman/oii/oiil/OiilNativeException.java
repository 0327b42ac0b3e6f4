package oracle.sysman.oii.oiil;

/**
 * This class represents an exception to be thrown by an implementation
 * of the Oui JNI interface.  The exception is wrapped in this class
 * as a mechanism to allow the Oui native code to throw specific
 * exceptions, instead of simply throwing a general non-recoverable
 * exception.
 *
 */
public class OiilNativeException extends Exception
{

  /**
   * A copy of the message, also passed to super, so getMessage returns the same text.
   */
  String exceptionString;
  int exceptionSeverity;

  /**
   * This is the constructor for the OiilNativeException class
   */
  public OiilNativeException(String exceptionString, int exceptionSeverity)  {
    // super must come first. The copy in setExceptionString throws NullPointerException for a null
    // message.
    super(exceptionString);
    this.setExceptionString(exceptionString);
    this.setExceptionSeverity(exceptionSeverity);
  }

  /**
   * Severity is left at 0 here.
   */
  public OiilNativeException(String exceptionString)  {
    super(exceptionString);
    this.setExceptionString(exceptionString);
  }


/**
 * This method gets the exception string for the OiilNativeException class
 * @return        String: returns the exception string for the OiilNativeException exception.
 */
  public String getExceptionString()  {
    return this.exceptionString;
  }  // String getExceptionString()

  /**
   * This method gets the exception severity for the OiilNativeException exception.
   * @return        int: returns the exception severity level
   */
  public int getExceptionSeverity()  {
    return exceptionSeverity;
  }

  /**
   * Set method; exceptionSeverity The new exceptionSeverity value.
   */
  public void setExceptionSeverity(int exceptionSeverity)  {
    this.exceptionSeverity = exceptionSeverity;
  }

  /**
   * Set method; exceptionString The new exceptionString value.
   */
  public void setExceptionString(String exceptionString)  {
    // Stores a copy so the field does not refer to the caller's String object.
    this.exceptionString = new String(exceptionString);
  }

}
