package oracle.sysman.oii.oiiv;

/**
 * An object that can be turned into a version independent representation (name-value pairs)
 * and be matched against one by key values. Implementors also offer a constructor taking an
 * OiivVerIndObjectRep.
 */
public interface OiivVerIndCapable
{
  /**
   * @return the version independent representation of this object
   */
  public OiivVerIndObjectRep getVerIndRep();

  /**
   * @param key   the name of a key property
   * @param value a value of that property, as stored in a representation
   * @return true if this object's property has that value
   */
  public boolean compareKeyValue(String key, Object value);

  /**
   * @return true if the object was made in this session (not read from a saved inventory)
   */
  public boolean wasCreatedInThisSession();
}
