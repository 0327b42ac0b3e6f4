/*
 * Holds two Vectors, components and one-offs, together; the constructor keeps the references it is
 * given and each getter returns that same object.
 */
package oracle.sysman.oii.oiii;

import java.util.Vector;

/**
 * Oii Inventory Deinstall Objects
 *
 */
public class OiiiDeinstallObjects
{
  private Vector m_compsVect;
  private Vector m_oneoffsVect;

  public OiiiDeinstallObjects(Vector compsVect, Vector oneoffsVect)
  {
    m_compsVect   = compsVect;
    m_oneoffsVect = oneoffsVect;
  }

  public Vector getCompsVect()
  {
    return m_compsVect;
  }

  public Vector getOneoffsVect()
  {
    return m_oneoffsVect;
  }

}
