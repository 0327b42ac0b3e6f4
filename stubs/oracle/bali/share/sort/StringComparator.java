// Stand-in for the outside shared library's string comparator, built on the JDK.
package oracle.bali.share.sort;

import java.text.Collator;

/**
 * Orders the string forms of objects by a Collator; null comes first.
 */
public class StringComparator implements Comparator
{
  public StringComparator(Collator collator)
  {
    _collator = collator;
  }

  public int compare(Object o1, Object o2)
  {
    if ((o1 == null) || (o2 == null))
      return ((o1 == null) ? 0 : 1) - ((o2 == null) ? 0 : 1);
    return _collator.compare(o1.toString(), o2.toString());
  }

  private final Collator _collator;
}
