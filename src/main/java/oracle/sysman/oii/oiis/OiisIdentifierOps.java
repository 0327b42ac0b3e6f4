package oracle.sysman.oii.oiis;

/**
 * Helpers for the identifiers (variables and constants) of components.
 */
public final class OiisIdentifierOps
{
  /**
   * Replaces each <code>%NAME%</code> in a string by the value of the variable NAME of the owner
   * (or of a constant of that name); <code>%%</code> stands for one '%'. A reference to an unknown
   * or unset identifier is left as written. A StringList value is put in as "a,b".
   *
   * @param str   the string, e.g. "%ORACLE_HOME%/bin"
   * @param owner the owner whose identifiers are used; null leaves the string as it is
   * @return the instantiated string
   */
  public static String instantiateString(String str, OiisVariableOwner owner)
  {
    if (str == null || owner == null || str.indexOf('%') == -1)
      return str;
    StringBuffer sb = new StringBuffer();
    int pos = 0;
    while (pos < str.length())
    {
      int start = str.indexOf('%', pos);
      if (start == -1)
      {
        sb.append(str.substring(pos));
        break;
      }
      sb.append(str.substring(pos, start));
      int end = str.indexOf('%', start + 1);
      if (end == -1)
      {
        sb.append(str.substring(start));
        break;
      }
      if (end == start + 1)
      {
        sb.append('%');
        pos = end + 1;
        continue;
      }
      String name = str.substring(start + 1, end);
      Object value = getIdentifierValue(name, owner);
      if (value == null)
      {
        // unknown: keep the reference and go on after its first '%', so that "%a%b%" can still
        // resolve %b%
        sb.append('%').append(name);
        pos = end;
        continue;
      }
      sb.append(valueToString(value));
      pos = end + 1;
    }
    return sb.toString();
  }

  private static Object getIdentifierValue(String name, OiisVariableOwner owner)
  {
    OiisVariable var = owner.getVariable(name);
    if (var != null && var.getValue() != null)
      return var.getValue();
    OiisCompConstants consts = owner.getCompConstants();
    if (consts != null)
    {
      OiisGenericConstant c = consts.getConstant(name);
      if (c != null)
        return c.getValue();
    }
    return null;
  }

  private static String valueToString(Object value)
  {
    if (value instanceof String[])
    {
      String[] list = (String[])value;
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < list.length; i++)
      {
        if (i > 0)
          sb.append(',');
        sb.append(list[i]);
      }
      return sb.toString();
    }
    return value.toString();
  }
}
