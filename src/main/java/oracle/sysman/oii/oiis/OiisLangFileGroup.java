package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/**
 * A file group of the old file map format that keeps one set of files per language. OiisFileMap
 * turns these into regular file groups (moveLangGpsToReg).
 */
public class OiisLangFileGroup implements Serializable
{
  static final long serialVersionUID = 4390317650287430127L;

  private String    m_name;
  /** Locale -> OiisLangFileGset */
  private Hashtable m_subGroups = new Hashtable();

  private transient OiisFileMap m_fileMapRef;

  public OiisLangFileGroup(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  public void setFileMapRef(OiisFileMap fileMap)
  {
    m_fileMapRef = fileMap;
  }

  /**
   * The set of a language, created when it does not exist yet.
   */
  public OiisLangFileGset getFileGroup(Locale lang)
  {
    OiisLangFileGset gset = (OiisLangFileGset)m_subGroups.get(lang);
    if (gset == null)
    {
      gset = new OiisLangFileGset();
      m_subGroups.put(lang, gset);
    }
    return gset;
  }

  /**
   * The languages that have a set.
   */
  public Enumeration getSubGroupLocales()
  {
    return m_subGroups.keys();
  }

  public String toString()
  {
    return m_name + m_subGroups.keySet();
  }
}
