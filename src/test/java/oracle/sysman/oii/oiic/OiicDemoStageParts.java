package oracle.sysman.oii.oiic;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisIdentifierOps;
import oracle.sysman.oii.oiis.OiisPostInstallTool;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * The code a stage of OiicInstallStageTest ships in its jars (the test copies these classes into
 * them): an action of an action library, the interview of a component, whose context adds a
 * page showing a dialog of a dialog library, and a configuration tool.
 */
public class OiicDemoStageParts
{
  /** the dialog library of the stage */
  public static final OiiiLibraryID DIALOGS =
    new OiiiLibraryID("demoDialogs", new OiiiVersion("1.0"), null, new OiiiVersion("0.0"));

  /**
   * Action "appendLine": appends the input "line" to the file named by the input "file".
   */
  public static class AppendLine implements OiilAction
  {
    private static String input(Vector inputs, String name)
    {
      for (int i = 0; i < inputs.size(); i++)
      {
        OiilActionInputElement in = (OiilActionInputElement)inputs.elementAt(i);
        if (name.equals(in.getParamName()))
          return (String)in.getObject();
      }
      return null;
    }

    public Vector doAction(Vector inputs) throws OiilActionException
    {
      File file = new File(input(inputs, "file"));
      try
      {
        file.getParentFile().mkdirs();
        FileWriter w = new FileWriter(file, true);
        w.write(input(inputs, "line") + "\n");
        w.close();
      }
      catch (java.io.IOException e)
      {
        throw new OiilActionException("appendLine", e.getMessage());
      }
      Vector log = new Vector();
      log.addElement(file.getPath());
      return log;
    }

    public void deinstallAction(Vector inputs, Vector logObjects)
    {
      new File((String)logObjects.elementAt(0)).delete();
    }

    public String getDescription(Vector inputs)
    {
      return "append to " + input(inputs, "file");
    }
  }

  /**
   * Context of the server component: its interview is one page asking for the PORT variable.
   */
  public static class ServerContext extends OiisCompContext
  {
    public ServerContext()
    {
      addWizardElem(new PortPage(this));
    }
  }

  /**
   * The interview page; its panel is the PortPanel dialog of the dialog library.
   */
  public static class PortPage extends OiifbWizChainDlgElem
  {
    public PortPage(OiisCompContext ctx)
    {
      super(ctx);
      addInOutElem(new OiisDlgInOutElem("Port", "PORT"));
    }

    public void setWizPanel()
    {
      try
      {
        setWizPanel(loadDialog(DIALOGS, "PortPanel"));
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
    }

    public int getNext()
    {
      return -1;
    }
  }

  /**
   * Dialog "PortPanel": a field for the port the server listens on.
   */
  public static class PortPanel extends OiifpWizPanel
  {
    private LWTextField m_port = new LWTextField("");

    public PortPanel()
    {
      super("Server Port");
      LWContainer row = new LWContainer(new BorderLayout(8, 0));
      row.add(new LWLabel("Port the server listens on:"), BorderLayout.WEST);
      row.add(m_port, BorderLayout.CENTER);
      dlgPanel.add(row, BorderLayout.NORTH);
    }

    public String getPort()
    {
      return m_port.getText();
    }

    public void setPort(String port)
    {
      m_port.setText((port == null) ? "" : port);
    }
  }

  /**
   * Configuration tool, required: marks the home configured.
   */
  public static class Configure extends OiisPostInstallTool
  {
    public void initToolProperties()
    {
      setRequired(true);
      setSupportedPlatAndCommand(new Integer(OiixPlatform.getCurrentPlatform()), "touch "
        + OiisIdentifierOps.instantiateString("%ORACLE_HOME%/configured", getCompContext()));
    }
  }
}
