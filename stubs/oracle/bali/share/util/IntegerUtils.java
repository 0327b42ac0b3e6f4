// Stand-in for the outside shared library's Integer helpers, built on the JDK.
package oracle.bali.share.util;

/**
 * Shared Integer objects.
 */
public class IntegerUtils
{
  private IntegerUtils()
  {
  }

  public static Integer getInteger(int i)
  {
    return Integer.valueOf(i);
  }
}
