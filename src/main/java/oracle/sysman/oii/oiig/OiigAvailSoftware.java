package oracle.sysman.oii.oiig;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oix.oixp.OixpIElement;

/**
 * <p>Class OiigAvailSoftware.</p>
 *
 *  The catalogue of sets and components a publishing server offers. The top-level sets are
 *  read when the catalogue is created (after a logon unless the login is anonymous); the
 *  remaining sets are read by updateFully.
 *
 */
public class OiigAvailSoftware
{
	private String            m_url;
	private String            m_token;
	private OiiiAreaInventory m_stgInv;
	private Vector            m_installedIDs;
	private Hashtable         m_sets  = new Hashtable();
	private Hashtable         m_comps = new Hashtable();
	private Vector            m_setIDs = new Vector();
	private boolean           m_bFull = false;

	/**
	 *
	 * Constructor: logs on and reads the top-level sets
	 *
	 * @param v_url           URL of the publishing server
	 * @param v_auth          login details
	 * @param v_stgInv        stage inventory holding the staged components
	 * @param v_installedIDs  OiiiCompInstallIDs installed in the target
	 */
	public OiigAvailSoftware(String v_url, OiigAuthDetails v_auth, OiiiAreaInventory v_stgInv,
	                         Vector v_installedIDs)
	throws IOException
	{
		m_url          = v_url;
		m_stgInv       = v_stgInv;
		m_installedIDs = v_installedIDs;

		if (!v_auth.isAnonLogin())
		{
			OixpIElement reply = OiigPubClient.sendRequest(m_url,
			    new OiigXmlLogonRequest(v_auth.getCategory(), v_auth.getUsername(), v_auth.getPassword()));
			m_token = reply.getAttribValue("TOKEN");
		}
		OiigXmlRequest req = new OiigXmlGetAvailSWRequest();
		req.setToken(m_token);
		readReply(OiigPubClient.sendRequest(m_url, req));
	}

	private void readReply(OixpIElement v_reply)
	{
		Vector children = v_reply.getChildElements();
		for (int i = 0; i < children.size(); i++)
		{
			OixpIElement child = (OixpIElement) children.elementAt(i);
			if (OiigSetInfo.SET_TAG.equals(child.getName()))
			{
				OiigSetInfo set = new OiigSetInfo(child);
				Long key = new Long(set.getIndex());
				if (!m_sets.containsKey(key))
				{
					m_setIDs.addElement(key);
				}
				m_sets.put(key, set);
			}
			else if (OiigCompInfo.COMP_TAG.equals(child.getName()))
			{
				OiigCompInfo comp = new OiigCompInfo(child, this);
				Long key = new Long(comp.getIndex());
				// a component read again keeps its selection
				if (!m_comps.containsKey(key))
				{
					m_comps.put(key, comp);
				}
			}
		}
	}

	/**
	 *
	 * Reads every set of the server; done once
	 *
	 */
	public void updateFully()
	{
		if (m_bFull)
		{
			return;
		}
		try
		{
			OiigXmlRequest req = new OiigXmlGetAvailSWRequest(new OiigAvailSoftRequest(new long[0]));
			req.setToken(m_token);
			readReply(OiigPubClient.sendRequest(m_url, req));
			m_bFull = true;
		}
		catch (IOException v_exc)
		{
			// the catalogue keeps what was read so far
			System.err.println(v_exc.getMessage());
		}
	}

	public OiigSetInfo getSet(long v_id)
	{
		return (OiigSetInfo) m_sets.get(new Long(v_id));
	}

	public OiigCompInfo getComp(long v_id)
	{
		return (OiigCompInfo) m_comps.get(new Long(v_id));
	}

	/**
	 *
	 * Gets the ids of the sets read so far, in the order the server sent them
	 *
	 */
	public long[] getAllSetIDs()
	{
		long[] ids = new long[m_setIDs.size()];
		for (int i = 0; i < ids.length; i++)
		{
			ids[i] = ((Long) m_setIDs.elementAt(i)).longValue();
		}
		return ids;
	}

	/**
	 *
	 * Gets the sets the server marks as top-level
	 *
	 * @return Vector of OiigSetInfo
	 */
	public Vector getTopLevelDispSets()
	{
		Vector res = new Vector();
		for (Enumeration e = m_setIDs.elements(); e.hasMoreElements();)
		{
			OiigSetInfo set = (OiigSetInfo) m_sets.get(e.nextElement());
			if (set.isTopLevel())
			{
				res.addElement(set);
			}
		}
		return res;
	}

	OiiiStageCompInvEntry findStageEntry(OiiiCompInstallID v_id)
	{
		OiiiCompInvEntry entry = m_stgInv.getCompatCompEntry(v_id, 0, OiixPlatform.getCurrentPlatform());
		return (entry instanceof OiiiStageCompInvEntry) ? (OiiiStageCompInvEntry) entry : null;
	}

	boolean isInstalled(OiiiCompInstallID v_id)
	{
		return m_installedIDs.contains(v_id);
	}
}
