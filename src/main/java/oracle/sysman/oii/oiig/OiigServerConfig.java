package oracle.sysman.oii.oiig;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import oracle.sysman.oix.oixp.OixpIElement;
import oracle.sysman.oix.oixw.OixwIXmlWriter;
import oracle.sysman.oix.oixw.OixwXmlWriterOps;

/**
 * <p>Class OiigServerConfig.</p>
 *
 *  A remembered publishing server: its name, URL and login details.
 *
 */
public class OiigServerConfig
implements OixwIXmlWriter
{
	/**
	 * <code>tagName</code> <p>Server config tag.</p>
	 */
	public static final String    SVRCFG_TAG = "ServerConfig";
	private static final String   NAME_ATTR  = "NAME";
	private static final String   URL_ATTR   = "URL";

	private String          m_name;
	private String          m_url;
	private OiigAuthDetails m_authDets;

	/**
	 *
	 * Constructor with v_name and v_url
	 *
	 */
	public OiigServerConfig(String v_name, String v_url)
	{
		super();
		m_name = v_name;
		m_url  = v_url;
	}

	/**
	 *
	 * Constructor with v_elem (a ServerConfig element of srcs.lst)
	 *
	 */
	public OiigServerConfig(OixpIElement v_elem)
	{
		this(v_elem.getAttribValue(NAME_ATTR), v_elem.getAttribValue(URL_ATTR));
		Vector children = v_elem.getChildElements();
		for (int i = 0; i < children.size(); i++)
		{
			OixpIElement child = (OixpIElement) children.elementAt(i);
			if (OiigAuthDetails.AUTHDETS_TAG.equals(child.getName()))
			{
				m_authDets = new OiigAuthDetails(child);
			}
		}
	}

	public String getURL()
	{
		return m_url;
	}

	public OiigAuthDetails getAuthDets()
	{
		return m_authDets;
	}

	public void setAuthDets(OiigAuthDetails v_authDets)
	{
		m_authDets = v_authDets;
	}

	public String toString()
	{
		return "[ServerConfig : " + m_name + " " + m_url + " " + m_authDets + "] \n";
	}

	/**
	 *
	 * Compares URLs
	 *
	 */
	public boolean equals(String v_url)
	{
		return m_url.equals(v_url);
	}

	/**
	 *
	 * equality comparison: a String is compared with the URL
	 *
	 */
	public boolean equals(Object v_obj)
	{
		if (v_obj instanceof String)
		{
			return this.equals((String) v_obj);
		}
		return super.equals(v_obj);
	}

	public int hashCode()
	{
		return super.hashCode();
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
		v_pw.println("<" + SVRCFG_TAG + " " + NAME_ATTR + "=\""
		   + OixwXmlWriterOps.encodeSplChars(m_name) + "\" " + URL_ATTR + "=\""
		   + OixwXmlWriterOps.encodeSplChars(m_url) + "\">");
		OixwXmlWriterOps.writeXmlForm(m_authDets, v_pw);
		v_pw.println("</" + SVRCFG_TAG + ">");
	}
}
