package oracle.sysman.oii.oiix;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A set of objects of one class, kept in a Vector in the order added. Equality is that of the
 * objects' equals, or of an OiixEqualityComparator.
 */
public class OiixSet
{
  private Class m_class;
  private OiixEqualityComparator m_comparator;
  private Vector m_elements = new Vector();

  /**
   * Constructor for a set using the elements' equals.
   * @param sClassName the class (or a superclass) of the elements
   * @throws OiixInvalidDataException if the class cannot be found
   */
  public OiixSet(String sClassName) throws OiixInvalidDataException
  {
    this(sClassName, null);
  }

  /**
   * Constructor.
   * @param sClassName the class (or a superclass) of the elements
   * @param comparator decides equality; null to use equals
   * @throws OiixInvalidDataException if the class cannot be found
   */
  public OiixSet(String sClassName, OiixEqualityComparator comparator)
    throws OiixInvalidDataException
  {
    try
    {
      m_class = Class.forName(sClassName);
    }
    catch (ClassNotFoundException e)
    {
      throw new OiixInvalidDataException(sClassName);
    }
    m_comparator = comparator;
  }

  /**
   * Adds an object unless an equal one is in the set.
   * @param obj the object
   * @return the element of the set equal to the object: the one already there, or obj
   * @throws OiixInvalidDataException if obj is not of the set's class
   */
  public synchronized Object addElement(Object obj) throws OiixInvalidDataException
  {
    if (!m_class.isInstance(obj))
      throw new OiixInvalidDataException(
        (obj == null ? "null" : obj.getClass().getName()) + " is not a " + m_class.getName());
    int n = m_elements.size();
    for (int i = 0; i < n; i++)
    {
      Object elem = m_elements.elementAt(i);
      boolean bEqual = (m_comparator != null) ? m_comparator.equals(elem, obj) : elem.equals(obj);
      if (bEqual)
        return elem;
    }
    m_elements.addElement(obj);
    return obj;
  }

  /**
   * @return the elements, in the order added
   */
  public Enumeration elements()
  {
    return elementsVect().elements();
  }

  /**
   * @return a copy of the elements, in the order added
   */
  public synchronized Vector elementsVect()
  {
    return (Vector) m_elements.clone();
  }

  /**
   * Removes the element equal to an object, if the set holds one.
   * @param obj the object
   */
  public synchronized void removeElement(Object obj)
  {
    int n = m_elements.size();
    for (int i = 0; i < n; i++)
    {
      Object elem = m_elements.elementAt(i);
      boolean bEqual = (m_comparator != null) ? m_comparator.equals(elem, obj) : elem.equals(obj);
      if (elem == obj || bEqual)
      {
        m_elements.removeElementAt(i);
        return;
      }
    }
  }

  /**
   * Empties the set.
   */
  public synchronized void removeAllElements()
  {
    m_elements.removeAllElements();
  }
}
