package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifd.OiifdLangsDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmInfo;
import oracle.sysman.oii.oiif.oiifm.OiifmSingleSelectPanel;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiPatchSetInstallID;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Shows the single select panel and gives the user the selection for the supported components.<BR>
 * According to the selected check Language Files button is enabled.<BR>
 * Language files dialog gets displayed with the available and selected languages
 * selection.
 */
public class OiifpTopLevelSelPanel extends OiifpWizPanel implements
                                                     ActionListener,
                                                     ItemListener
{
	/**
	 * Contructor constracts the objects of panel.
	 * @param pullSession object for pull session
	 */
	public OiifpTopLevelSelPanel(OiicPullSession pullSession)
	{
		// The title is passed to the superclass first, because dlgPanel, used further down, is
		// inherited from it.
		super(OiixResourceBundle.getString("S_AVAIL_PRODS"));

		m_pullSession = pullSession;
		m_vLangs = null;

		// m_compIDs keeps the same order as compInfo, so a selection index in m_compPanel maps
		// straight back to its component ID in getTopLevelComp.
		Vector topLevelCompIDs = m_pullSession.getAvailTopLevelCompIDs();

		int numComps = topLevelCompIDs.size();
		m_compIDs = new Vector<OiiiCompInstallID>(numComps);

		OiifmInfo[] compInfo = new OiifmInfo[numComps];

		for (int i = 0; i < numComps; i++)
		{
			OiiiCompInstallID compID = (OiiiCompInstallID)topLevelCompIDs.elementAt(i);
			compInfo[i] = new OiifmInfo();
			// Each component is looked up in the staged inventory twice, once for its name and
			// once for its description.
			compInfo[i].name = getCompInvEntry(compID).getFullDisplayName();
			compInfo[i].desc = getCompInvEntry(compID).getDescription();
			m_compIDs.addElement(compID);
		}

		String sPrompt = OiixResourceBundle.getString("S_CHOOSE_PROD_PROMPT");
		m_compPanel = new OiifmSingleSelectPanel(sPrompt, compInfo);

		// The first product starts selected, so getTopLevelComp returns a component as soon as the
		// list is not empty.
		m_compPanel.setSelection(0);
		m_compPanel.setInfoHelpID("OiifdCompInfoDlg");
		m_compPanel.setInfoTitleID("S_PROD_INFO_LABEL");

		m_compPanel.addItemListener(this);

		//--- Lets have a high-tech cover panel while the component panel
		// determines whether it is too big to display, and if so, determine if
		// it needs to use its popup window ---

		m_coverPanel = new LWContainer();
		// The component panel is only added in validate; until the panel has a parent, this empty
		// container holds the CENTER slot.
		dlgPanel.add(m_coverPanel, BorderLayout.CENTER);

		Container southPanel = new LWContainer(new BorderLayout());

		//--- Lets only show language stuff if we dont have an advised lang and
		//- it is not a patch set
		OiicInstallSession idiSess = (OiicInstallSession)m_pullSession;

		// The language button is only created when SELECTED_LANGUAGES carries no advice and
		// allPatchSets() is false. Otherwise m_langsButton stays null, and every later use checks
		// for null.
		if (!((OiicInstallSession)m_pullSession).getSessionContext().getVariable(OiicSessionContext.SELECTED_LANGUAGES).getAdvice() &&
				!allPatchSets())
		{
			m_langsButton = new LWButton(OiixResourceBundle.getString("S_CHANGE_LANGUAGES_BUTTON"));
			((PushButton)m_langsButton).setLeftmost(true);
			((PushButton)m_langsButton).setRightmost(true);
			((PushButton)m_langsButton).addActionListener(this);
			southPanel.add(m_langsButton, BorderLayout.EAST);
		}

		dlgPanel.add(southPanel, BorderLayout.SOUTH);
		// Sets the first enabled state from the initial selection; itemStateChanged keeps it
		// current after that.
		setLanguageButtonState();
	}

	/**
	 * Walks m_compIDs looking for the first component whose type is not 4, and stops there.
	 */
	private boolean allPatchSets()
	{
		boolean bAllPatchSets = true;

		int nCompIDs = m_compIDs.size();

		for (int i = 0; i < nCompIDs; i++)
		{
			if ( ( (OiiiCompInstallID)m_compIDs.elementAt(i)).getCompType() != 4)
			{
				bAllPatchSets = false;
				break;
			}
		}

		return bAllPatchSets;
	}

	/**
	 * Lays out and displays the panel objects.
	 */
	public void validate()
	{
		//--- Lets put the component panel in there instead of our cover panel,
		// but only once this panel has been moved to its parent ---
		if (getParent() != null && m_coverPanel != null)
		{
			//--- The component panel may be single select or choice, so just in
			// case it is too big, lets force the list into view ---
			if (compPanelTooTall(m_coverPanel.getSize()))
			{
				// Runs once, at the first validate after a parent exists, with the size the cover
				// panel was given.
				m_compPanel.forceListDisplay();
			}
			// The cover panel is swapped out only once, since it is set to null afterwards. The
			// selection is then restored by display name from m_sSelected, which setTopLevelComp
			// may have set before the swap.
			dlgPanel.remove(m_coverPanel);
			dlgPanel.add(m_compPanel);
			if (m_sSelected != null)
			{
				m_compPanel.setSelection(m_sSelected);
			}
			else
			{
				m_compPanel.setSelection(0);
			}
			//--- Now that we have swapped in the component panel, dont need this any more ---
			m_coverPanel = null;
			dlgPanel.repaint();
		}
		super.validate();
	}

	//--- Determines whether the comp panel in its popup window fits in the
	// parent dialog space ---
	private boolean compPanelTooTall(Dimension parentDim)
	{
		// Lays m_compPanel out in a dialog that is not shown, sized to the parent area plus the
		// dialog insets. For example, a 400x300 area with 4-pixel insets on each side gives a
		// 408x308 dialog. The result is true when the preferred height is larger than the area's
		// height.
		BufferedDialog dlg = new BufferedDialog(WindowUtils.parentFrame(this));
		dlg.setLayout(new BorderLayout());
		dlg.add(m_compPanel);
		dlg.pack();
		Insets dlgInsets = dlg.getInsets();
		dlg.setSize(
				new Dimension(
				parentDim.width + dlgInsets.left + dlgInsets.right,
				parentDim.height + dlgInsets.top + dlgInsets.bottom));
		dlg.validate();
		if (m_compPanel.getPreferredSize().height > parentDim.height)
		{
			dlg.remove(m_compPanel);
			dlg.dispose();
			return true;
		}
		dlg.remove(m_compPanel);
		dlg.dispose();
		return false;
	}

	private OiiiCompInvEntry getCompInvEntry(OiiiCompInstallID compID)
	{
		OiiiCompInvEntry compInvEntry;

		// Install inventories are searched through getInstallCompInvEntry; any other stage
		// inventory goes through getStageCompInvEntry.
		OiiiStageInventory stgInv = m_pullSession.getSourceAccess().getStageInventory();
		if ((Object)stgInv instanceof OiiiInstallInventory)
		{
			compInvEntry = ( (OiiiInstallInventory)(Object)stgInv).getInstallCompInvEntry(
					compID,
					0);
		}
		else
		{
			compInvEntry = stgInv.getStageCompInvEntry(compID);
		}

		return compInvEntry;
	}

	/**
	 * Getter method for Top level combo box.
	 * @return an OiiiCompInstallID object containing the selected top level component
	 */
	public OiiiCompInstallID getTopLevelComp()
	{
		if (m_compPanel != null)
		{
			int nSelIndex = m_compPanel.getSelectionIndex();

			// Returns null when nothing is selected or the panel does not exist.
			if (nSelIndex != -1)
			{
				return (OiiiCompInstallID)m_compIDs.elementAt(nSelIndex);
			}
		}

		return null;
	}

	/**
	 * Sets the top level component to the given value.
	 * @param compID top level component id to set
	 */
	public void setTopLevelComp(OiiiPatchSetInstallID compID)
	{
		setTopLevelComp( (OiiiCompInstallID)compID);
	}

	/**
	 * Sets the top level component to the given value.
	 * @param compID top level component id to set
	 */
	public void setTopLevelComp(OiiiCompInstallID compID)
	{
		// Selection is by full display name, so two components with the same display name cannot
		// be told apart.
		if ( (m_compPanel != null) && (m_compIDs != null))
		{
			String sComp = getCompInvEntry(compID).getFullDisplayName();

			m_sSelected = sComp;
			m_compPanel.setSelection(sComp);

			setLanguageButtonState();
		}
	}

	/**
	 * All languages available for component displayed on dialog.
	 * @return a vector of Locale objects of available languages.
	 */
	public Vector getLangsSel()
	{
		// Stored languages are used only if some of them are staged for the selected component;
		// otherwise the defaults are computed instead.
		Vector vLangs = getValidatedLangs();

		if ( (vLangs == null) || (vLangs.size() <= 0))
		{
			Vector vCompIDs = null;

			//--- Ask session for languages for selected component

			vLangs = getDefaultLangs();
		}

		return vLangs;
	}

	/**
	 * Sets the languages using java locale to the given value.
	 * @param vLangs a vector of Locale objects
	 */
	public void setLangsSel(Vector vLangs)
	{
		m_vLangs = vLangs;
	}

	/**
	 * Keeps the order of m_vLangs and drops any locale not staged for the current component.
	 * Returns an empty vector, never null, when nothing is stored or no component is selected.
	 */
	private Vector getValidatedLangs()
	{
		Vector vLangs = new Vector();

		if ( (m_vLangs != null) && (m_vLangs.size() > 0))
		{
			//--- Some languages are already in there. Need to verify each one is
			// actually valid
			//--- for this component

			OiiiCompInstallID compID = getTopLevelComp();

			if (compID != null)
			{
				Vector vStgCompLangs = m_pullSession.getStgCompLangs(compID);

				int nLangs = m_vLangs.size();

				for (int i = 0; i < nLangs; i++)
				{
					Locale locale = (Locale)m_vLangs.elementAt(i);
					if (OiixVectorOps.vectIndexOf(vStgCompLangs, locale) != -1)
					{
						vLangs.addElement(locale);
					}
				}
			}
		}

		return vLangs;
	}

	/**
	 * Prefers the JVM default locale when the component stages it. Otherwise it falls back to the
	 * first staged language, so the staged list must not be empty. With no component selected, the
	 * default locale itself is returned.
	 */
	private Vector getDefaultLangs()
	{
		Vector vLangs = new Vector();
		OiiiCompInstallID compID = getTopLevelComp();

		Locale userLocale = Locale.getDefault();

		if (compID != null)
		{
			Vector vStgCompLangs = m_pullSession.getStgCompLangs(compID);

			int nUser = OiixVectorOps.vectIndexOf(vStgCompLangs, userLocale);
			if (nUser == -1)
			{
				vLangs.addElement(vStgCompLangs.elementAt(0));
			}
			else
			{
				vLangs.addElement(vStgCompLangs.elementAt(nUser));
			}
		}
		else
		{
			vLangs.addElement(userLocale);
		}

		return vLangs;
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == m_langsButton)
		{
			OiicInstallSession idiSess = (OiicInstallSession)m_pullSession;

            try {
			// Before the dialog opens, the current selection is recorded in the session as an
			// unadvised value. A failure here is only printed, and the dialog still opens.
			OiisVariable requestVar = idiSess.getSessionContext().getVariable(OiicSessionContext.TOPLEVEL_COMPONENT_ID);
			OiiiCompInstallID topIID = getTopLevelComp();
			OiisAdvisedValue value = new OiisAdvisedValue(topIID, false);
			requestVar.setValue(value);
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}

            OiifdLangsDlg langDialog = new OiifdLangsDlg(
					idiSess.getMainFrame(),
					idiSess);

			OiiiCompInstallID[] compArray = { getTopLevelComp()};

			// After the dialog returns, the session's SELECTED_LANGUAGES value is handed to the
			// pull session as is.
			langDialog.doModal();

			OiisVariable var = idiSess.getSessionContext().getVariable(OiicSessionContext.SELECTED_LANGUAGES);
			Vector vSelLangs = (Vector)var.getValue();
			m_pullSession.setSelectedLanguages(vSelLangs);
		}
	}

	public void itemStateChanged(ItemEvent event)
	{
		setLanguageButtonState();
	}

	private void setLanguageButtonState()
	{
		if (m_langsButton != null)
		{
			OiiiCompInstallID compID = getTopLevelComp();
			//--- Language dialog isn't valid for patch sets
			if (compID == null || compID.getCompType() == 4)
			{
				m_langsButton.setEnabled(false);
			}
			else
			{
				m_langsButton.setEnabled(true);
			}
		}
	}

	//--- This panel contains the single select panel ---
	private OiifmSingleSelectPanel m_compPanel;

	//--- To solve initial display problems we use a placeholder panel until
	// validate ---
	private LWContainer m_coverPanel;

	// The components in the order shown in the combo box
	private Vector m_compIDs;

	// The selected string
	private String m_sSelected = null;

	//--- An object representing the pull session the selected top level component
	// is associated with ---
	private OiicPullSession m_pullSession;

	//--- Push buttons to call other dialogs ---
	private LWButton m_langsButton;

	// Java locale of languages for the selected component
	private Vector m_vLangs;

	//Spacing constants for gridbag layout.
	private final static int HGAP = 5;
	private final static int VGAP = 5;

	private final static boolean s_debug = false;

	private final static int s_debugCategory = 256;
}
