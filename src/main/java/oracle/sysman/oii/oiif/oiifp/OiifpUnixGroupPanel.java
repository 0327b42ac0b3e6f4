package oracle.sysman.oii.oiif.oiifp;

import java.awt.Frame;

import oracle.sysman.oii.oiif.oiifm.OiifmSingleTextPanel;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Which unix group is used by install program is selected from this panel.<br>
 * Unix Install Group in the text field can be overidden by user.
 */
public class OiifpUnixGroupPanel extends OiifmSingleTextPanel
{
	/**
	 * Constructor constructs the objects required to display panel.
	 */
	public OiifpUnixGroupPanel()
	{
		super();
		setTitleLabel(OiixResourceBundle.getString("S_UNIX_GROUP"));
		setPrompt(OiixResourceBundle.getString("S_UNIX_GROUP_PROMPT"));
		setTextLabel(OiixResourceBundle.getString("S_UNIX_GROUP_LABEL"));
		// The field starts empty until setUnixInstallGroup supplies a value.
		setTextField("");

		validate();
	}

	/**
	 * To get the unix install group selected or entered.
	 * @return the unix group selected by installer.
	 */
	public String getUnixInstallGroup()
	{
		// Surrounding blanks are removed only when the value is read. For example, "  grp " is
		// returned as "grp", while the setter stores text unchanged.
		return getTextField().trim();
	}

	/**
	 * To set the install group.
	 * @param installGroup
	 */
	public void setUnixInstallGroup(String installGroup)
	{
		setTextField(installGroup);
	}

	/**
	 * Displays the panel compenents for testing
	 * @param argc
	 */
	public static void main(String argc[])
	{
		//For testing only, shouldnt be used.
		Frame frame = new Frame();
		// This entry point only opens the panel in a 300x300 frame.
		frame.add(new OiifpUnixGroupPanel());
		frame.setSize(300, 300);
		frame.setVisible(true);
	}

	private final static boolean s_debug = false;

	private final static int s_debugCategory = 256;
}
