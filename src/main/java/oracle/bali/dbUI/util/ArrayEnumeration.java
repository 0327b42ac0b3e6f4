package oracle.bali.dbUI.util;

import java.util.Enumeration;

class ArrayEnumeration
  implements Enumeration
{
  public ArrayEnumeration(Object[] array)
  {
    if (array == null)
      throw new IllegalArgumentException("array can't be null");

    // Own copy, so changes to the passed array after construction are not seen.
    _array = new Object[array.length];
    System.arraycopy(array, 0, _array, 0, array.length);
    _index = 0;
  }//constructor()


  public boolean hasMoreElements()
  {
    if (_index < _array.length)
      return true;
    else
      return false;
  }


  public Object nextElement()
  {
    if (_index >= _array.length)
    {
      // Past the end this returns null instead of throwing. A stored null cannot be told apart
      // from exhaustion.
      return null;
    }
    else
    {
      _index++;
      return _array[_index - 1];
    }
  }//nextElement()


  public String toString()
  {
    // The position is saved and restored, so printing does not consume the enumeration. Each
    // element is preceded by a space.
    int old_index = _index;
    _index = 0;

    String string = "";
    while (this.hasMoreElements())
    {
      string = new StringBuffer(String.valueOf(string)).append(" ").append(this.nextElement()).toString();
    }

    _index = old_index;
    return string;
  }//toString()


  private int _index = 0;
  private Object[] _array;
}//ArrayEnumeration
