package oracle.sysman.oii.oiix;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * This class represents a section within a Windows or Windows Installer
 *  initialization file. Both "global" sections and normal sections are
 *  supported.
 * <ul>
 *  <li>Global Section
 *  <p>
 *  Generated when reading an initialization file. This section represents 
 *  the contents before any section headings ( [<i>section</i>] ) in the 
 *  file.</p>
 *  <p>
 *  The global section has an empty string for a name.</p>
 *  <li>Normal Section
 *  <p>
 *  Represents a normal section within a initialization file. 
 *  This section has a section heading of the form:</p>
 *   <blockquote>[<i>name</i>]</blockquote> 
 *  <p>
 *  OiixIniSection can be used by users to add sections to
 *  Initialization files.</p>
 *  <p>
 *  Although each section contains an associated name, that name is
 *  stripped of its [ ] tags when stored internally in this object.</p>
 * </ul>
 */
public class OiixIniSection extends OiixIniObject
{
 
  // instance attributes
  private String m_sName;
  /**
   * Holds pairs, comments and other non-section items in file order; capacity starts at 10 and
   * grows by 10.
   */
  private Vector m_Contents;

  /**
   * Constructor.
   * @param name   name of the section
   */
  public OiixIniSection(String name)
  {
    this(name, 0);
  }

  /**
   * Constructor.
   * @param name                name of the section
   * @param sStartLineNumber            line number this object was parsed from
   */
  public OiixIniSection(String name, int sStartLineNumber)
  {
    m_sName = name;
    setStartLineNumber(sStartLineNumber);
    m_Contents = new Vector(10, 10);
  }

  /**
   * Adds a section item. Sections are ignored.
   * @param item  section item to add
   */
  public void addItem(OiixIniObject item)
  {
    // Sections do not nest: a section passed here is dropped without notice.
    if (item instanceof OiixIniSection)
    {
      return;
    }

    m_Contents.addElement(item);
  }

  /**
   * Gets the pair specified by the passed-in name. The name comparison
   *  is case-insensitive.
   * @param name  pair name to search for
   * @return  OiixIniPair represented by 'name', null if 'name' was not found.
   */
  public OiixIniPair getPair(String name)
  {
    //find the name amongst the contents
    OiixIterator itMyIterator = getIterator(true);

    // The pairs-only iterator yields nothing but OiixIniPair, so the cast below holds. With
    // duplicate names the first match wins; a null name matches nothing.
    while (itMyIterator.hasMoreItems())
    {
      OiixIniPair sTempPair = (OiixIniPair) itMyIterator.nextItem();
      if (sTempPair.getName().equalsIgnoreCase(name))
      {
        return sTempPair;
      }
    }

    return null;
  }

  /**
   * Adds a description above the pair specified by the
   * passed-in name, replacing the items between it and the previous
   * pair. The name comparison is case-insensitive.
   * @param name  pair name to search for
   * @param description  text of the description comment
   */
  void setPairDesc(String name, String description)
  {
    //find the name amongst the contents	
    int i;
    int lineNumber = 0;
    int prevEntryLocation = 0;

    // Afterwards i is the index of the matching pair, or the size if none matches, and
    // prevEntryLocation is the index of the last pair before it, or 0 if there is none.
    for(i=0; i< m_Contents.size(); i++)
    {
      Object obj = m_Contents.elementAt(i);

      if (obj instanceof OiixIniPair)
      {
        if (((OiixIniPair) obj).getName().equalsIgnoreCase(name))
          break;
        else
          prevEntryLocation = i;
      }
    }
    // Removing at one fixed index works because each removal shifts the rest left. Example: [pair
    // a, c1, c2, pair b] with name b gives i=3 and prevEntryLocation=0, then [pair a, pair b], and
    // finally [pair a, description, pair b].
    for(int j = prevEntryLocation + 1; j < i; j++)
    {
      m_Contents.removeElementAt(prevEntryLocation + 1);
    }
    // i is 0 only when the first item is the matching pair or the section is empty; then the
    // description goes in front.
    if(i == 0)
      m_Contents.insertElementAt(new OiixIniComment(description), 0);
    else
      m_Contents.insertElementAt(new OiixIniComment(description), 
        prevEntryLocation + 1);

  }

  /**
   * Gets the name of this object.
   * @return  name of this object
   */
  public String getName()
  {
    return m_sName;
  }

  /**
   * Gets the string representation of the value of the
   * specified name-value pair.
   * @param name  pair name to search for
   * @return  string representation of the value of the 
   *          specified name-value pair, or null if
   *          the specified pair does not exist.
   * @see OiixIniPair#getValue()
   * @see #getPair
   */
  public String getValue(String name)
  {
    OiixIniPair pair = getPair(name);
    if (pair == null)
    {
      return null;
    }
    return pair.getValue();
  }

  /**
   * Gets the section iterator. All entries of this section with
   * the exception of <code>OiixIniSection</code> are returned by
   * the iterator.
   * @param sVarsOnly  <code>true</code> if only name-value pairs
   *                   are retrieved, <code>false</code> if all items
   *                   are retrieved.
   * @return   OiixIterator over the contents of this section,
   *           <code>OiixIniPair</code> type, comments type, etc.
   * @see OiixIniSection.OiixSectionIterator
   */
  public OiixIterator getIterator(boolean sVarsOnly)
  {
    return new OiixSectionIterator(sVarsOnly);
  }

  /**
   * Writes this object.
   * @param bWriter  writer
   * @throws IOException  if there is a problem writing this object
   */
  public void write(Writer bWriter)
    throws IOException
  {
    // Base-class output comes first, then every item, comments included, in stored order.
    super.write(bWriter);
    OiixIterator itMyIterator = new OiixSectionIterator(false);
    while (itMyIterator.hasMoreItems())
    {
      OiixIniObject obj = (OiixIniObject) itMyIterator.nextItem();
      obj.write(bWriter);
    }

  }

  /**
   * Gets the string representation of this object.
   * @return  string representation of this object
   */
  public String toString()
  {
    StringBuffer sbBuffer = new StringBuffer("[");
    sbBuffer.append(m_sName);
    sbBuffer.append(']');
    sbBuffer.append(NEW_LINE);

    return sbBuffer.toString();
  }

  // inner class
  // This iterator implements OiixIterator; the constructor argument
  // specifies the items that the iterator should traverse. For example,
  // if the user passes in true, then this section's iterator will
  // traverse pairs only.
  class OiixSectionIterator implements OiixIterator 
  {
    // private instance attributes
    private boolean m_bVarsOnly;
    private int m_nCurrent;

    // constructor
    private OiixSectionIterator(boolean sVarsOnly)
    {
        m_bVarsOnly = sVarsOnly;
        m_nCurrent = 0;
    }

    // interface implementation
    public boolean hasMoreItems()
    {
        if (!m_bVarsOnly)
        {
            return (m_nCurrent < m_Contents.size());
        }

        // we are iterating through pairs
        int nSize = 0;
        // In pairs-only mode this moves the cursor past non-pairs, so it must be called before
        // each nextItem; calling it twice in a row does not skip a pair.
        while (m_nCurrent < m_Contents.size())
        {
            if (m_Contents.elementAt(m_nCurrent) instanceof OiixIniPair)
            {
              return true;
            }
            ++m_nCurrent;
        }

       return false;
    }

    public Object nextItem()
    {
        // No bounds or type check. Afterwards m_nCurrent-1 is the index of the item just returned,
        // which insertBefore and remove rely on.
        return m_Contents.elementAt(m_nCurrent++);
    }

    public void insertBefore(Object item)
    {
      if (!(item instanceof OiixIniObject))
      {
        throw new IllegalArgumentException("Not a valid section element");
      }
      // Before any nextItem call the item goes to the front; otherwise it goes just before the
      // item last returned.
      if(m_nCurrent == 0)
      {
        m_Contents.insertElementAt(item, 0);
      }
      else
      {
        m_Contents.insertElementAt(item, m_nCurrent - 1);
      }
      // Keeps the cursor on the same next item, which shifted up by one.
      ++m_nCurrent;
    }

    public void insertAfter(Object item)
    {
      if (!(item instanceof OiixIniObject))
      {
        throw new IllegalArgumentException("Not a valid section element");
      }
      // Goes right after the item last returned without advancing the cursor, so it is returned
      // next, or skipped in pairs-only mode if it is not a pair.
      m_Contents.insertElementAt(item, m_nCurrent);
    }

    public void remove()
    {
      m_Contents.removeElementAt(m_nCurrent - 1);
      --m_nCurrent;
    }
  }
}
