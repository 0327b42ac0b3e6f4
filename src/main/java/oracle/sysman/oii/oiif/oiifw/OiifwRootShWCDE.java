package oracle.sysman.oii.oiif.oiifw;

import java.io.File;
import java.text.MessageFormat;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgDetectCluster;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixSpawnException;
import oracle.sysman.oii.oiix.OiixSpawner;

/**
 * class OiifwRootShWCDE is a wizard operation that handles the
 * <b>root.sh</b> script: it either tells the user to run the script
 * or executes it directly.
 */
public class OiifwRootShWCDE implements OiifbWizOperation
{
  private OiicInstallSession m_instSession;  // installation session
  private String m_rootShLocation;
  private int    m_id;

  /**
   * Creates a new wizard chain runtime dialog element
   * @param rootShLocation the location of the existing root.sh file to run.
   * @param instSession the installation session
   * @param id for the message box that is to be shown when running root.sh.
   */
  public OiifwRootShWCDE(String rootShLocation, OiicInstallSession instSession, int id)
  {
    m_instSession     = instSession;
    m_rootShLocation  = rootShLocation;
    m_id              = id;
  }//OiifwRootShWCDE

  public void dispose()
  {
  }


  /**
   * Called by the Wizard Chain. If a non-empty root.sh exists, either
   * shows/logs the message asking the user to run it (id != 0) or
   * spawns the script (id == 0).
   */
  public void initialize() throws OiifbEndIterateException
  {
    // Without a location nothing is shown, logged or run.
    if (m_rootShLocation == null)
    {
      return; // no script to run
    }

    // A script file with no content is also skipped.
    if (m_instSession.getPgActionsPhase().isEmptyRootSh(m_rootShLocation))
    {
       return; // file is written with no content
    }

    File rootShFile = new File(m_rootShLocation);

    String  title;
    String  msg;

    String[] args  = {m_rootShLocation};
    title = OiixResourceBundle.getString("S_RUN_ROOTSH_TITLE");
    msg   = null;

    // A non-zero id asks the user to run the script; zero runs it directly.
    if (m_id !=0)
    {
      if (OiipgDetectCluster.isCluster())
      {
        String[] nodeList = OiipgDetectCluster.getNodeNames();
        // Node names are joined with commas, e.g. "n1,n2", and filled in as the second format
        // argument after the path.
        String nodeListStr = OiixFunctionOps.implodeList(nodeList, ",");
        Object[] argsCL = {args[0], nodeListStr};
        msg   = MessageFormat.format(OiixResourceBundle.getString("S_RUN_ROOTSH_CLUSTER"), argsCL);
      }
      else
      {
        msg   = MessageFormat.format(OiixResourceBundle.getString("S_RUN_ROOTSH_PROMPT"), args);
      }

      // When the confirmation dialog is turned off, the message goes to the log; in silent mode it
      // also goes to the error log.
      if (!OiicSessionContext.isDlgToBeShown(OiicSessionContext.SHOW_ROOTCONFIRM))
      {
        OiiolTextLogger.appendText(msg, 0);

        if (OiicPullSession.isSilentMode())
        {
          OiiolTextLogger.appendErrorText(msg);
        }
      }
      else
      {
        OiifmAlert.displayAlert(m_instSession.getMainFrame(), title, msg,
                                2, 1, 0);
      }
    }
    else
    {
      try
      {
        OiixSpawner  sp = new OiixSpawner();

        sp.execute(m_rootShLocation);
      }
      catch (OiixSpawnException ex)
      {
        // internal processing error: the script did not run, so the user is asked to run it
        ex.printStackTrace();
        OiifmAlert.displayAlert(m_instSession.getMainFrame(), title,
          MessageFormat.format(OiixResourceBundle.getString("S_RUN_ROOTSH_PROMPT"), args), 2, 1, 0);
      }
    }
  }//initialize

  public int doOperation(boolean bForward) throws OiifbEndIterateException
  {
    // All work is done in initialize(); this always returns 0.
    return 0;
  }
}//OiifwRootShWCDE
