package oracle.sysman.oii.oiil;

import java.io.Serializable;

import oracle.sysman.oii.oiix.OiixJarResourceBundle;

/**
 * This class contains all of the static information needed to describe
 * a property of a dialog.
 */
public class OiilDlgPropertyInfo implements Serializable {

  /**
   * Fixed serial version. The bundle field is transient and is not part of the stream.
   */
  static final long serialVersionUID = 4548393387886110336L;

  private Class       m_type;
  private boolean     m_inOut;
  private String      m_internalName;
  private String      m_name;
  private String      m_description;
  /**
   * Null after construction and after deserialization. getName and getDescription need setBundle
   * to have run first.
   */
  private transient OiixJarResourceBundle      m_resBundle = null;

  /**
   * The Class argument is stored in m_type and the boolean in m_inOut, whatever the parameter
   * names suggest.
   */
  public OiilDlgPropertyInfo(String t_name
           , String t_ename
     , Class inOut
     , boolean type
                                          , String descri)
  {
    m_internalName  = t_name;
    m_name          = t_ename;
    m_description   = descri;
    m_inOut         = type;
    m_type          = inOut;
  }


  public Class getType()          { return m_type;   }
  public boolean inOut()          { return m_inOut; };
  public String getInternalName() { return m_internalName; }

  /**
   * This method will return the properties name to the caller
   *
   * @return        string name for the property
   */
  public String getName() {
    // m_name is a resource key. The returned text depends on the bundle that is set.
    return m_resBundle.getString(m_name);
  }

  /**
   * This method gets the description associated with this property
   *
   */
  public String getDescription() {
    return m_resBundle.getString(m_description);
  }


  /**
   * This method sets the OiixJarResourceBundle instance for this property.
   * @param         resBndl           handle to the resource bundle from which
   *                                  name and description will be pulled from.
   */
  public void setBundle(OiixJarResourceBundle resBndl) {
    m_resBundle = resBndl;
  }
}
