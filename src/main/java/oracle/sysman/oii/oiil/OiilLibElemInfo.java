package oracle.sysman.oii.oiil;

import java.io.Serializable;
import java.util.MissingResourceException;

import oracle.sysman.oii.oiix.OiixJarResourceBundle;

/**
 * This class contains the information common to all elements of a
 * library table, such as dialogs.
*   This is an abstract class.  Elements derived from this class add
*   the information specific to their type.
*
 */
public abstract class OiilLibElemInfo implements Serializable
{
  /**
   * Fixed serial version. Only m_name is written, and subclasses add their own fields.
   */
  static final long serialVersionUID = 8339522297369671046L;
  /** persistent */
  String m_name;
  /** unpersistent */
  transient OiixJarResourceBundle resBundle;


  /**
   * This is the constructor for the OiilLibElemInfo class
   */
  public OiilLibElemInfo(String t_name)  {
    // m_name serves both as the internal identifier and as the resource key for getName.
    this.m_name = t_name;
  }

/**
 * This method gets the name of the lib (element)
 * @return        String: gets the internal name of the dialog.
 */
  public String getInternalName()  { return this.m_name; }

/**
 * This method gets the name of the lib (element)
 * @return        String: gets the name of the dialog.
 */
  public String getName()  throws MissingResourceException  {
    // Requires a bundle. Without one this dereferences null.
    return resBundle.getString(m_name);
  }

  /**
     * This method sets the OiixJarResourceBundle instance for this lib element (ie dialog).
 * @param         inBnd             handle to the resource bundle from which
*                                  name and description will be pulled from.
 */

  public void setBundle(OiixJarResourceBundle inBnd) {
    this.resBundle = inBnd;
  }

/**
 * This method gets the OiixJarResourceBundle instance for this lib element (ie dialog).
 * @return        handle to the resource bundle from which
 *                name and description will be pulled from.
 */
  public OiixJarResourceBundle getBundle() {
    return this.resBundle;
  }
}
