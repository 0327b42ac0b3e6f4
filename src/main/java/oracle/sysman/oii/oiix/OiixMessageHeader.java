package oracle.sysman.oii.oiix;

import java.util.Vector;

/**
 * A block of "Key: value" headers, such as one section of a jar manifest.
 */
public class OiixMessageHeader
{
  private Vector m_keys = new Vector();
  private Vector m_values = new Vector();

  /**
   * Adds a header.
   * @param sKey   the key
   * @param sValue the value
   */
  void add(String sKey, String sValue)
  {
    m_keys.addElement(sKey);
    m_values.addElement(sValue);
  }

  /**
   * Appends text to the value of the last header (a continuation line).
   * @param sText the text
   */
  void continueLast(String sText)
  {
    int last = m_values.size() - 1;
    m_values.setElementAt(m_values.elementAt(last) + sText, last);
  }

  /**
   * @param sKey the key, compared ignoring case
   * @return the value of the first header with that key, or null
   */
  public String findValue(String sKey)
  {
    int n = m_keys.size();
    for (int i = 0; i < n; i++)
    {
      if (sKey.equalsIgnoreCase((String) m_keys.elementAt(i)))
        return (String) m_values.elementAt(i);
    }
    return null;
  }
}
