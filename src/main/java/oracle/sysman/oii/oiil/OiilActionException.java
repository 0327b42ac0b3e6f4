/*
 * Exception that carries a name, a message and an integer severity. Each constructor passes the
 * message to Exception, so getMessage returns it, and then stores its values through the setters.
 */
package oracle.sysman.oii.oiil;

public class OiilActionException extends Exception {

  public OiilActionException(String name, String message, int severity)
    {
      super(message);
      setExceptionName(name);
      setExceptionString(message);
      setExceptionSeverity(severity);
    }

  /**
   * Severity is not set here, so it keeps the int default of 0.
   */
  public OiilActionException(String name, String message)
    {
      super(message);
      setExceptionName(name);
      setExceptionString(message);
    }

  public String getExceptionName()
    {
      return(exceptionName);
    }
    
  public String getExceptionString()
    {
      return(exceptionString);
    }

  public int getExceptionSeverity()
    {
      return(exceptionSeverity);
    }

  public void setExceptionSeverity(int severity)
    {
      exceptionSeverity = severity;
    }

  public void setExceptionString(String exceptionStr)
    {
      // The String copy constructor throws NullPointerException on null, so a null message or name
      // also fails inside either constructor.
      exceptionString = new String(exceptionStr);
    }

  public void setExceptionName(String exceptionVal)
    {
      exceptionName = new String(exceptionVal);
    }

  String exceptionName;
  String exceptionString;
  int exceptionSeverity;

  public final static int MAX_SEVERITY = -1;
}
