package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Vector;

/**
 * The files of one language in a (pre-multi-platform) language file group.
 */
public class OiisLangFileGset implements Serializable
{
  static final long serialVersionUID = -1198476405581208874L;

  /** OiisPathEntry objects */
  private Vector m_entries = new Vector();

  public Vector getEntries()
  {
    return m_entries;
  }
}
