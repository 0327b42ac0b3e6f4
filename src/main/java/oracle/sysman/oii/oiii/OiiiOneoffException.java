package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * A oneoff cannot be added, found or removed. The message comes from the
 * installer resource bundle when a resource key is given.
 */
public class OiiiOneoffException extends Exception
{
  /**
   * Oneoff ids (OiiiOneoffInstallID) that conflict with the failed operation.
   */
  private Vector m_vConflicts = new Vector();

  /**
   * @param msg the message
   */
  public OiiiOneoffException(String msg)
  {
    super(msg);
  }

  /**
   * @param resourceKey key of the message in the installer resource bundle
   * @param args arguments of the message
   */
  public OiiiOneoffException(String resourceKey, Object[] args)
  {
    super(OiixResourceBundle.getString(resourceKey, args));
  }

  public void setOneoffConflicts(Vector conflicts)
  {
    m_vConflicts = conflicts;
  }

}
