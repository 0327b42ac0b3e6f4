package oracle.sysman.oii.oiig;

import oracle.sysman.oix.oixp.OixpIElement;

/**
 * <p>Class OiigAuthCategory.</p>
 *
 *  One of the login categories a publishing server offers.
 *
 */
public class OiigAuthCategory
{
	/**
	 * <code>tagName</code> <p>Tag of a category in a server reply.</p>
	 */
	public static final String    AUTHCAT_TAG = "AuthCategory";
	private static final String   NAME_ATTR   = "NAME";
	private static final String   DESC_ATTR   = "DESC";

	private String m_name;
	private String m_desc;

	/**
	 *
	 * Constructor with v_name and v_desc
	 *
	 */
	public OiigAuthCategory(String v_name, String v_desc)
	{
		m_name = v_name;
		m_desc = v_desc;
	}

	/**
	 *
	 * Constructor with v_elem (an AuthCategory element of a reply)
	 *
	 */
	public OiigAuthCategory(OixpIElement v_elem)
	{
		this(v_elem.getAttribValue(NAME_ATTR), v_elem.getAttribValue(DESC_ATTR));
	}

	public String getName()
	{
		return m_name;
	}

	/**
	 * The description, or the name when the server gave none.
	 */
	public String getDescription()
	{
		return (m_desc != null) ? m_desc : m_name;
	}

	public String toString()
	{
		return "[AuthCategory : " + m_name + "]";
	}
}
