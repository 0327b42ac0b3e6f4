package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiic.OiicNotifChecker;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifb.OiifbReadmeListener;
import oracle.sysman.oii.oiif.oiifd.OiifdGenericDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmCursorUtil;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Displays the product install success or failure message.<BR>
 * Displays a release information button; When user clicks on it, the readme
 * files are displayed.<BR>
 * If a message is given after a successful install, it is displayed together
 * with the reminder label; otherwise both are hidden.
 *
 */
public class OiifpWizEndPanel extends OiifpWizPanel implements ActionListener
{
	/**
	 * Constructor constructs the objects required to display panel.
	 * @param aReadmes
	 */
    public OiifpWizEndPanel(String[] aReadmes, OiicNotifChecker notifChecker)
	{
		super(OiixResourceBundle.getString("S_END_INSTALL"));
		addControls(aReadmes);
	}

	/**
	 * Places comp on a GridBagLayout container. The container must already use GridBagLayout, or
	 * the cast fails.
	 */
	protected void add(LWContainer container, Component comp, int x, int y, int
					   w,
					   int h, int fill, int anchor, double weightx, double
					   weighty, int top,
					   int left, int bottom, int right, int padx, int pady)
	{
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = x;
			c.gridy = y;
			c.gridwidth = w;
			c.gridheight = h;
			c.fill = fill;
			c.anchor = anchor;
			c.weightx = weightx;
			c.weighty = weighty;
			// Insets are set only when the four margins add up to more than zero. Otherwise the
			// default zero insets remain; for example, (-5, 5, 0, 0) sums to 0 and is dropped.
			if (top + bottom + left + right > 0)
			   c.insets = new Insets(top, left, bottom, right);
			c.ipadx = padx;
			c.ipady = pady;
			((GridBagLayout) container.getLayout()).setConstraints(comp, c);
			container.add(comp);
	}

    private void addControls(String[] aReadmes)
	{
		//--- This panel shows the product's install message, a reminder
		// label with a message area and a release information button.
		m_readmes = aReadmes;

		m_relLabel = new LWLabel(OiixResourceBundle.getString("S_REL_BTN_DESC"));

        m_exitLabel = new LWLabel(
                OiixResourceBundle.getString("S_EXIT_DESC"));

		m_readmeButton = new LWButton(OiixResourceBundle.getString("S_RELEASE_INFO"));

		((PushButton)m_readmeButton).setLeftmost(true);
		((PushButton)m_readmeButton).setRightmost(true);

		// To add some space at right and left of window.
		FixedBorderPainter pntr = new FixedBorderPainter(0, 0, 0, MARGIN);
		mainPanel.setBorderPainter(pntr);
		LWContainer messageCont = new LWContainer( new BorderLayout(VGAP, HGAP));

        String sPrompt = OiixResourceBundle.getString("S_DEF_ENDMSG");

		//--- Display product success message in the product's language ---

        m_prompt = new MultiLineLabel(WordWrapper.getTextWrapper(), sPrompt);

        m_prompt.setFont(new Font(
                OiixResourceBundle.getString("S_DEFAULT_FONT"),
                OiixLanguage.getFontStyle(Font.BOLD),
                14));

        m_prompt.setPreferredAspectRatio( ( float) 0.0);
		messageCont.add(m_prompt, BorderLayout.NORTH);
        LWContainer gridCont = new LWContainer();

        GridBagLayout dlgGL = new GridBagLayout();
        GridBagConstraints dlgGBC = new GridBagConstraints();
        gridCont.setLayout(dlgGL);
		Font lFont = new Font( OiixResourceBundle.getString("S_DEFAULT_FONT"),
                              Font.BOLD, 14);
		m_exitLabel.setFont(lFont);

        // These constraints are reused. Row 0 holds the reminder label, and row 1, set below,
        // holds the scrolling message area.
        dlgGBC.anchor = GridBagConstraints.SOUTHWEST;
        dlgGBC.weightx = 0;
        dlgGBC.weighty = 0;
        dlgGBC.fill = GridBagConstraints.HORIZONTAL;

		//--- Reminder label ---
        m_remLabel = new LWLabel( OiixResourceBundle.getString("S_REMINDER_LABEL"));

        m_remLabel.setFont(new Font(
			OiixResourceBundle.getString("S_DEFAULT_FONT"), Font.PLAIN, 14));

        dlgGL.setConstraints(m_remLabel, dlgGBC);
        gridCont.add(m_remLabel);

		//--- Place the message panel starting at top ---

        dlgGBC.weightx = 1;
        dlgGBC.weighty = .6;
        dlgGBC.gridy = 1;
        dlgGBC.anchor = GridBagConstraints.NORTHWEST;
        dlgGBC.fill = GridBagConstraints.BOTH;

        m_message = new LWTextArea("");
		m_message.setTextWrapper(WordWrapper.getTextWrapper());
		m_message.setEditable(false);
        m_message.setRows(5);

        m_message.setFont(new Font(
                OiixResourceBundle.getString("S_DEFAULT_FONT"), Font.PLAIN,
                14));

        m_scroll = new ScrollBox(m_message,
                                 2,
                                 0);
        dlgGL.setConstraints(m_scroll, dlgGBC);
		gridCont.add(m_scroll);

		boolean bReadmes = ( (m_readmes != null) && (m_readmes.length > 0));
        // The value 4 is only a default; rows are placed only when readmes exist, at rows 2 and 3
        // below the message area.
        int y = 4;
        int x = 0;

		if (bReadmes)
		{
			y = 2;
		}

		if (bReadmes)
		{
			add(gridCont, m_relLabel, x, y, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 5, 0, 0);
			add(gridCont, m_readmeButton, x, y + 1, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 5, 0, 0);
		}

		// The button is listened to only when readmes were given at construction. Otherwise it is
		// neither added to the grid nor enabled.
		if (bReadmes)
		{
			( (PushButton)m_readmeButton).addActionListener(this);
		}
		dlgPanel.add(messageCont, BorderLayout.CENTER);
        messageCont.add(gridCont, BorderLayout.CENTER);
		// The enabled state is fixed here from the constructor's readmes; refreshPanel does not
		// change it.
		m_readmeButton.setEnabled(bReadmes);
		validate();
    }

	/**
	 * To decide whether to end the session or not.
	 * @return a value, true if session is to be ended false otherwise.
	 */
	public Boolean getShowEndSession()
	{
		// Never null, because it starts as true and the setter ignores null.
		return m_bShow;
	}

	/**
	 * To handle the end session operation.
	 * @param bShow
	 */
	public void setShowEndSession(Boolean bShow)
	{
		if (bShow != null)
		{
			m_bShow = bShow;
		}
	}

	/**
	 * Initiates the panel and tells the user what just happened
	 * @param pullSession pull session
	 * @param compIDs array of components installed
	 * @param bSuccessful whether the product is installed successfully.
	 */
	public void init(
			OiicPullSession pullSession,
			OiiiCompInstallID[] compIDs,
			boolean bSuccessful)
	{

		init(pullSession, compIDs, bSuccessful, true, null);
	}

	/**
	 * To refresh the readme button.
	 * @param aReadmes
	 */
	public void refreshPanel(String[] aReadmes, Vector vMemFiles)
	{
		//--- Hide the release information items when there are no readmes ---

		boolean bReadmes = ( (aReadmes != null) && (aReadmes.length > 0));
		// Release items are only ever hidden here; no path in this method shows them again.
		if (m_readmeButton != null && !bReadmes)
		{
			m_relLabel.setVisible(false);
			m_readmeButton.setVisible(false);
		}
		m_readmes = aReadmes;
		validate();
	}

	/**
	 * Initialization of end panel.<br>
	 * Sets the install result message and the optional message text.
	 * @param pullSession pull session
	 * @param aCompIDs array of components installed
	 * @param bSuccessful
	 */
	public void init(
			OiicPullSession pullSession,
			OiiiCompInstallID[] aCompIDs,
			boolean bSuccessful,
			boolean bRunBasicTool,
			String sErrorMessage)
	{
		m_pullSession = pullSession;
		m_cids = aCompIDs;
		String sResID;

		if (bSuccessful)
		{
			if (bRunBasicTool)
			{
				sResID = OiixResourceBundle.getString("S_INSTALL_SUCCESS");
			}
			else
			{
				sResID = OiixResourceBundle.getString("S_INSTALL_SUCCESS_MINUS_OPTTOOLS");
			}
		}
		else
		{
			sResID = OiixResourceBundle.getString("S_INSTALL_FAILURE");
		}

		String sProdName;
		// More than one component shows a generic product name; exactly one uses its staged name.
		// An empty array fails at aCompIDs[0].
		if (aCompIDs.length > 1)
		{
			sProdName = OiixResourceBundle.getString("S_SEL_PRODS");
		}
		else
		{
			sProdName = pullSession.getStgCompName(aCompIDs[0]);
		}

		Object[] oParms = { (Object)sProdName};
		// The product name fills placeholder {0} of the chosen result message.
		String sPrompt = MessageFormat.format(sResID, oParms);

		m_prompt.setText(sPrompt);

		//--- The message is shown only after a successful install and when
		// one is given.
		if (sErrorMessage != null && sErrorMessage.length() > 0 && bSuccessful)
		{
			m_message.setText(sErrorMessage);
			m_message.setBackground(Color.white);
			m_remLabel.setVisible(true);
			m_scroll.setVisible(true);
		}
		else
		{
			//--- No message, hide the reminder label and the message area.
			m_remLabel.setVisible(false);
			m_scroll.setVisible(false);
		}
		validate();
        doLayout();
    }

//--- End Panel displays readme files ---

	private void onShowReadmes()
	{
		//--- One at a time ---
		synchronized (this)
		{
			// The check and the set happen together under the lock, so a second click while a
			// readme dialog is open returns at once.
			if (m_bDialogShown)
			{
				return;
			}

			m_bDialogShown = true;
		}

		//--- With multiple readmes the user can choose which one to display ---

		if (m_readmes.length > 1)
		{
			//--- The config readme panel lets the user pick from a list of titles which
			// readme to view ---
			OiifpConfigReadmePanel cfgReadmePanel = new OiifpConfigReadmePanel(m_readmes, true);
			cfgReadmePanel.setReadmeListener(m_rlistener);
			OiifdGenericDlg readmeDlg = new OiifdGenericDlg(WindowUtils.parentFrame(this), cfgReadmePanel, true);
			readmeDlg.setHelpID("OiifdReadmes");
			readmeDlg.setTitle(OiixResourceBundle.getString("S_READMES"));
			readmeDlg.runDialog();

		}
		else
		{
			//--- Only one readme file so just cut to the chase and pop open the readme panel dialog ---
			m_rlistener.onSelectReadme(m_readmes[0], 0);
		}
		// The flag is cleared outside the lock, after the dialog or listener call returns, so the
		// next click can open readmes again.
		m_bDialogShown = false;
	}

	public void setReadmeListener(OiifbReadmeListener aRListener)
	{
		m_rlistener = aRListener;
	}

	/**
	 * Performs the Action for End panel buttons
	 * @param event ActionEvent
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();

		//--- Change cursor ---
		OiifmCursorUtil.setCursor(Cursor.WAIT_CURSOR, this);

		//--- Readme Button ---

		if (source == m_readmeButton)
		{
			// The wait cursor stays set until onShowReadmes returns, including while a readme
			// dialog is open.
			onShowReadmes();
		}

		//--- Restore cursor ---
		OiifmCursorUtil.setCursor(Cursor.DEFAULT_CURSOR, this);
	}

	//--- The widgets on this panel ---

	// Product Success message
	private MultiLineLabel m_prompt;

	// Message text
	private LWTextArea m_message;

	// Reminder label.
	private LWLabel m_remLabel;

	//--- The message is put in a scrollbox ---
	private ScrollBox m_scroll;

	//--- Readme button to display readme files ---
	private LWButton m_readmeButton;

	//--- Register settings button ---
	private LWButton m_regSettingBtn;

	//--- Arguments needed to bring up dialogs ---

	// Name of the created readme files
	private String[] m_readmes;

	// Listener notified when a readme is selected
	private OiifbReadmeListener m_rlistener;

	// To decide whether to end the session or not.
	private Boolean m_bShow = new Boolean(true);

	private LWLabel m_toolsLabel = null;

	//To add space around panel widgets.
	private final int MARGIN = 40;
	private final int HGAP = 10;
	private final int VGAP = 10;

	// Release information description label
	private LWLabel m_relLabel = null;

	// Exit description label
	private LWLabel m_exitLabel = null;

	// Installed component IDs
	private OiiiCompInstallID[] m_cids = null;

	// Pull session
	private OiicPullSession m_pullSession = null;

	// Flag to see whether derived dialog is shown.
	private boolean m_bDialogShown = false;

	private final static boolean s_debug = false;

	private final static int s_debugCategory = 256;
}
