package oracle.sysman.oii.oiio.oiioz;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisDataTypes;
import oracle.sysman.oii.oiis.OiisInvalidValueException;
import oracle.sysman.oii.oiis.OiisValueValidator;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * One parsed response file. The file is an ini file: <code>[section]</code> headers,
 * <code>NAME=value</code> pairs (a value ending in " \" goes on on the next line, the mark
 * itself cut) and comment lines starting with '#' or ';'. Section and variable names are matched
 * ignoring case.
 * <p>
 * Value texts: <code>"text"</code> or plain text is a String, <code>True</code>/<code>False</code>
 * a Boolean, an integer a Number, <code>{"a","b"}</code> a StringList. The texts
 * <code>&lt;Value Unspecified&gt;</code> and <code>&lt;Value Required&gt;</code> that recorded
 * files hold stand for no value. Every value given in a file is advised. A recorded file writes
 * the type of each variable in a comment above it (<code>#Type: String</code>); a plain text
 * under such a comment is a String, whatever it looks like.
 * <p>
 * Other response files are included with <code>INCLUDE={"a.rsp","b.rsp"}</code> in the
 * <code>[General]</code> section; relative names are taken from the including file's directory.
 */
public class OiiozResponseFile implements OiisValueValidator
{
  /** Name of the section that may list included files. */
  public static final String GENERAL_SECTION = "General";
  /** Name of the variable listing included files. */
  public static final String INCLUDE_VAR = "INCLUDE";
  /** A value ending in this goes on on the next line. */
  private static final String CONTINUATION = " \\";

  private String    m_sLocation;
  private Hashtable m_sections;

  /**
   * An empty response file, used to convert texts given on the command line.
   */
  public OiiozResponseFile()
  {
    m_sections = new Hashtable();
  }

  /**
   * Reads the response file at a local path or an http URL.
   *
   * @exception IOException if the file cannot be read
   */
  public OiiozResponseFile(String sLocation) throws IOException
  {
    this();
    m_sLocation = sLocation;
    InputStream is = isURL(sLocation) ? new URL(sLocation).openStream()
                                      : new FileInputStream(sLocation);
    try
    {
      parse(new BufferedReader(new InputStreamReader(is)));
    }
    finally
    {
      is.close();
    }
  }

  static boolean isURL(String sLoc)
  {
    return sLoc.startsWith("http://") || sLoc.startsWith("https://");
  }

  private void parse(BufferedReader br) throws IOException
  {
    Hashtable curSection = null;
    String pendingName = null;
    StringBuffer pendingValue = null;
    String stringType = OiixResourceBundle.getString("S_COMMENT_CHAR")
                        + OiixResourceBundle.getString("S_RSP_TYPE_STR") + "String";
    boolean bString = false;
    String line;
    while ((line = br.readLine()) != null)
    {
      if (pendingName != null)
      {
        pendingValue.append(line);
        if (!endsContinued(pendingValue.toString()))
        {
          curSection.put(pendingName, typed(pendingValue.toString().trim(), bString));
          pendingName = null;
          bString = false;
        }
        else
          pendingValue.setLength(pendingValue.length() - CONTINUATION.length());
        continue;
      }
      String trimmed = line.trim();
      if (trimmed.equals(stringType))
        bString = true;
      if (trimmed.length() == 0 || trimmed.startsWith("#") || trimmed.startsWith(";"))
        continue;
      if (trimmed.startsWith("[") && trimmed.endsWith("]"))
      {
        String name = trimmed.substring(1, trimmed.length() - 1).trim().toUpperCase();
        curSection = (Hashtable)m_sections.get(name);
        if (curSection == null)
        {
          curSection = new Hashtable();
          m_sections.put(name, curSection);
        }
        continue;
      }
      int eq = trimmed.indexOf('=');
      if (eq <= 0 || curSection == null)
        continue;
      String name = trimmed.substring(0, eq).trim().toUpperCase();
      String value = trimmed.substring(eq + 1).trim();
      if (endsContinued(value))
      {
        pendingName = name;
        pendingValue = new StringBuffer(value.substring(0, value.length() - CONTINUATION.length()));
        continue;
      }
      curSection.put(name, typed(value, bString));
      bString = false;
    }
    if (pendingName != null)
      curSection.put(pendingName, typed(pendingValue.toString().trim(), bString));
  }

  /**
   * @return the text of a value; a plain text (not quoted, not a list) declared a String is
   *         quoted, so that it is read as one
   */
  private static String typed(String value, boolean bString)
  {
    if (!bString || value.startsWith("\"") || value.startsWith("{")
        || value.equals(OiixResourceBundle.getString("S_RSP_DEF_VAL1"))
        || value.equals(OiixResourceBundle.getString("S_RSP_DEF_VAL2")))
      return value;
    return "\"" + value + "\"";
  }

  private static boolean endsContinued(String value)
  {
    return value.endsWith(CONTINUATION);
  }

  /**
   * Returns the text given for a variable in a section, or null.
   */
  public String getValueText(String sSection, String sVarName)
  {
    Hashtable section = (Hashtable)m_sections.get(sSection.toUpperCase());
    if (section == null)
      return null;
    return (String)section.get(sVarName.toUpperCase());
  }

  /**
   * Returns the text given for a variable in the section <code>[name_version]</code> of a
   * component, the version written in any of its forms (1.0 or 1.0.0.0.0), or null.
   */
  public String getValueText(String sCompName, OiiiVersion version, String sVarName)
  {
    String prefix = (sCompName + "_").toUpperCase();
    for (Enumeration e = m_sections.keys(); e.hasMoreElements();)
    {
      String name = (String)e.nextElement();
      if (name.startsWith(prefix)
          && new OiiiVersion(name.substring(prefix.length())).equals(version))
      {
        String text = (String)((Hashtable)m_sections.get(name)).get(sVarName.toUpperCase());
        if (text != null)
          return text;
      }
    }
    return null;
  }

  /**
   * Returns the locations of the files this one includes, resolved against its own location.
   *
   * @exception IOException if an http loaded file includes an absolute non-http path
   */
  public Vector getIncludedFiles() throws IOException
  {
    Vector files = new Vector();
    String sText = getValueText(GENERAL_SECTION, INCLUDE_VAR);
    if (sText == null)
      return files;
    String[] names = OiisDataTypes.getStringListObject(sText);
    for (int i = 0; i < names.length; i++)
    {
      String name = names[i];
      if (isURL(name))
        files.addElement(name);
      else if (isURL(m_sLocation))
      {
        if (new File(name).isAbsolute() || name.startsWith("/"))
          throw new IOException(OiixResourceBundle.getString("S_NON_HTTP_ABS_ERR",
                                                             new String[] { name, m_sLocation }));
        files.addElement(new URL(new URL(m_sLocation), name).toString());
      }
      else if (new File(name).isAbsolute())
        files.addElement(name);
      else
      {
        String parent = new File(m_sLocation).getAbsoluteFile().getParent();
        files.addElement(OiixPathOps.getNativeForm(
                           OiixPathOps.concatPath(OiixPathOps.getStandardForm(parent),
                                                  OiixPathOps.getStandardForm(name))));
      }
    }
    return files;
  }

  /**
   * Converts the text given for a variable into an advised value.
   *
   * @return the OiisAdvisedValue, or null for a text that stands for no value
   * @exception OiisInvalidValueException for an unterminated quoted string or list
   */
  public Object validateValue(String sVarName, String sText, Object oReserved)
    throws OiisInvalidValueException
  {
    String text = sText.trim();
    Object value;
    if (text.equals(OiixResourceBundle.getString("S_RSP_DEF_VAL1"))
        || text.equals(OiixResourceBundle.getString("S_RSP_DEF_VAL2")))
      return null;

    if (text.startsWith("{"))
    {
      if (!text.endsWith("}"))
        throw new OiisInvalidValueException(sVarName + "=" + sText);
      value = OiisDataTypes.getStringListObject(text);
    }
    else if (text.startsWith("\""))
    {
      if (text.length() < 2 || !text.endsWith("\""))
        throw new OiisInvalidValueException(sVarName + "=" + sText);
      value = text.substring(1, text.length() - 1);
    }
    else if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false"))
      value = Boolean.valueOf(text);
    else
    {
      try
      {
        value = Integer.valueOf(text);
      }
      catch (NumberFormatException e)
      {
        value = text;
      }
    }
    return new OiisAdvisedValue(value, true);
  }
}
