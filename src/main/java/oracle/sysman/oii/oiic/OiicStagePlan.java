/*
 * Holds the components selected for staging, set and read back as an array, as part of a
 * serializable session plan.
 */
package oracle.sysman.oii.oiic;

import java.io.Serializable;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

public class OiicStagePlan extends OiicSessionPlan implements Serializable
{

	private OiiiCompInstallID m_selectedComps[];
	public void setSelectedComps(OiiiCompInstallID a_selectedComps[])
	{
		m_selectedComps = a_selectedComps;
	}
	public OiiiCompInstallID[] getSelectedComps()
	{
		return m_selectedComps;
	}

}
