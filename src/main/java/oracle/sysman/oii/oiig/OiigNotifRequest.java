package oracle.sysman.oii.oiig;

import java.io.IOException;
import java.io.PrintWriter;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oix.oixw.OixwIXmlWriter;
import oracle.sysman.oix.oixw.OixwXmlWriterOps;

/**
 * <p>Class OiigNotifRequest.</p>
 *
 *  Parameter of the upgrade-notification request: the installed components the server
 *  should report newer versions of.
 *
 */
public class OiigNotifRequest
implements OixwIXmlWriter
{
	public static final String    NOTIFREQ_TAG = "NotifRequest";
	public static final String    COMP_TAG     = "Comp";

	private OiiiCompInstallID[] m_comps;

	/**
	 *
	 * Constructor with v_comps, the installed components
	 *
	 */
	public OiigNotifRequest(OiiiCompInstallID[] v_comps)
	{
		m_comps = v_comps;
	}

	// Fulfill interface contract with OixwIXmlWriter
	public void writeXmlForm(PrintWriter v_pw)
	throws IOException
	{
		v_pw.println("<" + NOTIFREQ_TAG + ">");
		for (int i = 0; i < m_comps.length; i++)
		{
			v_pw.println("<" + COMP_TAG + " NAME=\""
			   + OixwXmlWriterOps.encodeSplChars(m_comps[i].getName()) + "\" VER=\""
			   + m_comps[i].getVersion().toString() + "\" />");
		}
		v_pw.println("</" + NOTIFREQ_TAG + ">");
	}
}
