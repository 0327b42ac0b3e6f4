/*
 * Keeps the action log as one serialized Vector file, loaded once on first access and cached.
 * Every change rewrites the whole file through save. The deinstall enumeration walks a copy
 * backward and records each entry it returns in m_current. markCurrentEntry then drops that entry
 * from the live Vector and saves, so undone actions leave the file one at a time.
 */
package oracle.sysman.oii.oiio.oiiol;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiObjectInputStream;

/**
 * The binary install log (install.log) of the old inventory layout: a serialized Vector of
 * OiiolActionLogEntry objects. The file is rewritten whenever the log changes, so it always holds
 * the whole log.
 */
public class OiiolInstallLog implements OiiolLogManipulator
{
  private String m_sPath;
  private Vector m_entries;
  /** the entry the deinstall enumeration returned last */
  private Object m_current;

  public OiiolInstallLog(String sPath)
  {
    m_sPath = sPath;
  }

  private Vector getEntryVector() throws IOException
  {
    // Read only once; later changes to the file on disk are not seen.
    if (m_entries == null)
    {
      FileInputStream fis = new FileInputStream(m_sPath);
      try
      {
        m_entries = (Vector)new OiiiObjectInputStream(fis).readObject();
      }
      catch (ClassNotFoundException e)
      {
        // A class that cannot be loaded is reported as an IOException naming the file.
        throw new IOException(m_sPath + ": " + e.getMessage());
      }
      finally
      {
        fis.close();
      }
    }
    return m_entries;
  }

  private void save() throws IOException
  {
    File f = new File(m_sPath);
    // Creates missing parent directories so a first startWrite in a new directory succeeds.
    if (f.getParentFile() != null)
      f.getParentFile().mkdirs();
    FileOutputStream fos = new FileOutputStream(f);
    try
    {
      ObjectOutputStream oos = new ObjectOutputStream(fos);
      oos.writeObject(m_entries);
      oos.flush();
    }
    finally
    {
      fos.close();
    }
  }

  public void startWrite() throws IOException
  {
    // Throws away any loaded entries and writes an empty log at once.
    m_entries = new Vector();
    save();
  }

  public void addEntry(OiiolActionLogEntry entry) throws IOException
  {
    getEntryVector().addElement(entry);
    save();
  }

  public void markCurrentEntry() throws IOException
  {
    // Saves only when the entry was really removed. Clearing m_current makes a second call do
    // nothing.
    if (m_current != null && getEntryVector().removeElement(m_current))
      save();
    m_current = null;
  }

  public void close() throws IOException
  {
    // A log that was never read or written is not rewritten.
    if (m_entries != null)
      save();
  }

  public Enumeration getEntries() throws IOException
  {
    // Copies the Vector so later addEntry or markCurrentEntry calls do not change what the caller
    // iterates.
    return ((Vector)getEntryVector().clone()).elements();
  }

  public Enumeration getEntriesForDeinstall() throws IOException
  {
    // Walks a copy, so removals by markCurrentEntry do not shift the indexes. For [A,B,C] it
    // returns C, B, then A; marking C leaves [A,B] on disk.
    final Vector entries = (Vector)getEntryVector().clone();
    return new Enumeration()
    {
      private int m_next = entries.size() - 1;

      public boolean hasMoreElements()
      {
        return m_next >= 0;
      }

      public Object nextElement()
      {
        if (m_next < 0)
          throw new NoSuchElementException();
        // m_current belongs to the log, so with several enumerations only the most recently
        // returned entry can be marked.
        m_current = entries.elementAt(m_next--);
        return m_current;
      }
    };
  }
}
