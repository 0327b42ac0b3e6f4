package oracle.sysman.oii.oiii;

import java.io.Serializable;

import oracle.sysman.oii.oiiv.OiivVerIndCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;

/**
 * Identity of a configuration tool of a component: its internal name.
 * The id of a readme file, OiiiReadmeID, extends it.
 */
public class OiiiConfigToolID implements Serializable, OiivVerIndCapable
{
  static final long serialVersionUID = 5580367711393312468L;

  private static final String INTERNAL_NAME = "internalName";

  private String m_sInternalName;
  private transient boolean m_bStoredInInv = false;

  /**
   * @param internalName internal name of the tool
   */
  public OiiiConfigToolID(String internalName)
  {
    m_sInternalName = internalName;
  }

  /**
   * Rebuilds the id from its version independent representation.
   */
  public OiiiConfigToolID(OiivVerIndObjectRep rep)
  {
    m_sInternalName = (String)rep.getObjectForName(INTERNAL_NAME);
    m_bStoredInInv = true;
  }

  public String getInternalName()
  {
    return m_sInternalName;
  }

  public OiivVerIndObjectRep getVerIndRep()
  {
    OiivVerIndObjectRep rep = new OiivVerIndObjectRep();
    rep.setClassName(getClass().getName());
    rep.addNVPair(INTERNAL_NAME, m_sInternalName);
    return rep;
  }

  /**
   * Puts the current state into the stored representation, keeping what
   * this version does not know.
   */
  public OiivVerIndObjectRep mergeVerIndRep(OiivVerIndObjectRep rep)
  {
    if (rep == null)
      return getVerIndRep();
    rep.setNVPair(INTERNAL_NAME, m_sInternalName);
    return rep;
  }

  public boolean compareKeyValue(String key, Object value)
  {
    return INTERNAL_NAME.equals(key) && m_sInternalName.equals(value);
  }

  public boolean wasCreatedInThisSession()
  {
    return !m_bStoredInInv;
  }

  /**
   * Equal to another id of the same class, to a representation of one, or to
   * the internal name itself.
   */
  public boolean equals(Object obj)
  {
    if ((obj != null) && (obj.getClass() == getClass()))
      return m_sInternalName.equals(((OiiiConfigToolID)obj).getInternalName());
    if (obj instanceof OiivVerIndObjectRep)
      return m_sInternalName.equals(((OiivVerIndObjectRep)obj).getObjectForName(INTERNAL_NAME));
    if (obj instanceof String)
      return m_sInternalName.equals(obj);
    return false;
  }

  public int hashCode()
  {
    return m_sInternalName.hashCode();
  }

  public String toString()
  {
    return m_sInternalName;
  }
}
