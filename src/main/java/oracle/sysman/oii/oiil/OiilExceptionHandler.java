package oracle.sysman.oii.oiil;

/**
 * This class contains all the information required to define to the
 * rest of the universe, all of the exception handling stuff.
 *
 */
public abstract class OiilExceptionHandler
{

  /**
   * Handler types.
   */
  public static int FAIL = 0;
  /**
   * Handler type codes: FAIL is 0, CONTINUE is 1, ERR is 2. These fields are not final, so
   * subclasses read whatever value they hold at construction time.
   */
  public static int CONTINUE = 1;
  public static int ERR = 2;

  /**
   * Intended to hold one of FAIL, CONTINUE or ERR, but any int is accepted.
   */
  int handlerType;
  String handlerIntlName;

  /**
   * This is the constructor for the OiilExceptionHandler class
   *
   * @param         t_handlerType    this parameter containing the type for the handler exception
   * @param         t_handlerIntlName    this parameter contains the name of the thing to be handled.
   */
  public OiilExceptionHandler(int t_handlerType, String t_handlerIntlName)  {
    this.handlerType = t_handlerType;
    this.handlerIntlName = t_handlerIntlName;
  }

/**
 * This method gets the handler type.
 * @return        int: returns the handler type.
 */
  public int getHandlerType()    { return this.handlerType; };


/**
 * This method gets the internal name of the exception
 * @return        String: returns the internal name of the handler type.
 */
  public String getHandlerIntlName()  { return this.handlerIntlName; }


  /**
   * Set method; handlerType The new handlerType value.
   */
  public void setHandlerType(int handlerType)  {
    this.handlerType = handlerType;
  }

  /**
   * Set method; handlerIntlName The new handlerIntlName value.
   */
  public void setHandlerIntlName(String theIntlName)  {
    this.handlerIntlName = theIntlName;
  }

}
