package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

/**
 * Maps languages (Locales) to the bit positions the file groups use in their language sets.
 * Languages are added as file groups name them.
 */
public class OiisLangIndexMapping implements Serializable
{
  static final long serialVersionUID = 8821467043597185560L;

  /** Locales; the position is the bit index */
  private Vector m_langs = new Vector();

  /**
   * Bit index of a language, added at the end if it is not mapped yet.
   */
  public int addLanguage(Locale lang)
  {
    int idx = getIndex(lang);
    if (idx == -1)
    {
      m_langs.addElement(lang);
      idx = m_langs.size() - 1;
    }
    return idx;
  }

  /**
   * Bit index of a language, or -1.
   */
  public int getIndex(Locale lang)
  {
    return m_langs.indexOf(lang);
  }

  /**
   * Language at a bit index, or null.
   */
  public Locale getLanguage(int index)
  {
    if (index < 0 || index >= m_langs.size())
      return null;
    return (Locale)m_langs.elementAt(index);
  }

  /**
   * Takes over the bit positions of an older mapping; languages only this mapping knows follow
   * them.
   *
   * @return true if this mapping now stands for the old one
   */
  public boolean updateFrom(OiisLangIndexMapping old)
  {
    if (old == null || old.m_langs == null)
      return false;
    Vector merged = (Vector)old.m_langs.clone();
    for (int i = 0; i < m_langs.size(); i++)
      if (!merged.contains(m_langs.elementAt(i)))
        merged.addElement(m_langs.elementAt(i));
    m_langs = merged;
    return true;
  }

  public String toString()
  {
    return m_langs.toString();
  }
}
