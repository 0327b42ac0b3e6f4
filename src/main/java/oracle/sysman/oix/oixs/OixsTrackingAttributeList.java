/*
 * Wraps a SAX1 AttributeList and sets a flag for each attribute whose value is read, by index or
 * by name, so that OixsElementHandler.start can copy the unread attributes into the unknown
 * element once onStart returns.
 */
package oracle.sysman.oix.oixs;

import org.xml.sax.AttributeList;

/**
 * An AttributeList that notes which attributes its reader asked for.
 */
class OixsTrackingAttributeList implements AttributeList
{
  private AttributeList m_attrs;
  private boolean[] m_read;

  OixsTrackingAttributeList(AttributeList attrs)
  {
    m_attrs = attrs;
    // One flag per attribute, sized once from the wrapped list; only the two getValue methods set
    // flags, while getName and both getType methods read without marking.
    m_read = new boolean[attrs.getLength()];
  }

  /**
   * @return true if the attribute at that index was asked for
   */
  boolean wasRead(int i)
  {
    return m_read[i];
  }

  private int indexOf(String sName)
  {
    for (int i = 0; i < m_read.length; i++)
    {
      if (m_attrs.getName(i).equals(sName))
        return i;
    }
    return -1;
  }

  public int getLength()
  {
    return m_attrs.getLength();
  }

  public String getName(int i)
  {
    return m_attrs.getName(i);
  }

  public String getType(int i)
  {
    return m_attrs.getType(i);
  }

  public String getValue(int i)
  {
    m_read[i] = true;
    return m_attrs.getValue(i);
  }

  public String getType(String sName)
  {
    return m_attrs.getType(sName);
  }

  public String getValue(String sName)
  {
    int i = indexOf(sName);
    if (i == -1)
      return null;
    m_read[i] = true;
    return m_attrs.getValue(i);
  }
}
