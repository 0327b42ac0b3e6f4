/*
 * Holds a named constant with a type code and a value. A value stored through setValue is returned
 * by getValue as it stands, while setID, allowed only for STRING constants, marks the constant
 * translatable so that getValue looks the stored ID up in the bundle given to setResourceBundle;
 * that bundle must be set before getValue is called on such a constant.
 */
package oracle.sysman.oii.oiis;

import java.text.MessageFormat;

import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
* A named constant of a given variable type. String constants may be
* translatable, in which case the value is an ID looked up in a resource
* bundle.
*/

public class OiisGenericConstant
{

  String m_sName;
  Object m_oValue;
  int    m_type;
  boolean m_bTranslatable;
  OiixJarResourceBundle m_rb = null;


  public OiisGenericConstant(String _name, int _type)
  {
    m_sName = _name;
    m_type = _type;
  }

  public void setResourceBundle(OiixJarResourceBundle _rb)
  {
    m_rb = _rb;
  }

  public void setValue(Object _val) throws OiisConstantException
  {
    m_bTranslatable = false;
    m_oValue = _val;
  }

  /**
   * For any type other than STRING, the error text is built from the key "S_VARTYPE_" plus the
   * type code, and the stored value and flag are left unchanged.
   */
  public void setID(String _id) throws OiisConstantException
  {
    if (m_type != OiisVariable.STRING)
    {
      String[] msgArgs = new String[1];
      msgArgs[0] = OiixResourceBundle.getString("S_VARTYPE_" + m_type);
      String msg = MessageFormat.format(OiixResourceBundle.getString("S_TRANSLATABLE_CONST_NOT_SUPP"), msgArgs);

      throw new OiisConstantException(msg);
    }
    else
    {
      m_bTranslatable = true;
      m_oValue = _id;
    }
  }

  public String getName()
  {
    return m_sName;
  }

  public Object getValue()
  {
    if (isTranslatable())
    {
      return m_rb.getString(getID());
    }
    else
    {
      return m_oValue;
    }
  }

  /**
   * The destination is ignored, so every destination gets the same value.
   */
  public Object getValue(int dest)
  {
    return getValue();
  }

  /**
   * For a STRING constant this returns the raw stored string whether or not it is translatable.
   */
  public String getID()
  {
    if (m_type == OiisVariable.STRING)
    {
      return (String)m_oValue;
    }
    else
    {
      return null;
    }
  }

  public int getType()
  {
    return m_type;
  }

  public boolean isTranslatable()
  {
    return m_bTranslatable;
  }

  // helper method
  public static String formDefaultName(String _sName)
  {
    // Appends "_ALL" to the name, so "X" gives "X_ALL".
    return _sName + "_ALL";
  }


}
