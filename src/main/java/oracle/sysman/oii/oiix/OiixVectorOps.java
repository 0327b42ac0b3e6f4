package oracle.sysman.oii.oiix;

import java.util.Vector;

/**
 * Helpers on Vectors and arrays. Element lookups call the element's equals with the key as
 * argument, so a vector of objects can be searched by a key of another class (a name, an
 * Integer index) when the elements' equals accepts it.
 */
public final class OiixVectorOps
{

  /**
   * @param v   the vector to search
   * @param key the key
   * @return the index of the first element equal to the key, or -1
   */
  public static int vectIndexOf(Vector v, Object key)
  {
    return vectIndexOf(v, key, 0);
  }

  /**
   * @param v     the vector to search
   * @param key   the key
   * @param start the index to start at
   * @return the index of the first element from start on equal to the key, or -1
   */
  public static int vectIndexOf(Vector v, Object key, int start)
  {
    int n = v.size();
    for (int i = start; i < n; i++)
    {
      Object elem = v.elementAt(i);
      if (elem == null ? key == null : elem.equals(key))
        return i;
    }
    return -1;
  }

  /**
   * @return a Vector of Integer holding the values
   */
  public static Vector intArr2Vect(int[] arr)
  {
    Vector v = new Vector(arr.length);
    for (int i = 0; i < arr.length; i++)
      v.addElement(new Integer(arr[i]));
    return v;
  }

  /**
   * @param v a Vector of Integer
   * @return the values
   */
  public static int[] vect2IntArr(Vector v)
  {
    int[] arr = new int[v.size()];
    for (int i = 0; i < arr.length; i++)
      arr[i] = ((Integer) v.elementAt(i)).intValue();
    return arr;
  }

  /**
   * @return a Vector holding the strings
   */
  public static Vector strArr2Vect(String[] arr)
  {
    Vector v = new Vector(arr.length);
    for (int i = 0; i < arr.length; i++)
      v.addElement(arr[i]);
    return v;
  }

  /**
   * @param v a Vector of String
   * @return the strings
   */
  public static String[] vect2StrArr(Vector v)
  {
    String[] arr = new String[v.size()];
    v.copyInto(arr);
    return arr;
  }

  /**
   * @return a Vector of Long holding the values
   */
  public static Vector arrayToVect(long[] arr)
  {
    Vector v = new Vector(arr.length);
    for (int i = 0; i < arr.length; i++)
      v.addElement(new Long(arr[i]));
    return v;
  }

  /**
   * Adds to v1 the elements of v2 it does not hold yet; a null v2 (a list that was never made,
   * e.g. the deinstall list of a missing APPL_TOP) adds nothing.
   */
  public static void unionInPlace(Vector v1, Vector v2)
  {
    int n = (v2 == null) ? 0 : v2.size();
    for (int i = 0; i < n; i++)
    {
      Object elem = v2.elementAt(i);
      if (vectIndexOf(v1, elem) == -1)
        v1.addElement(elem);
    }
  }

  /**
   * @return a new Vector with the elements of v1 followed by those of v2 not in v1
   */
  public static Vector union(Vector v1, Vector v2)
  {
    Vector v = (Vector) v1.clone();
    unionInPlace(v, v2);
    return v;
  }

  /**
   * @return true if the vectors have an element in common
   */
  public static boolean checkIntersection(Vector v1, Vector v2)
  {
    int n = v2.size();
    for (int i = 0; i < n; i++)
    {
      if (vectIndexOf(v1, v2.elementAt(i)) != -1)
        return true;
    }
    return false;
  }

  /**
   * Compares two vectors as sets: same size and every element of each found in the other.
   * Two null vectors are equal.
   */
  public static boolean vectorsEqual(Vector v1, Vector v2)
  {
    if (v1 == null || v2 == null)
      return v1 == v2;
    if (v1.size() != v2.size())
      return false;
    int n = v1.size();
    for (int i = 0; i < n; i++)
    {
      if (vectIndexOf(v2, v1.elementAt(i)) == -1 || vectIndexOf(v1, v2.elementAt(i)) == -1)
        return false;
    }
    return true;
  }

  /**
   * Compares two arrays as sets, like vectorsEqual. Two null arrays are equal.
   */
  public static boolean arraysEqual(Object[] a1, Object[] a2)
  {
    if (a1 == null || a2 == null)
      return a1 == a2;
    Vector v1 = new Vector(a1.length);
    Vector v2 = new Vector(a2.length);
    for (int i = 0; i < a1.length; i++)
      v1.addElement(a1[i]);
    for (int i = 0; i < a2.length; i++)
      v2.addElement(a2[i]);
    return vectorsEqual(v1, v2);
  }

  /**
   * @return "{a, b, c}" for a Vector or an array, String.valueOf otherwise
   */
  public static String objToString(Object obj)
  {
    if (obj instanceof Vector)
      return objToString((Vector) obj);
    if (obj instanceof Object[])
      return objToString((Object[]) obj);
    return String.valueOf(obj);
  }

  /**
   * @return the elements as "{a, b, c}"; "null" for a null vector
   */
  public static String objToString(Vector v)
  {
    if (v == null)
      return "null";
    Object[] arr = new Object[v.size()];
    v.copyInto(arr);
    return objToString(arr);
  }

  /**
   * @return the elements as "{a, b, c}"; "null" for a null array
   */
  public static String objToString(Object[] arr)
  {
    if (arr == null)
      return "null";
    StringBuffer sb = new StringBuffer("{");
    for (int i = 0; i < arr.length; i++)
    {
      if (i > 0)
        sb.append(", ");
      sb.append(objToString(arr[i]));
    }
    return sb.append('}').toString();
  }
}
