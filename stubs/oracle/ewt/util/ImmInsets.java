// Stand-in for the outside UI toolkit's immutable insets, built on java.awt.
package oracle.ewt.util;

import java.awt.Insets;

/**
 * Insets that cannot change once made.
 */
public class ImmInsets
{
  public final int top;
  public final int left;
  public final int bottom;
  public final int right;

  public ImmInsets(int top, int left, int bottom, int right)
  {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  /**
   * Returns the shared insets of zero on every side.
   */
  public static ImmInsets getEmptyInsets()
  {
    return _sEmpty;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof ImmInsets))
      return false;
    ImmInsets i = (ImmInsets)o;
    return (i.top == top) && (i.left == left) && (i.bottom == bottom) && (i.right == right);
  }

  public int hashCode()
  {
    return ((top * 31 + left) * 31 + bottom) * 31 + right;
  }

  private static final ImmInsets _sEmpty = new ImmInsets(0, 0, 0, 0);
}
