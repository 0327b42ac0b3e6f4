package oracle.sysman.oii.oiix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * An initialization file: "[section]" headers, "name=value" pairs (see OiixIniPair for
 * continued values and %VAR% expansion), comment lines starting with '#' or ';', and any other
 * line kept as raw text. The file is read when the object is built; items added or changed are
 * saved by writeFile. Section and pair names are compared ignoring case.
 */
public class OiixIniFile
{
  private String m_sFileName;
  private boolean m_bPreserveFormat;

  /** items in file order: sections, and the items before the first section */
  private Vector m_vItems = new Vector(10, 10);

  /** false when the file did not exist when this object was built */
  private boolean m_bExists = false;

  /** the error met reading the file, if any */
  private IOException m_loadError = null;

  /**
   * Reads a file whose pairs are in Standard Form.
   * @param sFileName the path of the file
   */
  public OiixIniFile(String sFileName)
  {
    this(sFileName, false);
  }

  /**
   * Reads a file.
   * @param sFileName       the path of the file; it need not exist yet
   * @param bPreserveFormat true to keep pair values as written (Preserve Format: no
   *                        variable expansion, line breaks kept)
   */
  public OiixIniFile(String sFileName, boolean bPreserveFormat)
  {
    m_sFileName = sFileName;
    m_bPreserveFormat = bPreserveFormat;
    File f = new File(sFileName);
    if (f.isFile())
    {
      m_bExists = true;
      try
      {
        readFile(f);
      }
      catch (IOException e)
      {
        m_loadError = e;
        m_vItems.removeAllElements();
      }
    }
  }

  private void readFile(File f) throws IOException
  {
    BufferedReader reader = new BufferedReader(new FileReader(f));
    try
    {
      OiixIniSection section = null;
      OiixIniPair pair = null;
      OiixIniComment comment = null;
      String sLine;
      int nLine = 0;
      while ((sLine = reader.readLine()) != null)
      {
        nLine++;
        try
        {
          if (pair != null && !pair.isValueFinal())
          {
            pair.addValueLine(sLine);
            continue;
          }
          pair = null;

          String sTrim = sLine.trim();
          if (sTrim.startsWith("#") || sTrim.startsWith(";"))
          {
            if (comment != null)
            {
              comment.addLine(sLine);
              continue;
            }
            comment = new OiixIniComment(sLine);
            addItem(section, comment);
            continue;
          }
          comment = null;

          int eq = sLine.indexOf('=');
          if (sTrim.startsWith("[") && sTrim.endsWith("]"))
          {
            section = new OiixIniSection(sTrim.substring(1, sTrim.length() - 1).trim(), nLine);
            m_vItems.addElement(section);
          }
          else if (eq > 0 && sLine.substring(0, eq).trim().length() > 0)
          {
            pair = new OiixIniPair(sLine.substring(0, eq), sLine.substring(eq + 1),
                                   m_bPreserveFormat, nLine);
            addItem(section, pair);
          }
          else
          {
            addItem(section, new OiixIniRawText(sLine));
          }
        }
        catch (OiixIniParsingException e)
        {
          throw new OiixIniParsingException(m_sFileName + ":" + nLine + ": " + e.getMessage());
        }
      }
    }
    finally
    {
      reader.close();
    }
  }

  /** Adds an item read from the file to a section, or to the file before any section. */
  private void addItem(OiixIniSection section, OiixIniObject item)
  {
    if (section != null)
      section.addItem(item);
    else
      m_vItems.addElement(item);
  }

  /**
   * Throws the error met reading the file, or FileNotFoundException when it did not exist.
   */
  private void checkRead() throws IOException
  {
    if (m_loadError != null)
      throw m_loadError;
    if (!m_bExists)
      throw new FileNotFoundException(m_sFileName);
  }

  /**
   * Gets a section.
   * @param sName the section name
   * @return the first section of that name, or null
   */
  public OiixIniSection getSection(String sName)
  {
    int n = m_vItems.size();
    for (int i = 0; i < n; i++)
    {
      Object item = m_vItems.elementAt(i);
      if (item instanceof OiixIniSection && ((OiixIniSection) item).getName().equalsIgnoreCase(sName))
        return (OiixIniSection) item;
    }
    return null;
  }

  /**
   * Adds a section at the end of the file, unless one of that name exists.
   * @param sName the section name
   * @return the section of that name
   */
  public OiixIniSection addSection(String sName)
  {
    OiixIniSection section = getSection(sName);
    if (section == null)
    {
      section = new OiixIniSection(sName);
      m_vItems.addElement(section);
    }
    return section;
  }

  /**
   * Adds an item (a section, a comment ...) at the end of the file.
   * @param item the item
   */
  public void addItem(OiixIniObject item)
  {
    m_vItems.addElement(item);
  }

  /**
   * Gets the value of a pair.
   * @param sSection the section name
   * @param sName    the pair name
   * @param sDefault returned when the section or the pair is missing
   * @return the value
   * @throws IOException if the file did not exist or could not be read
   */
  public String getProfileString(String sSection, String sName, String sDefault)
    throws IOException
  {
    checkRead();
    OiixIniSection section = getSection(sSection);
    if (section == null)
      return sDefault;
    String sValue = section.getValue(sName);
    if (sValue == null)
      return sDefault;
    return sValue;
  }

  /**
   * Sets the value of a pair, adding the section and the pair when missing.
   * @param sSection the section name
   * @param sName    the pair name
   * @param sValue   the value
   * @throws IOException if the file existed but could not be read, or the value holds an
   *                     unknown %VAR%
   */
  public void setProfileString(String sSection, String sName, String sValue)
    throws IOException
  {
    if (m_loadError != null)
      throw m_loadError;
    OiixIniSection section = addSection(sSection);
    OiixIniPair pair = section.getPair(sName);
    if (pair != null)
      pair.setValue(sValue);
    else
      section.addItem(new OiixIniPair(sName, sValue, m_bPreserveFormat));
  }

  /**
   * Gets the pair names of a section.
   * @param sSection the section name
   * @return the names (String), empty when the section is missing
   * @throws IOException if the file did not exist or could not be read
   */
  public Vector getVarsInSection(String sSection) throws IOException
  {
    checkRead();
    Vector vNames = new Vector();
    OiixIniSection section = getSection(sSection);
    if (section != null)
    {
      OiixIterator it = section.getIterator(true);
      while (it.hasMoreItems())
        vNames.addElement(((OiixIniPair) it.nextItem()).getName());
    }
    return vNames;
  }

  /**
   * Writes all the items to the file, replacing it.
   * @throws IOException if the file existed but could not be read, or writing fails
   */
  public void writeFile() throws IOException
  {
    if (m_loadError != null)
      throw m_loadError;
    Writer writer = new BufferedWriter(new FileWriter(m_sFileName));
    try
    {
      int n = m_vItems.size();
      for (int i = 0; i < n; i++)
        ((OiixIniObject) m_vItems.elementAt(i)).write(writer);
    }
    finally
    {
      writer.close();
    }
    m_bExists = true;
  }

  /**
   * Writes the file, as writeFile does.
   * @throws IOException if writing fails
   */
  public void writeIniFile() throws IOException
  {
    writeFile();
  }
}
