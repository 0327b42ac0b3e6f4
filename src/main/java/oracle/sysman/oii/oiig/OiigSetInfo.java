package oracle.sysman.oii.oiig;

import oracle.sysman.oix.oixp.OixpIElement;

/**
 * <p>Class OiigSetInfo.</p>
 *
 *  A software set of a publishing server, read from
 *  <code>&lt;Set ID="n" NAME=".." TOP="T|F" SETS="ids" COMPS="ids"/&gt;</code>.
 *
 */
public class OiigSetInfo
extends OiigSetContent
{
	public static final String    SET_TAG = "Set";

	private String  m_name;
	private boolean m_bTopLevel;
	private long[]  m_childSets;
	private long[]  m_childComps;

	/**
	 *
	 * Constructor with v_elem (a Set element of a reply)
	 *
	 */
	public OiigSetInfo(OixpIElement v_elem)
	{
		super(Long.parseLong(v_elem.getAttribValue("ID")));
		m_name       = v_elem.getAttribValue("NAME");
		m_bTopLevel  = "T".equals(v_elem.getAttribValue("TOP"));
		m_childSets  = parseIDs(v_elem.getAttribValue("SETS"));
		m_childComps = parseIDs(v_elem.getAttribValue("COMPS"));
	}

	private static long[] parseIDs(String v_ids)
	{
		return OiigXmlOps.parseLongArrFromString(v_ids == null ? "" : v_ids);
	}

	public String getSetName()
	{
		return m_name;
	}

	public boolean isTopLevel()
	{
		return m_bTopLevel;
	}

	public long[] getChildSetIDs()
	{
		return m_childSets;
	}

	public long[] getChildCompIDs()
	{
		return m_childComps;
	}

	public String toString()
	{
		return "[Set " + getIndex() + " : " + m_name + "]";
	}
}
