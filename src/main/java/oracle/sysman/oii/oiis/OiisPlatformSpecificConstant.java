package oracle.sysman.oii.oiis;

import java.util.Hashtable;

import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * A constant whose value, or translatable resource ID, differs per platform. A platform without
 * its own value falls back to the value set for all platforms.
 */
public class OiisPlatformSpecificConstant extends OiisGenericConstant
{
  /** platform ID (Integer) -> value */
  private Hashtable m_platValues = new Hashtable();
  /** platform ID (Integer) -> resource ID */
  private Hashtable m_platIDs = new Hashtable();

  public OiisPlatformSpecificConstant(String _name, int _type)
  {
    super(_name, _type);
  }

  /**
   * Sets the value for one platform.
   */
  public void setValue(int plat, Object _val)
  {
    Integer key = new Integer(plat);
    m_platIDs.remove(key);
    m_platValues.put(key, _val);
  }

  /**
   * Sets the resource ID of the value for one platform; only String constants are translatable.
   */
  public void setID(int plat, String _id) throws OiisConstantException
  {
    if (m_type != OiisVariable.STRING)
    {
      // same rule and message as for constants of all platforms
      super.setID(_id);
    }
    Integer key = new Integer(plat);
    m_platValues.remove(key);
    m_platIDs.put(key, _id);
  }

  /**
   * Returns the value for a platform: its own (translated through the resource bundle when it is
   * an ID), else the value for all platforms.
   */
  public Object getValue(int plat)
  {
    Integer key = new Integer(plat);
    String id = (String)m_platIDs.get(key);
    if (id != null)
      return m_rb.getString(id);
    if (m_platValues.containsKey(key))
      return m_platValues.get(key);
    return super.getValue();
  }

  /**
   * The value for the current platform.
   */
  public Object getValue()
  {
    return getValue(OiixPlatform.getCurrentPlatform());
  }

  /**
   * The resource ID for a platform, or the one for all platforms.
   */
  public String getID(int plat)
  {
    String id = (String)m_platIDs.get(new Integer(plat));
    return (id != null) ? id : getID();
  }

  public boolean isTranslatable()
  {
    return super.isTranslatable() || !m_platIDs.isEmpty();
  }

  /**
   * Name of the resource key a platform's translated value is stored under.
   */
  public static String formDefaultName(String _sName, int plat)
  {
    return _sName + "_" + plat;
  }
}
