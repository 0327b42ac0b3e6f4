package oracle.sysman.oii.oiig;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import oracle.sysman.oix.oixw.OixwIXmlWriter;
import oracle.sysman.oix.oixw.OixwXmlWriterOps;

/**
 * <p>Class OiigXmlRequest.</p>
 *
 *  A request packet sent to a publishing server:
 *  <code>&lt;Request ID="n" TOKEN=".."&gt;&lt;Param&gt;..&lt;/Param&gt;...&lt;/Request&gt;</code>.
 *  A String parameter is written as escaped text, any other parameter through its XML form.
 *
 * @see oracle.sysman.oii.oiig.OiigPubClient
 */
public abstract class OiigXmlRequest
implements OixwIXmlWriter
{
	/**
	 * <code>tagName</code> <p>Request tag.</p>
	 */
	public static final String    REQUEST_TAG = "Request";
	public static final String    PARAM_TAG   = "Param";

	private int    m_id     = -1;
	private String m_token  = null;
	private Vector m_params = new Vector();

	protected OiigXmlRequest()
	{
		super();
	}

	/**
	 *
	 * Sets the request id
	 *
	 */
	public void setID(int v_id)
	{
		m_id = v_id;
	}

	/**
	 *
	 * Sets the session token a logon returned; null sends none
	 *
	 */
	public void setToken(String v_token)
	{
		m_token = v_token;
	}

	/**
	 *
	 * Appends a parameter: a String or an OixwIXmlWriter
	 *
	 */
	public void addParameter(Object v_param)
	{
		m_params.addElement(v_param);
	}

	// Fulfill interface contract with OixwIXmlWriter
	/**
	*
	* Writes xml form
	*
	*/
	public void writeXmlForm(PrintWriter v_pw)
	throws IOException
	{
		v_pw.print("<" + REQUEST_TAG + " ID=\"" + m_id + "\"");
		if (m_token != null)
		{
			v_pw.print(" TOKEN=\"" + OixwXmlWriterOps.encodeSplChars(m_token) + "\"");
		}
		v_pw.println(">");
		for (int i = 0; i < m_params.size(); i++)
		{
			Object param = m_params.elementAt(i);
			v_pw.print("<" + PARAM_TAG + ">");
			if (param instanceof String)
			{
				v_pw.print(OixwXmlWriterOps.encodeSplChars((String) param));
			}
			else
			{
				v_pw.println();
				OixwXmlWriterOps.writeXmlForm(param, v_pw);
			}
			v_pw.println("</" + PARAM_TAG + ">");
		}
		v_pw.println("</" + REQUEST_TAG + ">");
	}
}
