package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Maps platform IDs to the bit positions the file groups use in their platform sets. A new
 * mapping holds every platform the installer knows, in the installer's order.
 */
public class OiisPlatIndexMapping implements Serializable
{
  static final long serialVersionUID = -3050716390124475541L;

  /** Integer platform IDs; the position is the bit index */
  private Vector m_platforms = new Vector();

  public OiisPlatIndexMapping()
  {
    int[] plats = OiixPlatform.getPlatforms();
    for (int i = 0; i < plats.length; i++)
      m_platforms.addElement(new Integer(plats[i]));
  }

  /**
   * Bit index of a platform, or -1.
   */
  public int getIndex(int plat)
  {
    return m_platforms.indexOf(new Integer(plat));
  }

  /**
   * Platform at a bit index, or -1.
   */
  public int getPlatform(int index)
  {
    if (index < 0 || index >= m_platforms.size())
      return -1;
    return ((Integer)m_platforms.elementAt(index)).intValue();
  }

  public int size()
  {
    return m_platforms.size();
  }

  /**
   * Takes over the bit positions of an older mapping (read with an old file map), so that the sets
   * stored with it keep their meaning; platforms only this mapping knows follow them.
   *
   * @return true if this mapping now stands for the old one
   */
  public boolean updateFrom(OiisPlatIndexMapping old)
  {
    if (old == null || old.m_platforms == null)
      return false;
    Vector merged = (Vector)old.m_platforms.clone();
    for (int i = 0; i < m_platforms.size(); i++)
      if (!merged.contains(m_platforms.elementAt(i)))
        merged.addElement(m_platforms.elementAt(i));
    m_platforms = merged;
    return true;
  }

  public String toString()
  {
    return m_platforms.toString();
  }
}
