package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifb.OiifbConfigListener;
import oracle.sysman.oii.oiif.oiifb.OiifbConfigResultListener;
import oracle.sysman.oii.oiif.oiifm.OiifmStreamTextAreaListener;
import oracle.sysman.oii.oiix.OiixBufferOutputStream;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixWorkNotifiable;

/**
 * The Configuration Tools page: one row per tool with its status, the
 * output of the selected tool, and Retry / Stop buttons. Retry runs the
 * selected tool again through the config listener; when every tool has
 * succeeded the result listener is told.
 */
public class OiifpAutoConfigPanel extends OiifpWizPanel implements ActionListener, ItemListener
{
  /** Tool status: waiting to run. */
  public static final int PENDING = 0;
  /** Tool status: running. */
  public static final int RUNNING = 1;
  /** Tool status: waiting for another tool. */
  public static final int WAITING = 2;
  /** Tool status: succeeded. */
  public static final int SUCCEEDED = 3;
  /** Tool status: failed. */
  public static final int FAILED = 4;
  /** Tool status: canceled. */
  public static final int CANCELED = 5;

  private static final String[] STATUS_KEYS =
  { "S_PENDING", "S_INPROGRESS", "S_WAITING", "S_SUCCEEDED", "S_FAILED", "S_CANCELED" };
  private static final int GAP = 6;

  private Vector m_toolNames;
  private boolean m_bRequired;
  private OiifbConfigListener m_cListener;
  private OiifbConfigResultListener m_resultListener;
  private int[] m_status;
  private String[] m_details;
  private LWCheckbox[] m_rows;
  private LWLabel[] m_statusLabels;
  private MultiLineLabel m_prompt;
  private LWLabel m_detailsLabel;
  private LWTextArea m_detailsArea;
  private PushButton m_runButton;
  private PushButton m_stopButton;
  private ConfigTablePanel m_table;
  private int m_selected = -1;
  private int m_running = -1;
  private OiixBufferOutputStream m_out;
  private OiifmStreamTextAreaListener m_handler;

  /**
   * @param toolNames the names of the tools, in the order they run
   * @param required true for the tools that must succeed
   * @param cListener runs the tools
   * @param resultListener told when every tool has succeeded
   */
  public OiifpAutoConfigPanel(Vector toolNames, boolean required, OiifbConfigListener cListener,
                              OiifbConfigResultListener resultListener)
  {
    super(OiixResourceBundle.getString(required ? "S_REQ_TOOLS" : "S_OPT_TOOLS"));
    m_toolNames = toolNames;
    m_bRequired = required;
    m_cListener = cListener;
    m_resultListener = resultListener;
    int n = toolNames.size();
    m_status = new int[n];
    m_details = new String[n];

    m_prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
        OiixResourceBundle.getString(required ? "S_REQ_TOOL_LABEL" : "S_OPT_TOOL_LABEL"));
    m_prompt.setPreferredAspectRatio(0.0f);
    dlgPanel.add(m_prompt, BorderLayout.NORTH);

    m_table = new ConfigTablePanel();
    Font bold = new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),
                         OiixLanguage.getFontStyle(Font.BOLD), 12);
    LWLabel nameHeader = new LWLabel(OiixResourceBundle.getString("S_TOOL_NAME"));
    nameHeader.setFont(bold);
    LWLabel statusHeader = new LWLabel(OiixResourceBundle.getString("S_STATUS"));
    statusHeader.setFont(bold);
    m_table.add(nameHeader);
    m_table.add(statusHeader);
    m_rows = new LWCheckbox[n];
    m_statusLabels = new LWLabel[n];
    LWCheckboxGroup group = new LWCheckboxGroup();
    for (int i = 0; i < n; i++)
    {
      m_rows[i] = new LWCheckbox((String)toolNames.elementAt(i), false, group);
      m_rows[i].addItemListener(this);
      m_statusLabels[i] = new LWLabel(OiixResourceBundle.getString(STATUS_KEYS[PENDING]));
      m_table.add(m_rows[i]);
      m_table.add(m_statusLabels[i]);
    }

    LWContainer details = new LWContainer(new BorderLayout(2, 2));
    m_detailsLabel = new LWLabel(" ");
    details.add(m_detailsLabel, BorderLayout.NORTH);
    m_detailsArea = new LWTextArea("");
    m_detailsArea.setEditable(false);
    m_detailsArea.setRows(6);
    details.add(new ScrollBox(m_detailsArea, 2, 2), BorderLayout.CENTER);

    LWContainer centre = new LWContainer(new BorderLayout(GAP, GAP));
    centre.add(m_table, BorderLayout.NORTH);
    centre.add(details, BorderLayout.CENTER);
    dlgPanel.add(centre, BorderLayout.CENTER);

    m_runButton = new PushButton(OiixResourceBundle.getString("S_RUN_BUTTON"));
    m_runButton.addActionListener(this);
    m_runButton.setEnabled(false);
    m_stopButton = new PushButton(OiixResourceBundle.getString("S_STOP_BUTTON"));
    m_stopButton.addActionListener(this);
    m_stopButton.setEnabled(false);
    LWContainer buttons = new LWContainer(new FlowLayout(FlowLayout.RIGHT, GAP, 0));
    buttons.add(m_runButton);
    buttons.add(m_stopButton);
    dlgPanel.add(buttons, BorderLayout.SOUTH);

    if (n > 0)
      select(0);
  }

  /**
   * The table of tools; it is told when a tool run from this page starts
   * and ends, and passes this on to the notifiable set on it.
   */
  public ConfigTablePanel getConfigTablePanel()
  {
    return m_table;
  }

  /**
   * Returns the area showing tool output. With a tool name, the tool's row
   * is selected and the area emptied for its new output.
   */
  public Component getDetailsArea(String toolName)
  {
    int i = (toolName == null) ? -1 : m_toolNames.indexOf(toolName);
    if (i >= 0)
    {
      select(i);
      m_details[i] = "";
      m_detailsArea.setText("");
    }
    return m_detailsArea;
  }

  /**
   * Sets the text above the table.
   */
  public void setPrompt(String prompt)
  {
    m_prompt.setText(prompt);
    validate();
  }

  /**
   * Sets the status of a tool and, when given, its output.
   * @param toolName the tool
   * @param status PENDING, RUNNING, WAITING, SUCCEEDED, FAILED or CANCELED
   * @param details the tool's output, or null to keep it
   */
  public void setStatus(String toolName, int status, String details)
  {
    int i = m_toolNames.indexOf(toolName);
    if (i < 0 || status < 0 || status >= STATUS_KEYS.length)
      return;
    m_status[i] = status;
    String text = OiixResourceBundle.getString(STATUS_KEYS[status]);
    if (status == WAITING)
      text = MessageFormat.format(text, new Object[] { toolName });
    m_statusLabels[i].setText(text);
    if (details != null)
    {
      m_details[i] = details;
      if (i == m_selected)
        m_detailsArea.setText(details);
    }
    updateRunButton();
  }

  /**
   * Allows or forbids Retry.
   */
  public void setRunAllowed(boolean allowed)
  {
    m_runButton.setEnabled(allowed && m_running < 0 && canRun(m_selected));
  }

  /**
   * Allows or forbids Stop.
   */
  public void setStopAllowed(boolean allowed)
  {
    m_stopButton.setEnabled(allowed);
  }

  public void itemStateChanged(ItemEvent e)
  {
    if (e.getStateChange() != ItemEvent.SELECTED)
      return;
    for (int i = 0; i < m_rows.length; i++)
      if (e.getSource() == m_rows[i])
        select(i);
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == m_runButton && m_selected >= 0 && m_running < 0)
      rerun(m_selected);
    else if (e.getSource() == m_stopButton)
    {
      m_stopButton.setEnabled(false);
      m_cListener.stopTool();
    }
  }

  private void rerun(int i)
  {
    String toolName = (String)m_toolNames.elementAt(i);
    m_running = i;
    m_runButton.setEnabled(false);
    m_cListener.setWorkNotifiable(m_table);
    m_out = new OiixBufferOutputStream();
    m_handler = new OiifmStreamTextAreaListener(m_out, getDetailsArea(toolName));
    setStatus(toolName, RUNNING, null);
    setStopAllowed(true);
    m_cListener.onSelectConfig(toolName, i, m_bRequired ? 1 : 2, m_out);
  }

  private void select(int i)
  {
    m_selected = i;
    if (!m_rows[i].getState())
      m_rows[i].setState(true);
    m_detailsLabel.setText(MessageFormat.format(OiixResourceBundle.getString("S_DETAILS_LABEL"),
                                                new Object[] { m_toolNames.elementAt(i) }));
    m_detailsArea.setText(m_details[i] == null ? "" : m_details[i]);
    updateRunButton();
  }

  private boolean canRun(int i)
  {
    return i >= 0 && (m_status[i] == FAILED || m_status[i] == CANCELED);
  }

  private void updateRunButton()
  {
    m_runButton.setEnabled(m_running < 0 && canRun(m_selected));
  }

  private boolean allSucceeded()
  {
    for (int i = 0; i < m_status.length; i++)
      if (m_status[i] != SUCCEEDED)
        return false;
    return true;
  }

  /**
   * The table of tools and their status.
   */
  public class ConfigTablePanel extends LWContainer implements OiixWorkNotifiable
  {
    private OiixWorkNotifiable m_notifiable;

    ConfigTablePanel()
    {
      super(new GridLayout(0, 2, GAP, 2));
    }

    /**
     * Sets who is told when a tool run from the page starts and ends.
     */
    public void setWorkNotifiable(OiixWorkNotifiable notifiable)
    {
      m_notifiable = notifiable;
    }

    public void workStarted(Object client)
    {
      if (m_notifiable != null)
        m_notifiable.workStarted(client);
    }

    public void workCompleted(Object client)
    {
      if (m_running >= 0)
      {
        int result = m_cListener.getResultFromLastTool();
        m_handler.stopListening();
        String toolName = (String)m_toolNames.elementAt(m_running);
        int status = (result == 0) ? SUCCEEDED : (result == -1) ? CANCELED : FAILED;
        m_running = -1;
        setStatus(toolName, status, m_out.getContents());
        setStopAllowed(false);
        if (allSucceeded())
          m_resultListener.onAllToolsSucceeded();
      }
      if (m_notifiable != null)
        m_notifiable.workCompleted(client);
    }
  }
}
