package oracle.sysman.oii.oiil;

/**
 * This class is used when an exception is thrown when querying a library.
 *
 */
public class OiilQueryException extends Exception
{

  /**
   * Kept separately from the message. super receives only exceptionString.
   */
  String exceptionName;
  String exceptionString;
  int exceptionSeverity;

  /**
   * This is the constructor for the OiilQueryException class
   */
  public OiilQueryException(String exceptionName, String exceptionString,
                            int exceptionSeverity)
  {
    // super is called first. The setters then copy name and string, and a null value for either
    // throws NullPointerException.
    super(exceptionString);
    this.setExceptionName(exceptionName);
    this.setExceptionString(exceptionString);
    this.setExceptionSeverity(exceptionSeverity);
  }


  /**
   * Severity is left at 0 here.
   */
  public OiilQueryException(String exceptionName, String exceptionString)
  {
    super(exceptionString);
    this.setExceptionName(exceptionName);
    this.setExceptionString(exceptionString);
  }


/**
 * This method gets the exception name for the OiilQueryException class
 *
 * @return        String: returns the exception name for the OiilQueryException exception.
 */
  public String getExceptionName()
  {
    return this.exceptionName;
  }  // String getExceptionName()

/**
 * This method gets the exception string for the OiilQueryException class
 *
 * @return        String: returns the exception string for the OiilQueryException exception.
 */
  public String getExceptionString()
  {
    return this.exceptionString;
  }  // String getExceptionString()

  /**
   * This method gets the exception severity for the OiilQueryException exception.
   *
   * @return        int: returns the exception severity level
   */
  public int getExceptionSeverity()
  {
    return exceptionSeverity;
  }  // int getExceptionSeverity()

  /**
   * Set method; exceptionSeverity The new exceptionSeverity value.
   */
  public void setExceptionSeverity(int exceptionSeverity)
  {
    this.exceptionSeverity = exceptionSeverity;
  }  // void setExceptionSeverity(int)

  /**
   * Set method; exceptionString The new exceptionString value.
   */
  public void setExceptionString(String exceptionString)
  {
    this.exceptionString = new String(exceptionString);
  }  // void setExceptionString(String)


  /**
   * Set method; exceptionName The new exceptionName value.
   */
  public void setExceptionName(String exceptionName)
  {
    // Stores a copy so the field does not refer to the caller's String object.
    this.exceptionName = new String(exceptionName);
  }  // void setExceptionName(String)

}
