/*
 * Runs as a polling thread that watches registered files against a last-modified time supplied by
 * the caller. Each pass moves files that are deleted or newer than their recorded time from the
 * watch table into a modified list. getModifiedFiles hands that list over and starts a new one.
 * All shared state is changed only while holding the monitor's lock.
 */
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * OiixFileChangeMonitor defines a "daemon" which monitors changes
 * to registered files and collects the modified ones for the caller to poll.
 */

 
public class OiixFileChangeMonitor implements Runnable 
{
  /**
   * Keyed by native-form path, with the baseline last-modified time as a Long value.
   */
  private Hashtable m_files = new Hashtable();
  private long m_interval;
  private Vector m_modifiedFiles;

  public OiixFileChangeMonitor()
  {
    // Polls every 5000 milliseconds, since the interval is passed straight to Thread.sleep.
    this(5000);
  }

  public OiixFileChangeMonitor(long interval)
  {
    m_interval = interval;
    m_modifiedFiles = new Vector();
  }

  public void registerFile(String aFile, long aLastModified) throws java.io.FileNotFoundException                       
  {
    // Paths are normalised here and in unregisterFile so both methods use the same key for one
    // file.
    aFile = OiixPathOps.getNativeForm(aFile);
    File f = new File(aFile);
    if( !f.exists() )
    {
      throw new FileNotFoundException("Cannot monitor file: "+aFile);
    }
    synchronized(this)
    {
      // The baseline comes from the caller and is not read from disk; registering with 1000 when
      // the file shows 1500 reports it on the next pass.
      m_files.put(aFile, new Long(aLastModified));
    }
  }

  public synchronized void unregisterAllFiles()
  {
      m_files = new Hashtable();
      m_modifiedFiles.removeAllElements();
  }


  public void unregisterFile(String aFile)
  {
    aFile = OiixPathOps.getNativeForm(aFile);
    synchronized(this)
    {
      m_files.remove(aFile);
      m_modifiedFiles.removeElement(aFile);
    }
  }

  /**
   * The caller takes ownership of the returned vector, and later detections go into a fresh one.
   */
  public synchronized Vector getModifiedFiles()
  {
    Vector oldFiles = m_modifiedFiles;
    m_modifiedFiles = new Vector();
    return oldFiles;
  }

  public synchronized Vector getModifiedFilesNow()
  {
    updateModifiedFiles();
    return getModifiedFiles();
  }


  /**
   * Interrupts are swallowed, so the loop keeps polling; the thread runs until the JVM exits.
   */
  public void run()
  {
    while( true )
    {            
      updateModifiedFiles();
      try
      {
        Thread.sleep(m_interval);
      }
      catch(InterruptedException e)
      {
      }
    }
  }

  private synchronized void updateModifiedFiles()
  {
    for( Enumeration em = m_files.keys(); em.hasMoreElements(); )
    {
      String path = (String)em.nextElement();
      File aFile = new File(path);
      long lastModified = ((Long)m_files.get(path)).longValue();

      // has the file been modified or deleted?
      if( !aFile.exists() ||  (aFile.exists() && aFile.lastModified() > lastModified)) 
      {
        // A file is dropped from the table once reported, so each change is reported only once; it
        // must be registered again to be watched further.
        m_modifiedFiles.addElement(path);
        m_files.remove(path);
      }
    }
  }
}
