package oracle.sysman.oii.oiil;

/**
 * This class extends OiilExceptionHandler and defines the information
 * required to present a dialog to the user presenting and error message, and
 * offering the user to choose either a retry, continue, or cancel option.
 *
 */
public class OiilExceptionDlg extends OiilExceptionHandler
{
  /**
   * Stored as given. Unlike the exception classes, no copy is made, so null is accepted.
   */
  String errMsg;
  /**
   * Both choice flags start false until a setter records the user's button choice.
   */
  boolean toRetry;
  boolean toContinue;

  /**
   * This is the constructor for the OiilExceptionDlg class
   */
  public OiilExceptionDlg(String exceptionIntName, String errMsg)
  {
    // Every dialog handler is created with the ERR type. setHandlerType can change it afterwards.
    super(OiilExceptionHandler.ERR, exceptionIntName);
    this.errMsg = errMsg;
  }

  /**
   *
   * @return        returns String errMsg The error message description.
   */
  public String getErrMsg()
  {
    return errMsg;
  }

  /**
   * Set method; errMsg The new error message value.
   */
  public void setErrMsg(String errMsg)
  {
    this.errMsg = errMsg;
  }  // void setErrMsg(String)

  /**
   * get method; toRetry property controls which dialog button was chosen
   * @return        returns boolean toRetry.
   */
  public boolean getRetry()
  {
    return toRetry;
  }  // boolean getRetry()

  /**
   * Set method; toRetry The new toRetry value.
   */
  public void setRetry(boolean toRetry)
  {
    this.toRetry = toRetry;
  }  // void setRetry(boolean)


  /**
   * get method; toContinue property controls which dialog button was chosen
   * @return        returns boolean toContinue.
   */
  public boolean getContinue()
  {
    return toContinue;
  }  // boolean getContinue()

  /**
   *  Set method; toContinue The new toContinue value.
   */
  public void setContinue(boolean toContinue)
  {
    this.toContinue = toContinue;
  }  // void setContinue(boolean)

}
