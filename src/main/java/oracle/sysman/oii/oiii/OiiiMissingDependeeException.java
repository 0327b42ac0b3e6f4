package oracle.sysman.oii.oiii;

import java.text.MessageFormat;

import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * A dependee of a component is not installed in any home searched for it.
 */
public class OiiiMissingDependeeException extends Exception
{

  /**
   * @param comp the component whose dependee is missing
   * @param dependee the missing dependee
   */
  public OiiiMissingDependeeException(OiiiInstallCompInvEntry comp, OiiiCompIdOhPair dependee)
  {
    super(MessageFormat.format(OiixResourceBundle.getString("S_MISSING_DEPENDEE"),
          new Object[] { dependee.getCompID().getName(),
                         comp.getCompInstallID().getName(),
                         String.valueOf(dependee.getOHIndex()) }));
  }

}
