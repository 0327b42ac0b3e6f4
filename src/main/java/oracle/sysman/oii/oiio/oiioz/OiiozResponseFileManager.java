package oracle.sysman.oii.oiio.oiioz;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisInvalidValueException;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The response files of a session: the file given to the installer and, depth first, the files it
 * includes. A value is looked up in the session section (component null) or in the section
 * <code>[name_version]</code> (the version in any form), then <code>[name]</code>, of a
 * component; every file of the chain may give one candidate per section.
 */
public class OiiozResponseFileManager
{
  private Vector    m_files = new Vector();
  /** Next candidate index per variable key, for the firstTime=false queries. */
  private Hashtable m_nextCandidate = new Hashtable();

  /**
   * Reads the response file at fileLoc (a local path or an http URL) with the files it includes.
   *
   * @exception IOException if a file cannot be read
   */
  public OiiozResponseFileManager(String fileLoc) throws IOException
  {
    load(fileLoc, new Vector());
  }

  private void load(String fileLoc, Vector seen) throws IOException
  {
    if (seen.contains(fileLoc))
      return;
    seen.addElement(fileLoc);
    OiiozResponseFile rsp = new OiiozResponseFile(fileLoc);
    m_files.addElement(rsp);
    Vector includes = rsp.getIncludedFiles();
    for (int i = 0; i < includes.size(); i++)
    {
      String inc = (String)includes.elementAt(i);
      try
      {
        load(inc, seen);
      }
      catch (IOException e)
      {
        throw new IOException(OiixResourceBundle.getString("S_MISSING_INC_FILE",
                                                           new String[] { inc, fileLoc }));
      }
    }
  }

  /**
   * Returns the response file value of a variable.
   *
   * @param varName   name of the variable
   * @param compID    component the variable belongs to, null for a session variable
   * @param firstTime true for the first candidate, false for the one after the last returned
   * @return the value, or null when no (further) candidate exists
   */
  public synchronized OiisAdvisedValue getValue(String varName, OiiiCompInstallID compID,
                                                boolean firstTime)
  {
    Vector candidates = getCandidates(varName, compID);
    String key = (compID == null ? "" : compID.getName() + "_" + compID.getVersion()) + "/" + varName;
    int next = 0;
    if (!firstTime)
    {
      Integer stored = (Integer)m_nextCandidate.get(key);
      next = (stored == null) ? 0 : stored.intValue();
    }
    OiiozResponseFile validator = new OiiozResponseFile();
    while (next < candidates.size())
    {
      String text = (String)candidates.elementAt(next);
      next++;
      try
      {
        OiisAdvisedValue value = (OiisAdvisedValue)validator.validateValue(varName, text, null);
        if (value != null)
        {
          m_nextCandidate.put(key, new Integer(next));
          return value;
        }
      }
      catch (OiisInvalidValueException e)
      {
        System.err.println(e.getMessage());
      }
    }
    m_nextCandidate.put(key, new Integer(next));
    return null;
  }

  private static void addCandidate(Vector candidates, String text)
  {
    if (text != null)
      candidates.addElement(text);
  }

  private Vector getCandidates(String varName, OiiiCompInstallID compID)
  {
    Vector candidates = new Vector();
    for (int f = 0; f < m_files.size(); f++)
    {
      OiiozResponseFile rsp = (OiiozResponseFile)m_files.elementAt(f);
      if (compID == null)
        addCandidate(candidates,
                     rsp.getValueText(OiixResourceBundle.getString("S_RSP_SESSION"), varName));
      else
      {
        addCandidate(candidates, rsp.getValueText(compID.getName(), compID.getVersion(), varName));
        addCandidate(candidates, rsp.getValueText(compID.getName(), varName));
      }
    }
    return candidates;
  }
}
