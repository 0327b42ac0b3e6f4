package oracle.sysman.oii.oiil;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixJarResourceBundle;

/**
 * This class contains all of the static information necessary for a
 * dialog to participate in a retry, continue, of combo-dialog exception
 * handling actions in OUI.
 *
 * The internal name is the name by which OUI will use to identify the
 * dialog.  The description is a resource key that is resolved through
 * the resource bundle.
 *
 */
public class OiilDialogInfo extends OiilLibElemInfo implements Serializable
{
  /**
   * Fixed serial version so instances written earlier still deserialize after compatible changes
   * to this class.
   */
  static final long serialVersionUID = -7102734261553304789L;

  /**
   * A resource key, not display text. getDescription resolves it through the bundle.
   */
  String description;
  /**
   * Holds OiilDlgPropertyInfo objects in the order they were added, with room for two before the
   * vector grows.
   */
  Vector propertyInfo = new Vector(2);
  String className;

  /**
   * This is the constructor for the OiilDialogInfo class
   *
   * @param         intlName         this parameter contains the dialog internal name.
   * @param         descr            this parameter contains the description of the dialog.
   * @param         className        this parameter contains the class name of the dialog.
   * @param         propInfo         this parameter contains the first property of the dialog.
   */

  public OiilDialogInfo(String intlName,
                        String descr,
                        String className,
                        OiilDlgPropertyInfo propInfo)
  {
    super(intlName);
    this.description = descr;
    this.className = className;
    // Properties added here get no bundle of their own. Only a later setBundle call reaches them.
    this.addProperty(propInfo);
  }

  /**
   * Creates a dialog with no properties. getNumberOfProperties returns 0 until addProperty is
   * called.
   */
  public OiilDialogInfo(String intlName,
                        String  descr,
                        String className)
  {
    super(intlName);
    this.description = descr;
    this.className = className;
  }


  /**
   * Adds an property to dialog list of properties.
   * @param         property        This parameter contains the dialog's property information.
   */
  public void addProperty(OiilDlgPropertyInfo property)
  {
    // Duplicates are not checked. getProperty returns the first entry whose resourced name
    // matches.
    propertyInfo.addElement(property);
  }

  /**
   * Returns the property information for this dialog.
   *
   * @return        property stack: this parameter contains list of dialog property information.
   */
  public Enumeration getPropertyInfoList()
  {
    // The enumeration walks the live vector, so properties added while it is in use may show up in
    // it.
    return this.propertyInfo.elements();
  }

  /**
   * Returns the number of property definitions available for this dialog.
   *
   * @return        count of the number of properties.
   */
  public int getNumberOfProperties()
  {
    return this.propertyInfo.size();
  }

  /**
   * Returns the property information for the specified property.
   *
   * @param         name            The resourced name of the property sought.
   * @return        null if the specified property name does not exist.
   */
  public OiilDlgPropertyInfo getProperty(String name)
  {
    // Matches on the resourced name from getName, not the internal name. Every property must
    // therefore have its bundle set first, and a null name throws NullPointerException.
    Enumeration enumProps = this.propertyInfo.elements();
    OiilDlgPropertyInfo property;

    while (enumProps.hasMoreElements())
    {
      property = (OiilDlgPropertyInfo)enumProps.nextElement();
      if ( name.equals( property.getName()))
      return property;
    }
    return null;
  }


/**
 * This method gets the resourced description of the dialog
 * @return        String: the description looked up in the resource bundle.
 */
    public String getDescription() throws MissingResourceException  {
        // The bundle is transient, so after deserialization setBundle must run before this lookup.
        OiixJarResourceBundle rb = getBundle();
      return rb.getString(this.description);
    }

/**
 * This method gets the target dialog class name
 * @return        String: gets the class name of the target dialog.
 */
    public String getDialogClassName()  {
      return className;
    }

    /**
     * Passes the same bundle to every property present now. Properties added later still need
     * their own setBundle call.
     */
    public synchronized void setBundle(OiixJarResourceBundle resBundle) {
        super.setBundle(resBundle);
        int nprops = this.propertyInfo.size();
        for (int j = 0; j < nprops; j++)
        ((OiilDlgPropertyInfo)this.propertyInfo.elementAt(j)).setBundle(resBundle);
    }
}
