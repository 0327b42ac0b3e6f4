package oracle.sysman.oii.oiig;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oix.oixp.OixpIElement;

/**
 * <p>Class OiigCompInfo.</p>
 *
 *  A component a publishing server offers, read from
 *  <code>&lt;Comp ID="n" NAME=".." VER=".." PLATS="ids"/&gt;</code>. Its staged entry is
 *  looked up in the stage inventory of the software it belongs to.
 *
 */
public class OiigCompInfo
extends OiigSetContent
{
	public static final String    COMP_TAG = "Comp";

	private OiiiCompInstallID m_compID;
	private OiigAvailSoftware m_availSw;
	private boolean           m_bSelected = false;

	/**
	 *
	 * Constructor with v_elem (a Comp element of a reply) and the catalogue it belongs to
	 *
	 */
	public OiigCompInfo(OixpIElement v_elem, OiigAvailSoftware v_availSw)
	{
		super(Long.parseLong(v_elem.getAttribValue("ID")));
		String plats = v_elem.getAttribValue("PLATS");
		m_compID  = new OiiiCompInstallID(v_elem.getAttribValue("NAME"),
		                                  new OiiiVersion(v_elem.getAttribValue("VER")),
		                                  OiigXmlOps.parseIntVectFromString(plats == null ? "" : plats));
		m_availSw = v_availSw;
	}

	public OiiiCompInstallID getCompInstallID()
	{
		return m_compID;
	}

	/**
	 *
	 * Gets the staged entry of the component
	 *
	 * @return OiiiStageCompInvEntry the entry, or null if the stage does not hold it
	 */
	public OiiiStageCompInvEntry getStageCompInvEntry()
	{
		return m_availSw.findStageEntry(m_compID);
	}

	/**
	 *
	 * Tells whether the component is installed in the target already
	 *
	 */
	public boolean isCompInTarget()
	{
		return m_availSw.isInstalled(m_compID);
	}

	public boolean isSelected()
	{
		return m_bSelected;
	}

	public void setSelected(boolean v_bSelected)
	{
		m_bSelected = v_bSelected;
	}

	public String toString()
	{
		return "[Comp " + getIndex() + " : " + m_compID + "]";
	}
}
