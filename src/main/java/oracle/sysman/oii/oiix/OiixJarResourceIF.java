package oracle.sysman.oii.oiix;

import java.util.ResourceBundle;

/**
 * A message bundle that can hand out the ResourceBundle behind it.
 */
public interface OiixJarResourceIF
{
  /**
   * @param sKey the key
   * @return the string for the key
   */
  public String getString(String sKey);

  /**
   * @param sKey   the key
   * @param params the arguments of the MessageFormat pattern
   * @return the formatted string for the key
   */
  public String getString(String sKey, Object[] params);

  /**
   * @return the ResourceBundle behind this one
   */
  public ResourceBundle getJarBundle();
}
