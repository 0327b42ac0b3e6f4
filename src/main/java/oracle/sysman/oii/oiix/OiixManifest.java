package oracle.sysman.oii.oiix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A jar manifest: a main section followed by per-entry sections, separated by blank lines;
 * only the per-entry sections are kept.
 * Each section is a block of "Key: value" lines; a line starting with a space continues the
 * value above it.
 */
public class OiixManifest
{
  private Vector m_entries = new Vector();

  /**
   * Reads a manifest.
   * @param in the manifest text (UTF-8)
   * @throws IOException on a read error or a line that is no header
   */
  public OiixManifest(InputStream in) throws IOException
  {
    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
    OiixMessageHeader section = null;
    boolean bMain = true;
    String sLine;
    while ((sLine = reader.readLine()) != null)
    {
      if (sLine.length() == 0)
      {
        section = null;
        continue;
      }
      if (sLine.charAt(0) == ' ' && section != null)
      {
        section.continueLast(sLine.substring(1));
        continue;
      }
      int colon = sLine.indexOf(':');
      if (colon <= 0)
        throw new IOException("invalid manifest line: " + sLine);
      if (section == null)
      {
        section = new OiixMessageHeader();
        if (!bMain)
          m_entries.addElement(section);
        bMain = false;
      }
      section.add(sLine.substring(0, colon).trim(), sLine.substring(colon + 1).trim());
    }
  }

  /**
   * @return the per-entry sections, as OiixMessageHeader
   */
  public Enumeration entries()
  {
    return m_entries.elements();
  }
}
