package oracle.sysman.oii.oiil;

import java.io.Serializable;
import java.util.MissingResourceException;

import oracle.sysman.oii.oiix.OiixJarResourceBundle;

/**
 * Describes an exception through resource keys. The name and string are resolved through a bundle
 * that must be set after construction or deserialization.
 */
public class OiilExceptionInfo implements Serializable
{
  /**
   * Fixed serial version. resBundle is transient and comes back null after deserialization.
   */
  static final long serialVersionUID = 107292169794464908L;

  private String exceptionName;
  private String exceptionString;
  private String exceptionIntName;
  private int exceptionSeverity;
   /**
    * Null until setBundle runs. Both resourced getters dereference it.
    */
   public transient OiixJarResourceBundle resBundle;

  public OiilExceptionInfo(String exceptionName
                           , String exceptionString
                           , int exceptionSeverity
                           )
  {
    this.setExceptionName(exceptionName);
    this.setExceptionString(exceptionString);
    this.setExceptionSeverity(exceptionSeverity);
    // The internal name is the same key as exceptionName. The key itself is kept and no bundle
    // lookup is done.
    this.setExceptionIntName(exceptionName);
  }

  /**
   * Severity is left at 0 here.
   */
  public OiilExceptionInfo(String exceptionName, String exceptionString)  {
    this.setExceptionName(exceptionName);
    this.setExceptionString(exceptionString);
    this.setExceptionIntName(exceptionName);
  }

/**
 * This method sets the OiixJarResourceBundle instance for this exception.
 *
 * @param        inBnd             handle to the resource bundle from which
 *                                 name and description will be pulled from.
 */

  public void setBundle(OiixJarResourceBundle inBnd)  {
    this.resBundle = inBnd;
  }
      

  /**
   *
   * @return        String: returns the exception name
   * @exception MissingResourceException
   */
  public String getExceptionName() throws MissingResourceException {
    // exceptionName is a resource key. The bundle turns it into display text.
    return resBundle.getString(this.exceptionName);
  }

  /**
   * This method gets exception internal name
   *
   * @return        String: returns the internal exception name
   */
  public String getExceptionIntName()  {
    // Needs no bundle, unlike the name and string getters.
    return this.exceptionIntName;
  }

  /**
   *
   * @return        String: returns the exception string
   * @exception MissingResourceException
   */
  public String getExceptionString() throws MissingResourceException  {
     return resBundle.getString(this.exceptionString);
  }

  /**
   *
   * @return        int: returns the exception severity level
   */
  public int getExceptionSeverity() {
    return exceptionSeverity;
  }  // int getExceptionSeverity()

  /**
   * Set method; exceptionSeverity The new exceptionSeverity value.
   */
  public void setExceptionSeverity(int exceptionSeverity) {
    this.exceptionSeverity = exceptionSeverity;
  }  // void setExceptionSeverity(int)

  /**
   * Set method; exceptionString The new exceptionString value.
   */
  public void setExceptionString(String exceptionString)  {
    // new String on a null argument throws NullPointerException, so both constructors reject null
    // name and string.
    this.exceptionString = new String(exceptionString);
  }  // void setExceptionString(String)


  /**
   * Set method; exceptionName The new exceptionName value.
   */
  public void setExceptionName(String exceptionName)  {
    this.exceptionName = new String(exceptionName);
  }  // void setExceptionName(String)


  /**
   * Set method; exceptionIntName The new exceptionIntName value.
   */
  public void setExceptionIntName(String exceptionIntName)  {
    this.exceptionIntName = new String(exceptionIntName);
  }  // void setExceptionIntName(String)

}
