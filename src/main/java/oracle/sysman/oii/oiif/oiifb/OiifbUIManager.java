package oracle.sysman.oii.oiif.oiifb;

import oracle.sysman.oii.oiic.OiicInstallSession;

/**
 * Keeps the install session whose sources are open, for user interface code that is loaded from
 * component libraries and has no other way to reach it.
 */
public class OiifbUIManager
{
  private static OiicInstallSession s_session = null;

  public static void setSession(OiicInstallSession session)
  {
    s_session = session;
  }

  public static OiicInstallSession getSession()
  {
    return s_session;
  }
}
