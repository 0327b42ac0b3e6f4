package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * This class is responsible for providing access to the full collection
 * of FileMap files for a given Inventory (being specific, for an Oracle product
 * installation).  It keeps a reference to the no-home FileMap
 * and a vector of the per-home FileMap files.
 *
 * This class also provides services for saving each of these .map files.
 *
 * @see oracle.sysman.oii.oiii.OiiiFileMap
 */
public class OiiiFileMapInventory
{
	/**
	 * Holds one map per home, in the order of the constructor's home vector, followed by any maps
	 * appended by createFileMapForHome.
	 */
	private Vector m_perHomeFileMaps;
	private OiiiFileMap m_nohFileMap;
	
	/**
	 * Constructor for OiiiFileMapInventory.
	 * This sets up a no-home FileMap object and a per-home FileMap object
	 * for each Oracle home in the given vector.
	 *
	 * @param oracleHomeInfoVector Vector with OiiiOracleHomeInfo object elements.
	 * @param noHomeLoc String containing the default location for the no-home group.
	 */
	public OiiiFileMapInventory(Vector oracleHomeInfoVector, String noHomeLoc)
	{
		OiiiOracleHomeInfo ohInfo;
		OiiiFileMap tmpFileMap;

		// Create a FileMap for "no-home" explicitly
		ohInfo = new OiiiOracleHomeInfo(0, noHomeLoc, "Independent Products", 2);
		// The no-home map lives in noHomeLoc itself, whereas each per-home map lives in an
		// "inventory" subdirectory of its home.
		m_nohFileMap = new OiiiFileMap(ohInfo, noHomeLoc);

		int nNumHomes = oracleHomeInfoVector.size();
		m_perHomeFileMaps = new Vector(nNumHomes);

		for (int i = 0; i < nNumHomes; i++)
		{
			ohInfo = (OiiiOracleHomeInfo) oracleHomeInfoVector.elementAt(i);
			// create one fileMap file per oracleHome in the inventory directory of each oracle home
			String sInventoryLoc = OiixPathOps.concatPath(OiixPathOps.getStandardForm(ohInfo.getLocation()), "inventory");
			tmpFileMap = new OiiiFileMap(ohInfo, sInventoryLoc);
			m_perHomeFileMaps.addElement(tmpFileMap);
		}

	}

	/**
	 * This method returns the oracle home file map object for the specified
	 * home location.
	 * If no per-home FileMap matches, the no-home FileMap is returned if it
	 * matches the location; otherwise null is returned.
	 * @return OiiiFileMap object corresponding to the specified home.
	 */
	public OiiiFileMap getFileMapForHome(String homeLoc)
	{
		// Per-home maps are checked first, so the no-home map is returned only when none of them
		// matches.
		int vectIndex = OiixVectorOps.vectIndexOf(m_perHomeFileMaps, homeLoc);
		OiiiFileMap ret = null;
		
		if (vectIndex != -1)
			ret = (OiiiFileMap) m_perHomeFileMaps.elementAt(vectIndex);
		else
		{
			if (m_nohFileMap.equals(homeLoc))
			{
				ret = m_nohFileMap;
			}
		}

		return ret;
	}

	/**
	 * This method creates a new OiiiFileMap object for the specified
	 * home while ignoring any existing OiiiFileMap object for that
	 * home.
	 *
	 * @param homeLoc Home for which to create a new OiiiFileMap object
	 * @return OiiiFileMap object corresponding to the specified home
	 */
	public OiiiFileMap createFileMapForHome(String homeLoc) {
		OiiiInstallAreaControl iAreaControl = OiiiInstallAreaControl.getInstallAreaControl();
		OiiiInstallInventory iInv = iAreaControl.getInstallInventory();
		OiiiOracleHomeInfo oracleHomeInfo = iInv.getHomeWithLocation(homeLoc);
		String sInventoryLoc = OiixPathOps.concatPath(homeLoc, "inventory");
		OiiiFileMap tmpFileMap = new OiiiFileMap(oracleHomeInfo, sInventoryLoc);
		// Any existing map for this home is kept, so the vector may now hold two maps for the
		// home, and save() writes both.
		m_perHomeFileMaps.addElement(tmpFileMap);
		return tmpFileMap;
	}
	
	public OiiiFileMap createNOHFileMap(String noHomeLoc) {
		// The no-home file map is created in the constructor; nothing is created here.
		return null;
	}

	/**
	 * Iterate through the m_perHomeFileMaps vector, saving all of
	 * the elements.  Also save the m_nohFileMap .map file.
	 *
	 * @see oracle.sysman.oii.oiii.OiiiFileMap#save()
	 * @throws IOException
	 */
	public void save() throws IOException
	{
		// The no-home map is saved first. An IOException from any map stops the saves that remain.
		m_nohFileMap.save();
		Enumeration fileMapEnum = m_perHomeFileMaps.elements();
		while (fileMapEnum.hasMoreElements())
			((OiiiFileMap) fileMapEnum.nextElement()).save();
	}

	/**
	 * Calls saveLeastUsed() on the no-home FileMap and on each
	 * per-home FileMap.
	 *
	 * @throws IOException
	 */
	public void saveLeastUsed() throws IOException
	{
		// Same order and failure behaviour as save().
		m_nohFileMap.saveLeastUsed();
		Enumeration fileMapEnum = m_perHomeFileMaps.elements();
		while (fileMapEnum.hasMoreElements())
			((OiiiFileMap) fileMapEnum.nextElement()).saveLeastUsed();	
   
	}

}
