package oracle.sysman.oii.oiig;

import java.util.Vector;

import oracle.sysman.oix.oixp.OixpIElement;
import oracle.sysman.oix.oixp.OixpIXmlHandler;

/**
 * <p>Class OiigConfigsXmlHandler.</p>
 *
 *  Reads srcs.lst back into an OiigSourceConfigs. The file lists the newest entry first;
 *  the entries are inserted oldest first when the document ends, so the order and the caps
 *  of the configs are kept.
 *
 */
public class OiigConfigsXmlHandler
implements OixpIXmlHandler
{
	private OiigSourceConfigs m_configs;
	private Vector            m_stgAreas   = new Vector();
	private Vector            m_svrConfigs = new Vector();

	/**
	 *
	 * Constructor with v_configs, the object to fill
	 *
	 */
	public OiigConfigsXmlHandler(OiigSourceConfigs v_configs)
	{
		m_configs = v_configs;
	}

	public void elementRead(OixpIElement v_elem)
	{
		String name = v_elem.getName();

		if (OiigStgAreaInfo.STGAREA_TAG.equals(name))
		{
			m_stgAreas.addElement(new OiigStgAreaInfo(v_elem));
		}
		else if (OiigServerConfig.SVRCFG_TAG.equals(name))
		{
			m_svrConfigs.addElement(new OiigServerConfig(v_elem));
		}
		else if (OiigSourceConfigs.MAIN_TAG.equals(name))
		{
			for (int i = m_stgAreas.size() - 1; i >= 0; i--)
			{
				m_configs.insertStgArea((OiigStgAreaInfo) m_stgAreas.elementAt(i));
			}
			for (int i = m_svrConfigs.size() - 1; i >= 0; i--)
			{
				m_configs.insertSvrConfig((OiigServerConfig) m_svrConfigs.elementAt(i));
			}
		}
	}
}
