package oracle.sysman.oii.oiio.oiiol;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * The text config log (config.log) of the old inventory layout: a properties file with the keys
 * <code>tool.&lt;n&gt;.name</code>, <code>.silent</code> (true|false), <code>.silentCL</code>
 * and <code>.interactiveCL</code>, n counting from 0.
 */
public final class OiiolConfigLogManipulator
{
  private static final String PREFIX = "tool.";

  /**
   * Reads the tools of a component's config log. A log that cannot be read gives no tools; the
   * error is logged.
   *
   * @return Vector of OiiolConfigLogEntry
   */
  public static Vector readComponentToolEntries(String path)
  {
    Vector entries = new Vector();
    Properties props = new Properties();
    try
    {
      InputStream is = new FileInputStream(path);
      try
      {
        props.load(is);
      }
      finally
      {
        is.close();
      }
    }
    catch (IOException e)
    {
      OiiolTextLogger.appendText(path + ": " + e.getMessage());
      return entries;
    }
    for (int n = 0; props.getProperty(PREFIX + n + ".name") != null; n++)
    {
      String key = PREFIX + n + ".";
      entries.addElement(new OiiolConfigLogEntry(props.getProperty(key + "name"),
                                                 Boolean.valueOf(props.getProperty(key + "silent")).booleanValue(),
                                                 props.getProperty(key + "silentCL"),
                                                 props.getProperty(key + "interactiveCL")));
    }
    return entries;
  }
}
