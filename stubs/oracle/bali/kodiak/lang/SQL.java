// Stand-in for the outside code editor's SQL language, built on the JDK.
package oracle.bali.kodiak.lang;

/**
 * The SQL language for a CodeEditor.
 */
public class SQL
{
  private SQL()
  {
  }

  public static Object getLanguage()
  {
    return _INSTANCE;
  }

  public String toString()
  {
    return "SQL";
  }

  private static final SQL _INSTANCE = new SQL();
}
