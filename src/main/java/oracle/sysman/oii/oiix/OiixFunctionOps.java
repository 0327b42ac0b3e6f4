package oracle.sysman.oii.oiix;

/**
 * String helpers.
 */
public final class OiixFunctionOps
{

  /**
   * Replaces every occurrence of a string.
   * @param str   the text
   * @param sFrom the string to replace (not empty)
   * @param sTo   the replacement
   * @return the text with all occurrences replaced
   */
  public static String replaceStr(String str, String sFrom, String sTo)
  {
    StringBuffer sb = new StringBuffer();
    int start = 0;
    int pos;
    while ((pos = str.indexOf(sFrom, start)) != -1)
    {
      sb.append(str.substring(start, pos)).append(sTo);
      start = pos + sFrom.length();
    }
    sb.append(str.substring(start));
    return sb.toString();
  }

  /**
   * Joins strings with a separator.
   * @param list the strings
   * @param sSep the separator
   * @return e.g. "a,b,c" for {"a","b","c"} and ","
   */
  public static String implodeList(String[] list, String sSep)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < list.length; i++)
    {
      if (i > 0)
        sb.append(sSep);
      sb.append(list[i]);
    }
    return sb.toString();
  }
}
