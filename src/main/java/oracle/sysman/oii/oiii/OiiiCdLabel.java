package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * The label of one disk of a (multi-disk) stage. It is read from the file
 * disk.label next to products.jar, a properties file with the keys
 * <code>label</code> (name of the disk set, the same on every disk) and
 * <code>number</code> (number of this disk, starting at 1).
 */
public class OiiiCdLabel
{
  public static final String LABEL_FILE_NAME = "disk.label";
  public static final String LABEL_KEY = "label";
  public static final String NUMBER_KEY = "number";

  private String m_sLabel;
  private int m_nNumber;

  /**
   * A label that is not read yet: no label text and disk number 0.
   */
  public OiiiCdLabel()
  {
    m_sLabel = null;
    m_nNumber = 0;
  }

  /**
   * Reads disk.label from the given directory.
   *
   * @param dir directory holding disk.label
   * @exception FileNotFoundException if the directory has no disk.label
   * @exception IOException if the file cannot be read or holds no valid number
   */
  public void readLabelFile(String dir) throws IOException
  {
    File labelFile = new File(OiixPathOps.getNativeForm(
      OiixPathOps.concatPath(OiixPathOps.getStandardForm(dir), LABEL_FILE_NAME)));
    if (!labelFile.isFile())
      throw new FileNotFoundException(labelFile.getPath());

    Properties props = new Properties();
    FileInputStream in = new FileInputStream(labelFile);
    try
    {
      props.load(in);
    }
    finally
    {
      in.close();
    }

    String sNumber = props.getProperty(NUMBER_KEY, "1").trim();
    try
    {
      m_nNumber = Integer.parseInt(sNumber);
    }
    catch (NumberFormatException nfe)
    {
      throw new IOException("Invalid disk number in " + labelFile.getPath() + ": " + sNumber);
    }
    m_sLabel = props.getProperty(LABEL_KEY, "").trim();
  }

  public String getLabel()
  {
    return m_sLabel;
  }

  public int getNumber()
  {
    return m_nNumber;
  }

  /**
   * @return whether this is disk <code>number</code> of the disk set <code>label</code>
   */
  public boolean equals(String label, int number)
  {
    return (m_sLabel != null) && m_sLabel.equals(label) && (m_nNumber == number);
  }

  public boolean equals(Object obj)
  {
    if (obj instanceof OiiiCdLabel)
    {
      OiiiCdLabel other = (OiiiCdLabel)obj;
      return equals(other.getLabel(), other.getNumber());
    }
    return false;
  }

  public int hashCode()
  {
    return ((m_sLabel == null) ? 0 : m_sLabel.hashCode()) + m_nNumber;
  }

  public String toString()
  {
    return m_sLabel + " " + m_nNumber;
  }
}
