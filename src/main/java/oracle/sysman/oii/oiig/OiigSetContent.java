package oracle.sysman.oii.oiig;

/**
 * <p>Class OiigSetContent.</p>
 *
 *  Common base of the sets and components a publishing server lists.
 *
 */
public abstract class OiigSetContent
{
	private long m_index;

	protected OiigSetContent(long v_index)
	{
		m_index = v_index;
	}

	/**
	 *
	 * Gets the id the server gave the entry
	 *
	 */
	public long getIndex()
	{
		return m_index;
	}
}
