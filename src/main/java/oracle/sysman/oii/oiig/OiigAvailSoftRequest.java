package oracle.sysman.oii.oiig;

import java.io.IOException;
import java.io.PrintWriter;

import oracle.sysman.oix.oixw.OixwIXmlWriter;

/**
 * <p>Class OiigAvailSoftRequest.</p>
 *
 *  Parameter of the available-software request: the ids of the sets to describe;
 *  no ids asks for every set of the server.
 *
 */
public class OiigAvailSoftRequest
implements OixwIXmlWriter
{
	public static final String    AVREQ_TAG = "AvailSoftRequest";

	private long[] m_setIDs;

	/**
	 *
	 * Constructor with v_setIDs, the sets wanted
	 *
	 */
	public OiigAvailSoftRequest(long[] v_setIDs)
	{
		m_setIDs = v_setIDs;
	}

	// Fulfill interface contract with OixwIXmlWriter
	public void writeXmlForm(PrintWriter v_pw)
	throws IOException
	{
		v_pw.println("<" + AVREQ_TAG + " SETS=\"" + OiigXmlOps.stringWithNumArr(m_setIDs) + "\" />");
	}
}
