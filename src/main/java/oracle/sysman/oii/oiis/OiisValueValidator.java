package oracle.sysman.oii.oiis;

/**
 * Turns the text form of a value (from a response file or the command line) into the value of a
 * variable.
 */
public interface OiisValueValidator
{
  /**
   * Converts the text given for the named variable.
   *
   * @param sVarName name of the variable
   * @param sText text form of the value
   * @param oReserved not used by the callers, always null
   * @return an OiisAdvisedValue holding the typed value
   * @exception OiisInvalidValueException if the text is not a valid value
   */
  public Object validateValue(String sVarName, String sText, Object oReserved)
    throws OiisInvalidValueException;
}
