package oracle.sysman.oii.oiif.oiifb;

import java.io.OutputStream;

import oracle.sysman.oii.oiic.OiicInstPostActionsPhase;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisConfigToolDetails;
import oracle.sysman.oii.oiis.OiisPostInstallTool;
import oracle.sysman.oii.oiix.OiixBufferOutputStream;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixSpawner;
import oracle.sysman.oii.oiix.OiixWorkNotifiable;

/**
 * Launches configuration tools. A required (mode 1) or optional (mode 2) tool runs in a thread
 * of its own with its output going to the given stream, and the client set with
 * setWorkNotifiable is told when it starts and ends, and stopTool() can end it; a tool chosen
 * when the installer exits (mode 3) is started and left running.
 */
public class OiifbConfigListener
{
  private static final int TOOL_CANCELED = -1;
  private static final int TOOL_FAILED = 1;
  private static final int TOOL_SUCCEEDED = 0;

  private OiicInstPostActionsPhase m_phase;
  private OiixWorkNotifiable m_client;
  private int m_lastResult = TOOL_FAILED;
  private OiixSpawner m_running;
  private boolean m_bStopped;

  public OiifbConfigListener(OiicInstPostActionsPhase phase)
  {
    m_phase = phase;
  }

  public synchronized void setWorkNotifiable(OiixWorkNotifiable client)
  {
    m_client = client;
  }

  /**
   * Detaches the client; later tools notify nobody until one is set again.
   */
  public synchronized void clearClient()
  {
    m_client = null;
  }

  /**
   * Ends the tool that is running; its result is then -1 (canceled).
   */
  public synchronized void stopTool()
  {
    if (m_running != null)
    {
      m_bStopped = true;
      m_running.killProcess();
    }
  }

  /**
   * @return 0 when the last tool succeeded, 1 when it failed, -1 when it was stopped
   */
  public synchronized int getResultFromLastTool()
  {
    return m_lastResult;
  }

  /**
   * Runs a configuration tool.
   *
   * @param toolName the name the tool is listed under
   * @param index its position in the list of required (mode 1) or optional (mode 2) tools
   * @param mode 1 required, 2 optional started by the installer, 3 chosen on exit
   * @param out receives the tool's output, or null
   */
  public void onSelectConfig(String toolName, int index, int mode, OiixBufferOutputStream out)
  {
    OiisConfigToolDetails det;
    if (mode == 1)
      det = m_phase.getReqConfigToolDetails(index);
    else if (mode == 2)
      det = m_phase.getOptALConfigToolDetails(index);
    else
      det = m_phase.getExitConfigToolDetails(toolName);
    if (det == null || det.getPostInstallTool() == null)
      return;

    OiisPostInstallTool tool = det.getPostInstallTool();
    int cmdType = OiicPullSession.isSilentMode() ? OiisPostInstallTool.silentInstallMode
                                                 : OiisPostInstallTool.interactiveInstallMode;
    String cmd = tool.constructCommandLine(cmdType);
    OiiolTextLogger.appendText(OiixResourceBundle.getString("S_LOG_LAUNCHED_TOOL") + toolName);
    OiiolTextLogger.appendText(OiixResourceBundle.getString("S_LOG_COMMAND_SPAWNED")
                               + tool.constructLogCommand(cmdType));

    if (mode == 3)
    {
      try
      {
        new OiixSpawner().asyncExec(cmd);
      }
      catch (Exception e)
      {
        OiiolTextLogger.appendText(toolName + ": " + e.getMessage());
      }
      return;
    }
    Thread runner = new Thread(new ToolRun(toolName, cmd, out));
    runner.start();
  }

  private class ToolRun implements Runnable
  {
    private String m_name;
    private String m_cmd;
    private OutputStream m_out;

    ToolRun(String name, String cmd, OutputStream out)
    {
      m_name = name;
      m_cmd = cmd;
      m_out = out;
    }

    public void run()
    {
      OiixWorkNotifiable client;
      synchronized (OiifbConfigListener.this)
      {
        client = m_client;
      }
      if (client != null)
        client.workStarted(OiifbConfigListener.this);

      int result = TOOL_FAILED;
      OiixSpawner spawner = (m_out == null) ? new OiixSpawner() : new OiixSpawner(m_out, m_out);
      synchronized (OiifbConfigListener.this)
      {
        m_running = spawner;
        m_bStopped = false;
      }
      try
      {
        spawner.beginExecute(m_cmd);
        spawner.awaitCompletion();
        result = (spawner.getResultCode() == 0) ? TOOL_SUCCEEDED : TOOL_FAILED;
      }
      catch (Exception e)
      {
        OiiolTextLogger.appendText(m_name + ": " + e.getMessage());
      }

      synchronized (OiifbConfigListener.this)
      {
        m_running = null;
        m_lastResult = m_bStopped ? TOOL_CANCELED : result;
        client = m_client;
      }
      if (client != null)
        client.workCompleted(OiifbConfigListener.this);
    }
  }
}
