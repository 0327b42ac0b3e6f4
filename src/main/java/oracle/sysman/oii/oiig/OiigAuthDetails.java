package oracle.sysman.oii.oiig;

import java.io.IOException;
import java.io.PrintWriter;

import oracle.sysman.oix.oixp.OixpIElement;
import oracle.sysman.oix.oixw.OixwIXmlWriter;
import oracle.sysman.oix.oixw.OixwXmlWriterOps;

/**
 * <p>Class OiigAuthDetails.</p>
 *
 *  The login used for a publishing server: anonymous or user/category. The password is kept in
 *  memory only and is never written to the source list.
 *
 */
public class OiigAuthDetails
implements OixwIXmlWriter
{
	/**
	 * <code>tagName</code> <p>Tag of the details inside a ServerConfig.</p>
	 */
	public static final String    AUTHDETS_TAG  = "AuthDetails";
	private static final String   ANON_ATTR     = "ANON";
	private static final String   USER_ATTR     = "USER";
	private static final String   CATEGORY_ATTR = "CATEGORY";

	private boolean  m_bAnon     = true;
	private String   m_username  = "";
	private String   m_password  = "";
	private String   m_category  = "";
	private String[] m_supCats   = new String[0];

	/**
	 *
	 * Default Constructor: an anonymous login
	 *
	 */
	public OiigAuthDetails()
	{
		super();
	}

	/**
	 *
	 * Constructor with v_elem (an AuthDetails element of srcs.lst)
	 *
	 */
	public OiigAuthDetails(OixpIElement v_elem)
	{
		this();
		setAnonLogin(!"F".equals(v_elem.getAttribValue(ANON_ATTR)));
		setUsername(v_elem.getAttribValue(USER_ATTR));
		setCategory(v_elem.getAttribValue(CATEGORY_ATTR));
	}

	public boolean isAnonLogin()
	{
		return m_bAnon;
	}

	public void setAnonLogin(boolean v_bAnon)
	{
		m_bAnon = v_bAnon;
	}

	public String getUsername()
	{
		return m_username;
	}

	public void setUsername(String v_user)
	{
		m_username = (v_user == null) ? "" : v_user;
	}

	public String getPassword()
	{
		return m_password;
	}

	public void setPassword(String v_pass)
	{
		m_password = (v_pass == null) ? "" : v_pass;
	}

	public String getCategory()
	{
		return m_category;
	}

	public void setCategory(String v_cat)
	{
		m_category = (v_cat == null) ? "" : v_cat;
	}

	/**
	 *
	 * Sets the categories the server currently supports
	 *
	 */
	public void setSupCategories(String[] v_cats)
	{
		m_supCats = v_cats;
	}

	/**
	 *
	 * Checks the stored login against the supported categories
	 *
	 * @return boolean true if the login is anonymous or its category is supported
	 */
	public boolean checkCategory()
	{
		if (m_bAnon)
		{
			return true;
		}
		for (int i = 0; i < m_supCats.length; i++)
		{
			if (m_supCats[i].equals(m_category))
			{
				return true;
			}
		}
		return false;
	}

	public String toString()
	{
		return m_bAnon ? "[AuthDetails : anonymous]"
		               : "[AuthDetails : " + m_username + "/" + m_category + "]";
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
		v_pw.println("<" + AUTHDETS_TAG + " " + ANON_ATTR + "=\"" + (m_bAnon ? "T" : "F") + "\" "
		   + USER_ATTR + "=\"" + OixwXmlWriterOps.encodeSplChars(m_username) + "\" "
		   + CATEGORY_ATTR + "=\"" + OixwXmlWriterOps.encodeSplChars(m_category) + "\" />");
	}
}
