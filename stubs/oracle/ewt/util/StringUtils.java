// Stand-in for the outside UI toolkit's string helpers, built on java.awt.
package oracle.ewt.util;

/**
 * Mnemonic markers: "&File" shows as "File" with mnemonic index 0; "&&" is a
 * plain ampersand.
 */
public class StringUtils
{
  private StringUtils()
  {
  }

  /**
   * Returns the index, in the stripped string, of the character after the
   * mnemonic marker, or -1.
   */
  public static int getMnemonicIndex(String s)
  {
    if (s == null)
      return -1;
    int skipped = 0;
    for (int i = 0; i < s.length() - 1; i++)
    {
      if (s.charAt(i) == '&')
      {
        if (s.charAt(i + 1) != '&')
          return i - skipped;
        skipped++;
        i++;
      }
    }
    return -1;
  }

  /**
   * Returns the string without its mnemonic marker.
   */
  public static String stripMnemonic(String s)
  {
    if (s == null)
      return null;
    StringBuffer b = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if ((c == '&') && (i + 1 < s.length()))
        c = s.charAt(++i);
      b.append(c);
    }
    return b.toString();
  }
}
