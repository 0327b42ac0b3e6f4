package oracle.sysman.oii.oiis;

import java.io.Serializable;

import oracle.sysman.oii.oiii.OiiiLibraryID;

/**
 * A library a component depends on, with the install phases (OiisCompProperties phase flags)
 * in which it is needed.
 */
public class OiisLibDeps implements Serializable
{
  static final long serialVersionUID = 5829137560129842291L;

  private OiiiLibraryID m_libID;
  private int m_depMap;

  public OiisLibDeps(OiiiLibraryID libID, int depMap)
  {
    m_libID = libID;
    m_depMap = depMap;
  }

  public OiiiLibraryID getLibID()
  {
    return m_libID;
  }

  /**
   * Adds phases to the ones the library is needed in.
   */
  public void addDep(int depMap)
  {
    m_depMap |= depMap;
  }

  public void setDepMap(int depMap)
  {
    m_depMap = depMap;
  }

  public int getDepMap()
  {
    return m_depMap;
  }

  public String toString()
  {
    return m_libID + ":" + m_depMap;
  }
}
