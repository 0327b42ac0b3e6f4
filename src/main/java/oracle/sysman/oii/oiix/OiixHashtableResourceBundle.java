package oracle.sysman.oii.oiix;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * A ResourceBundle whose entries are those of a Hashtable.
 */
public class OiixHashtableResourceBundle extends ResourceBundle
{
  private Hashtable m_table;

  /**
   * Constructor.
   * @param table the entries; kept, not copied
   */
  public OiixHashtableResourceBundle(Hashtable table)
  {
    m_table = table;
  }

  protected Object handleGetObject(String sKey)
  {
    return m_table.get(sKey);
  }

  public Enumeration getKeys()
  {
    return m_table.keys();
  }
}
