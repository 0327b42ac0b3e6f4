package oracle.bali.dbUI.util;

import java.io.Serializable;
import java.util.Enumeration;

/**  A Collection which is backed by a copy of an array of Objects.  */
public class ArrayCollection
  implements Collection, Serializable
{
  /**  Create a Collection backed by a copy of the specified array.  */
  public ArrayCollection(Object[] array)
  {
    if (array == null)
      throw new IllegalArgumentException("array can't be null");

    // Copies the array, so later changes to the caller's array do not show through.
    _array = new Object[array.length];
    System.arraycopy(array, 0, _array, 0, array.length);
  }//constructor()


  /**  Returns an Enumeration that loops over the objects in this Collection.  */
  public Enumeration getEnumeration()
  {
    // Each call gives a fresh enumeration starting at the first element, over its own copy.
    return new ArrayEnumeration(_array);
  }//getEnumeration()


  public String toString()
  {
    Enumeration enumeration = this.getEnumeration();
    String string = "";

    while (enumeration.hasMoreElements())
    {
      // Every element is followed by one space. An empty collection gives "".
      string = new StringBuffer(String.valueOf(string)).append(String.valueOf(enumeration.nextElement())).append(" ").toString();
    }

    return string;
  }//toString()


  private static final long serialVersionUID = -5497833633025606295L;

  private Object[] _array;
}//ArrayCollection
