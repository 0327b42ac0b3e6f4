package oracle.sysman.oii.oiio.oiiol;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Access to the install action log of a component: written entry by entry during the install,
 * read back (in reverse order) to undo the actions at deinstall.
 */
public interface OiiolLogManipulator
{
  /**
   * Starts a new, empty log.
   */
  public void startWrite() throws IOException;

  /**
   * Appends an action to the log.
   */
  public void addEntry(OiiolActionLogEntry entry) throws IOException;

  /**
   * Takes the entry last returned by getEntriesForDeinstall out of the log: it has been undone.
   */
  public void markCurrentEntry() throws IOException;

  /**
   * Ends writing.
   */
  public void close() throws IOException;

  /**
   * The entries (OiiolActionLogEntry) in the order they were logged.
   */
  public Enumeration getEntries() throws IOException;

  /**
   * The entries in reverse order, the order they are undone in.
   */
  public Enumeration getEntriesForDeinstall() throws IOException;
}
