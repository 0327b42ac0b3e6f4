// Stand-in for the outside shared library's comparator interface, built on the JDK.
package oracle.bali.share.sort;

/**
 * Orders two objects: negative, zero or positive as the first is smaller,
 * equal or greater.
 */
public interface Comparator
{
  public int compare(Object o1, Object o2);
}
