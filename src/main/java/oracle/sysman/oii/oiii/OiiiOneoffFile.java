package oracle.sysman.oii.oiii;

import oracle.xml.parser.v2.XMLElement;

/**
 * One entry of the FILE_LIST of a oneoff: a directory (parent path) patched by
 * the oneoff, or a page (child file) of a composite file.
 */
public class OiiiOneoffFile
{
  private String m_sParentPath;
  private String m_sChildFile;

  /**
   * @param parentPath the directory holding the patched files
   */
  public OiiiOneoffFile(String parentPath)
  {
    this(parentPath, null);
  }

  /**
   * @param parentPath the directory of the composite file
   * @param childFile the composite file whose pages are patched
   */
  public OiiiOneoffFile(String parentPath, String childFile)
  {
    m_sParentPath = parentPath;
    m_sChildFile = ((childFile != null) && (childFile.length() == 0)) ? null : childFile;
  }

  public String getParentPath()
  {
    return m_sParentPath;
  }

  public String getChildFile()
  {
    return m_sChildFile;
  }

  /**
   * @return whether the entry names a composite file inside the parent path
   */
  public boolean isCompositeFile()
  {
    return m_sChildFile != null;
  }

  /**
   * @return the FILE element of this entry
   */
  public XMLElement toXML()
  {
    XMLElement fileElement = new XMLElement(OiiiConstants.FILE);
    fileElement.setAttribute(OiiiConstants.PARENT_PATH, m_sParentPath);
    if (m_sChildFile != null)
      fileElement.setAttribute(OiiiConstants.CHILD_PATH, m_sChildFile);
    return fileElement;
  }

  public boolean equals(Object obj)
  {
    if (obj instanceof OiiiOneoffFile)
    {
      OiiiOneoffFile other = (OiiiOneoffFile)obj;
      boolean sameChild = (m_sChildFile == null) ? (other.getChildFile() == null)
                                                 : m_sChildFile.equals(other.getChildFile());
      return sameChild && m_sParentPath.equals(other.getParentPath());
    }
    return false;
  }

  public int hashCode()
  {
    return m_sParentPath.hashCode() + ((m_sChildFile == null) ? 0 : m_sChildFile.hashCode());
  }
}
