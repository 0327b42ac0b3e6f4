package oracle.sysman.oii.oiip.osd.unix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Reads the oratab file, whose lines are <code>SID:ORACLE_HOME:Y|N</code>; '#' starts a comment.
 */
public class OiipuReadOratab
{
  /**
   * Location of the oratab file: /etc/oratab on the platforms that keep their pointer files in
   * /etc, /var/opt/oracle/oratab elsewhere.
   */
  public static String getOratabLocation()
  {
    switch (OiixPlatform.getCurrentPlatform())
    {
      case 46:
      case 198:
      case 610:
        return "/etc/oratab";
      default:
        return "/var/opt/oracle/oratab";
    }
  }

  /**
   * Returns the distinct homes listed in the oratab, in file order; empty if there is no oratab.
   *
   * @exception IOException if the oratab exists but cannot be read
   */
  public Vector getAllOracleHomes() throws IOException
  {
    Vector homes = new Vector();
    File oratab = new File(getOratabLocation());
    if (!oratab.exists())
      return homes;

    BufferedReader br = new BufferedReader(new FileReader(oratab));
    try
    {
      String line;
      while ((line = br.readLine()) != null)
      {
        int hash = line.indexOf('#');
        if (hash != -1)
          line = line.substring(0, hash);
        line = line.trim();
        int c1 = line.indexOf(':');
        if (c1 == -1)
          continue;
        int c2 = line.indexOf(':', c1 + 1);
        String home = (c2 == -1) ? line.substring(c1 + 1) : line.substring(c1 + 1, c2);
        home = home.trim();
        if (home.length() > 0 && !homes.contains(home))
          homes.addElement(home);
      }
    }
    finally
    {
      br.close();
    }
    return homes;
  }
}
