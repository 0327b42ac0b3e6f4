package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiiv.OiivVerIndMergeCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.sysman.oix.oixs.OixsXMLizable;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
* The root inventory object for an install area. This object "owns" all the 
* information in an install area.
*/
public 
	class OiiiInstallInventory 
		extends OiiiAreaInventory
		implements Serializable, OiivVerIndMergeCapable
{
	/**
	 * Changing this value stops earlier serialized inventories from being read back.
	 */
	static final long serialVersionUID = -3768606528773232507L;
	/** debug write control */
	private static final boolean		s_debug = false;

	private static final int 	s_debugCategory = 4096;

	private Vector m_oracleHomes;

	/** Define member variables for implementing OiiiInventory interface */
	private boolean		m_bAutoLoad = true;
	/**
	 * The platform defaults to the current one and is passed to the stream readers.
	 */
	private int			m_nPlatform = OiixPlatform.getCurrentPlatform();

	///////////////////////////////////
	// XML related inventory variables
	//////////////////////////////////
	private transient XMLElement 	m_xmlInvUnknownElement;
	/**
	 * Unknown XML elements are transient and are null after deserialization.
	 */
	private transient XMLElement 	m_xmlHLUnknownElement;

	////////////////////////////////
	//      Constants
	////////////////////////////////
	/**
	* Constant used to refer to independent entries that are not tied to an Oracle home
	*/
	public static final String				INDEPENDENT_PRODUCTS  = "Independent Products";
	
	public OiiiInstallInventory() 
	{
		super();
		m_oracleHomes	= new Vector();
	}

	/**
	 * The home list stays null here until homes are read or set.
	 */
	public OiiiInstallInventory(OiiiInstallAreaControl aiac)
	{
		super();
		setAreaControl((OiiiTargetAreaControl)aiac);
	}
	public OiiiInstallInventory(OiivVerIndObjectRep inOrInRep)	
	{
		super(inOrInRep);
		OiivVerIndObjectRep oorVIObjRep = inOrInRep;
		m_oracleHomes = 
			OiivVerIndObjectRep.getVerDepFormOfVect(
				(Vector)oorVIObjRep.getObjectForName("oracleHomes"));
	}
	
	public OiiiInstallInventory(
		OiivVerIndObjectRep inOrInRep, 
		OiiiTargetAreaControl aiac)
	{
		// A null rep gives an empty home list.
		Vector tmpVect = new Vector();
		if ( inOrInRep != null )
		{
			tmpVect = (Vector)inOrInRep.getObjectForName("oracleHomes");
		}
		m_oracleHomes = OiivVerIndObjectRep.getVerDepFormOfVect(tmpVect);

		/** Set Inv Area control */
		setAreaControl(aiac);
	}

	/**
	 * The home list stays null here until homes are read or set.
	 */
	public OiiiInstallInventory(boolean bAutoLoad, int nPlatform) 
	{ 
		super();
		m_bAutoLoad	  = bAutoLoad; 
		m_nPlatform   = nPlatform;
	}

	/**
	* Get the verIndep Representation of the installation area Inventory.
	* The objectRep for the inventory contains 2 members:
	*   oracleHomes : vector of OiiiOracleHomeInfo objects
	*   allComps    : vector of vectors of OiiiCompInvEntry objects indexed
	*                 by the Oracle home index in to oracleHomes
	*/
	public OiivVerIndObjectRep getVerIndRep()
	{
		OiivVerIndObjectRep oorInvRep = super.getVerIndRep();

		Vector tmpVerIndVect;

		/** Add oracle homes list to the VIRep*/
		tmpVerIndVect = OiivVerIndObjectRep.getVerIndepFormOfVect(m_oracleHomes);
		oorInvRep.addNVPair("oracleHomes", tmpVerIndVect);

		return oorInvRep;
	}

	/**
	* Merge specified overObjRep representation into this inventory's Rep.
	* Specifically, talk to AreaInventory to merge CompInvEntries, as well
	* all all Oracle Homes info.
	*/
	public OiivVerIndObjectRep mergeVerIndRep(
		OiivVerIndObjectRep overObjRep)
	{
		OiivVerIndObjectRep mergedRep;

		/** Merge all CompInvEntries */
		mergedRep = super.mergeVerIndRep(overObjRep, this.getHomes());

		/** Merge all Oracle Home Info */
		Vector overHomes = (Vector)mergedRep.getObjectForName("oracleHomes");
		// Homes from both sides are matched by their location field.
		OiivVerIndObjectRep.mergeVDVectIntoVIVect(
			m_oracleHomes, 
			overHomes, 
			"location");
		mergedRep.setNVPair("oracleHomes", overHomes);

		return mergedRep;
	}
	
	public void readHomes()
		throws IOException 
	{
		// Read exceptions reach the caller. Any other I/O failure leaves an empty home list and is
		// only logged.
		OiiiInstallInventoryReader invReader = 
			((OiiiInstallAreaControl)getAreaControl()).getReaderForOracleHomes();
		try
		{
			m_oracleHomes = invReader.readHomes();
		}
		catch (OiiiInstallInventoryReadException sire)
		{
			throw sire;
		}
		catch (IOException ioe) 
		{
			m_oracleHomes = new Vector();
			OiiolTextLogger.appendText( 
				OiixResourceBundle.getString("S_LOG_INV_READ_HOMELIST_ERROR"));
		}
	}

	public void saveInventory(OiivVerIndObjectRep oorInvActRep)
		throws IOException, OiifbCancelException
	{
		Vector actionOracleHomeVect = (Vector)oorInvActRep.getObjectForName(
			"oracleHomes");

		///////////////////////////////////
		//    Save Oracle Homes list
		///////////////////////////////////
		OiiiInstallInventoryWriter serialWriter = 
			OiiiInstallSerializedWriter.getWriter(oorInvActRep);
	
		// The home list is written in both serialized and XML form before the comps are saved.
		serialWriter.writeHomes();
		OiiiInstallInventoryWriter xmlWriter = OiiiInstallXMLWriter.getWriter();
		xmlWriter.writeHomes();
						
		///////////////////////////////////
		//    Save dirty Oracle homes
		///////////////////////////////////
		Vector allHomes = getHomes();
		Vector dirtyHomes = new Vector();

		OiiiOracleHomeInfo ohi;
		for ( int i = 0; i < allHomes.size(); i++ )
		{
			ohi = (OiiiOracleHomeInfo)allHomes.elementAt(i);
			// Only homes flagged dirty are passed on, by index, to be saved.
			if ( ohi.isDirty() )
			{
				int ohIndex = ohi.getIndex();
				dirtyHomes.addElement(new Integer(ohIndex));
			}
		}

		/////////////////////////////////
		//  Call super to do this
		////////////////////////////////
		super.saveInventory(
			oorInvActRep, 
			OiivVerIndObjectRep.getVerDepFormOfVect(actionOracleHomeVect),
			dirtyHomes);
	}

	/**
	* Initialize data members containing links between comps.
	* This is needed after the comps for a given home have been loaded.
	* Specifically:
	*  Each vector of inventory entries must be scanned to obtain patch
	*  and base comp relationships. In addition, the oneoffs of the home
	*  are linked to the base comps they reference.
	*/
	protected void setupRefsForVect(int nOracleHomeIndex) 
	{
		Vector allCompsVect = getAllCompsVect(nOracleHomeIndex);
		int nNumCompEntries = allCompsVect.size();

		/** Iterate over all comps */
		for ( int i = 0; i < nNumCompEntries; i++ ) 
		{
			OiiiInstallCompInvEntry cie = 
								(OiiiInstallCompInvEntry)allCompsVect.elementAt(i);

			if ( cie instanceof OiiiInstallPatchInvEntry )
			{
				/** This CompInvEntry is of type patch, fullfill requirements */
				OiiiInstallPatchInvEntry pie = (OiiiInstallPatchInvEntry)cie;
				OiiiInstallCompInvEntry baseCompInvEntry = 
						(OiiiInstallCompInvEntry)getCompInvEntry(
							pie.getBaseID(), nOracleHomeIndex);
				// A patch whose base comp is not in this home stays unlinked, without error.
				if ( baseCompInvEntry != null )
				{
					/** We found the base comp, set it in the patches base comp */
					pie.setBaseInvEntry(baseCompInvEntry);
					/** set up base comp refs to patch */
					baseCompInvEntry.setPatchInvEntry(pie);
				}
			}
			else
			{
				/** Handle the other case */
				if ( cie instanceof OiiiInstallPatchSetInvEntry )
				{
					OiiiInstallPatchSetInvEntry psinv = (OiiiInstallPatchSetInvEntry) cie;
					Vector patches = psinv.getPatches();
					OiiiPatchInstallID pID;
					OiiiInstallPatchInvEntry pInv;
					int homeIndex;
					for ( int pIdx = 0 ; pIdx < patches.size() ; ++pIdx )
					{
						pID = (OiiiPatchInstallID) patches.elementAt(pIdx);
						homeIndex = nOracleHomeIndex;
						// Patches not tied to an Oracle home are looked up in the independent list
						// at index 0. The patchset link is still recorded with the patchset's own
						// home index.
						if (pID.isNOHComp()) homeIndex = 0;

						pInv = (OiiiInstallPatchInvEntry)getCompInvEntry(
							 pID, homeIndex);

						if ( pInv != null )
						{
							pInv.setPSetIDOH(
								(OiiiPatchSetInstallID)psinv.getCompInstallID(),
								nOracleHomeIndex);
						}
					} // for all patches of patchset
				} // if isPSet
			} // if isPatch / PSet
		} // for all InvEntries for home

		/** Set the refs in base comp entries for all oneoffs referencing them */
		Vector oneoffVect = getAllOneoffInvEntries(nOracleHomeIndex);
		if ( oneoffVect != null )
		{
			int nNumOEI = oneoffVect.size();
			for ( int i = 0; i < nNumOEI; i++ )
			{
				OiiiInstallOneoffInvEntry oei = 
					(OiiiInstallOneoffInvEntry) oneoffVect.elementAt(i);
				Vector baseComps = oei.getBaseComps();
				int nNumBC = baseComps.size();
				for ( int j = 0; j < nNumBC; j++ )
				{
					OiiiCompIdOhPair bci = 
						(OiiiCompIdOhPair)baseComps.elementAt(j);
					
					// Each base comp is looked up in the home named by its pair, which may differ
					// from the home being set up.
					OiiiInstallCompInvEntry bcie = 
						(OiiiInstallCompInvEntry)getCompatCompEntry(
							bci.getCompID(), bci.getOHIndex());
					
					if ( bcie != null )
					{
						bcie.addOneoff(oei);
					}
				}
			}
		}
	}

	/**
	* RELOAD OPERATIONS
	* We can override the getxxx methods of AreaInventory to get automatic
	* reloading of inventory objects as needed.
	* These methods help automate/reduce reload code, since they are called
	* whenever inventory is accessed.
	*/

	protected Vector getCompOHListElement(int nOracleHomeIndex)
	{
		Vector compsVect = null;

		try
		{
			// An index past the end of the loaded lists is treated like an empty slot, so it also
			// triggers a read instead of failing.
			compsVect = super.getCompOHListElement(nOracleHomeIndex);
		}
		catch (ArrayIndexOutOfBoundsException aioobe)
		{}

		// Reading happens only when the slot is empty and autoload is on. With autoload off, an
		// unloaded home yields null.
		if ( (compsVect == null) && m_bAutoLoad ) 
		{
			try
			{
				OiiiInvHomeInfo ohinfo = null;
				OiiiInstallAreaControl iac = getInstallAreaControl();
				OiiiInstallInventoryReader ir = 
					iac.getReaderForHome(nOracleHomeIndex);
				ohinfo = ir.readComps(nOracleHomeIndex);
				compsVect = ohinfo.getCompsVect();

				/** Set Home Info */
				setInvHomeInfo(nOracleHomeIndex, ohinfo);
    
				/** Set references within each install inventory entry */
				setupRefsForVect(nOracleHomeIndex);

				/**
				* Set the link to the inventory area control to which this
				* inventory is linked for each inventory entry.
				* Also set the index of the Oracle Home that this vect represents.
				*/
				int nNumCompEntries = compsVect.size();
				OiiiInstallCompInvEntry cie;
				for ( int i = 0; i < nNumCompEntries; i++ ) 
				{
					cie = (OiiiInstallCompInvEntry)compsVect.elementAt(i);
					cie.setAreaControl(iac);
					cie.setOHIndex(nOracleHomeIndex);
				}

			}
			catch ( IOException ioe )
			{
				// On a read failure the home is only logged and null is returned. No home info has
				// been stored for it, so a later access tries the read again.
				ioe.printStackTrace();
				OiiolTextLogger.appendText(
					MessageFormat.format(
						OiixResourceBundle.getString("S_LOG_INV_READ_HOME_ERROR"),
					new String[] {getHomeLocation(nOracleHomeIndex)}), 0);
			}
		}

		return compsVect;
	}

	/**
	* The oii architecture supports incremental loading of inventory 
	* as needed.
	* This method will return the Oracle Home inventory info, whether
	* or not it was loaded.
	*/
	OiiiInvHomeInfo getCompOHListInfo(int nOracleHomeIndex)
	{
		// Any failure while loading is reported as null, so callers must handle a null home info.
		try {
			OiiiInvHomeInfo ohinfo = super.getCompOHListInfo(nOracleHomeIndex);
			if ( ohinfo == null ) 
			{
				/** Read in Inv Home Info if it hasn't already been loaded */
				getCompOHListElement(nOracleHomeIndex);
				ohinfo = super.getCompOHListInfo(nOracleHomeIndex);
				return ohinfo;
			}
			else
			{
				return ohinfo;
			}
		} 
		catch( Exception e ) 
		{
			return null;
		}
	}

	public Hashtable getCompOHUnknownElementsTable(int nOracleHomeIndex)
	{
		return super.getCompOHUnknownElementsTable(nOracleHomeIndex);
	}
	
	public void setAllCompsUnknownElementsTable(
		int nOracleHomeIndex, Hashtable hTbl)
	{
		super.setAllCompsUnknownElementsTable(nOracleHomeIndex, hTbl);
	}
	
	public void setAllCompsUnknownLibElementsTable(
		int nOracleHomeIndex, Hashtable hTbl)
	{
		super.setAllCompsUnknownLibElementsTable(nOracleHomeIndex, hTbl);
	}

	public Hashtable getCompOHUnknownLibElementsTable(int nOracleHomeIndex)
	{
		return super.getCompOHUnknownLibElementsTable(nOracleHomeIndex);
	}

	OiiiLibrariesInfo getLibsInfo(int nOracleHomeIndex)
	{
		OiiiLibrariesInfo libsInfo = null;
		OiiiInvHomeInfo ohinfo = getCompOHListInfo(nOracleHomeIndex);
		if ( ohinfo != null )
		{
			libsInfo = ohinfo.getLibsInfo();
		}
        
		// If the home info has no libraries, they are read and stored now.
		if ( libsInfo == null ) {
			libsInfo = loadLibsInfo(nOracleHomeIndex);
		}
		return libsInfo;
	}

	/**
	* Reads the libraries of the given home and stores them in its home info.
	* An empty libraries info is used if reading fails.
	*/
	private OiiiLibrariesInfo loadLibsInfo(int nOracleHomeIndex)
	{
		///////////////////////////
		//  Prepare to load libs
		//////////////////////////
		OiiiInstallAreaControl aiac = OiiiInstallAreaControl.getInstallAreaControl();
		// This uses the install area control from the static accessor, not the one set on this
		// inventory.
		OiiiInstallInventoryReader iir = aiac.getReaderForHome(nOracleHomeIndex);

		///////////////////////
		//    Load Libraries
		///////////////////////
		OiiiLibrariesInfo libsInfo = null;
		try
		{
			libsInfo = new OiiiLibrariesInfo(iir.readLibs(nOracleHomeIndex));
    }
		catch ( IOException ioe )
		{
			// A failed read is replaced by an empty libraries info, which is stored like a
			// successful one.
			libsInfo = new OiiiLibrariesInfo();
		}

		//////////////////////////
		///   Set libs into home
		/////////////////////////
		setAllCompsLibsInfo(nOracleHomeIndex, libsInfo);
		
		//////////////////////
		//	 Return lib Info
		//////////////////////
		return libsInfo;
	}
	
	public OiiiLibInvEntry getCompatLibInvEntry(
		OiiiLibraryID lid, int nLibType, int nOracleHomeIndex)
	{

		OiiiLibrariesInfo libsInfo = getLibsInfo(nOracleHomeIndex);
		Vector specLibs = libsInfo.getLibrariesOfType(nLibType);
		return getCompatibleLibEntry(
			specLibs, lid, OiicInstVersion.getInstallerVersion());
	}
	
	public void addLibInvEntry(
		OiiiLibInvEntry libInvEntry, int nLibType, int nOracleHomeIndex)
	{

		OiiiLibrariesInfo libsInfo = getLibsInfo(nOracleHomeIndex);
		libsInfo.addLibInvEntry(libInvEntry, nLibType);
	}

	/**
	* Comps operations
	*/

	public int addNewHome(String location, int nHomeType) 
		throws IOException
	{
		OiiiOracleHomeInfo newOH = addHome("", location, nHomeType);
		return newOH.getIndex();
	}

	//////////////////////////////////////
	//     Oracle homes related API
	//////////////////////////////////////
	public OiiiOracleHomeInfo addHome(String OHName, String OHLocation, int nHomeType) 
		throws IOException
	{	
		OiiiOracleHomeInfo result = null;
		
		/** Check for conflicting Home Type for the same Location */
		int nOHIndex = 
			OiiiOracleHomeInfo.getOHIndex( m_oracleHomes, OHLocation);
		// A home at the same location with the same type is not rejected. Processing continues and
		// a new entry is appended.
		if ( nOHIndex != -1 )
		{
			// A home with the same location exists already.  Check for its type.
			OiiiOracleHomeInfo tmpInfo = getHomeInfo(nOHIndex);

			if ( tmpInfo.getHomeType() != nHomeType )
			{
				// if the hometype is different, complain
				String msg = 
					OiixResourceBundle.getString("S_CONFLICTING_HOME_EXISTS",
					new String[] { 	 OiiiOracleHomeInfo.getHomeTypeString(nHomeType),
									 OHLocation,
									 OiiiOracleHomeInfo.getHomeTypeString(tmpInfo.getHomeType()) } );

				throw new IOException(msg);
			}
			// else do nothing.  the new home info shall override the old one
		}

		/** Check for conflicting Home Name */
		OiiiOracleHomeInfo tmpInfo = getHomeWithName(OHName);
		if ( tmpInfo != null && OHName.length() != 0 )
		{
			String msg = 
				OiixResourceBundle.getString("S_CONFLICTING_HOME_NAME_EXISTS",
				new Object[] { 
					OiiiOracleHomeInfo.getHomeTypeString(nHomeType),
					OHName,
					OiiiOracleHomeInfo.getHomeTypeString(tmpInfo.getHomeType()) } );

			throw new IOException(msg);
		}

			
		/** Create a new inventory for the home and return its index */
		int nNewOracleHomeIndex = addNewCompsList();

		/** Add OH name and location information */
		result = 
			new OiiiOracleHomeInfo(nNewOracleHomeIndex, OHLocation, OHName, nHomeType);
		m_oracleHomes.addElement(result);


		/** Create FilemapInventory for new home */
		try
		{
			// A failure to create the file map is only printed. The home stays added and is
			// returned.
			getInstallAreaControl()
				.getFileMapInventory().createFileMapForHome(OHLocation);
		}
		catch(Exception ex)
		{
			System.err.println(	"FileMap inventory not created for home:"+  
								OHLocation + " :"+ ex.getMessage());
		}

		return result;
	}

	private boolean removeHome(int nOracleHomeIndex) 
	{
		boolean result = false;

		/** Remove Oracle Home info corresponding to index */
		for ( int i = 0; i < m_oracleHomes.size(); i++ )
		{
			OiiiOracleHomeInfo ohInfo = (OiiiOracleHomeInfo)m_oracleHomes.elementAt(i);
			if ( ohInfo.getIndex() == nOracleHomeIndex )
			{
				m_oracleHomes.removeElementAt(i);
				result = true;
				break;
			}
		}

		// The comps list is disposed even when no home entry had this index. The return value
		// tells only whether an entry was removed.
		disposeCompsList(nOracleHomeIndex);
		disposeLibsInfo(nOracleHomeIndex);

		return result;
	}

	public Vector getOracleHomes() { return getHomes(); }
	public Vector getHomes() { return m_oracleHomes; }

	public Vector getHomes(int homeType)
	{
		int numHomes = m_oracleHomes.size();
		Vector result = new Vector(numHomes);
		// The homes are copied into an array first, so the filter walks a snapshot of the list.
		Object homes[] = new Object[numHomes];
		m_oracleHomes.copyInto(homes);

		// Walk through the array and transfer the homes of the desired type
		for (int i = 0; i < numHomes; i++)
		{
			OiiiOracleHomeInfo home = (OiiiOracleHomeInfo)homes[i];
			if (home.getHomeType() == homeType)
				result.addElement(home);
		}

		return result;
	}

	void setHomes(Vector oracleHomeVect) { m_oracleHomes = oracleHomeVect; }



	public String getOracleHomeLocation(int nOracleHomeIndex) 
	{
		return getHomeLocation(nOracleHomeIndex);
	}

	public String getHomeLocation(int nOracleHomeIndex)
	{
		// The home is found by passing its index as an Integer to vectIndexOf. The result is null
		// when no home has that index.
		int nIndex = 
			OiixVectorOps.vectIndexOf(m_oracleHomes, new Integer(nOracleHomeIndex));
		if ( nIndex != -1 )
		{
			return ((OiiiOracleHomeInfo)m_oracleHomes.elementAt(nIndex)).getLocation();
		}
		else
		{
			return null;
		}
	}
    
	public OiiiOracleHomeInfo getHomeInfo(int nOracleHomeIndex) 
	{ 
		for ( int i = 0; i < m_oracleHomes.size(); i++ )
		{
			OiiiOracleHomeInfo ohInfo = (OiiiOracleHomeInfo)m_oracleHomes.elementAt(i);
			if ( ohInfo.getIndex() == nOracleHomeIndex )
			{
				return ohInfo;
			}
		}
		return null;
	}

	/**
	* Base implementation of getCompInvEntry will return an OiiiCompInvEntry.
	* Derived classes may cast resulting element if required for a more 
	* appropriate type.
	*/
	public OiiiInstallCompInvEntry 
		getInstallCompInvEntry(
			OiiiCompInstallID ciid, 
			int nOracleHomeIndex)
	{
		return (OiiiInstallCompInvEntry)getCompInvEntry(ciid, nOracleHomeIndex);
	}

	public OiiiInstallCompInvEntry getInstallCompInvEntry(
		OiiiCompInstallID ciid)
	{
		return getInstallCompInvEntry(ciid, 0);
	}


	////////////////////////////////////
	//     API for helping writer
	////////////////////////////////////
	public void setModifiedHomesDirty(
		OiiiInstallCompInvEntry changedInvEntry, int nOHIndexOfChangedEntry )
	{
		OiiiCompInstallID changedCompID = changedInvEntry.getCompInstallID();

		///////////////////////////////////////////
		//    mark home of entry as dirty
		///////////////////////////////////////////
		int nIndex =
			OiixVectorOps.vectIndexOf(m_oracleHomes, new Integer(nOHIndexOfChangedEntry));
		if ( nIndex != -1 )
		{
			((OiiiOracleHomeInfo)m_oracleHomes.elementAt(nIndex)).setDirty(true);       
		}

		///////////////////////////////////////////////////
		//   if independent comp, mark rel OHs as dirty
		///////////////////////////////////////////////////
		if ( changedCompID.isOracleHomeComp() == false )
		{
			/** Mark all homes containing referencers as dirty */
			Vector referencers = changedInvEntry.getReferencers();

			/** Mark all homes containing dependees as dirty */
			Vector dependees = changedInvEntry.getDependees();

			/////////////////////////////////////
			//     Mark related homes dirty
			/////////////////////////////////////
			Vector related[] = {referencers, dependees};
			for ( int m = 0; m < related.length; m++ )
			{
				Vector v = related[m];

				int nOHIndex;
				for ( int i = 0; i < v.size(); i++ )
				{
					nOHIndex = ((OiiiCompIdOhPair)v.elementAt(i)).getOHIndex();
					// The entry's own home was marked above.
					if ( nOHIndex != nOHIndexOfChangedEntry )
					{
						/** nothing to do if it is the same as OH of entry */
    
						/** Get home info for this OH */
						nIndex = 
							OiixVectorOps.vectIndexOf(m_oracleHomes, new Integer(nOHIndex));
						if ( nIndex != -1 )
						{
							((OiiiOracleHomeInfo)m_oracleHomes.elementAt(nIndex)).setDirty(true);       
						}
					}
				}
			}
		}
	}

	
	public void initPartialLoad(int oracleHomeIndex) {
		// Init partial load by resizing the comps vector
		// This way, val in all comps vector ele below this index is null,
		// thereby causing a fault when called.
		Vector compsVect = getCompOHsList();
		compsVect.removeAllElements();
		// Every loaded comps list is dropped and the list grows to oracleHomeIndex + 1 empty
		// slots. For example, index 3 gives slots 0 to 3, all null. Each later access through
		// getCompOHListElement then finds null and reads that home again when autoload is on.
		compsVect.setSize(oracleHomeIndex + 1);
	}

	public int	getPlatform()
	{
		return m_nPlatform;
	}

	public void reload()
	{
		// Get savd reference to areaControl
		OiiiInstallAreaControl aiac = getInstallAreaControl();
		// Fully dispose this vector
		dispose();                                   
		// File monitoring restarts from nothing after a reload.
		aiac.getFileChangeMonitor().unregisterAllFiles();

		// Read in oracle homes file
		OiiiInstallInventoryReader ir = aiac.getReaderForOracleHomes();
		try
		{
			m_oracleHomes = ir.readHomes();
		}
		catch (IOException ioe) 
		{
			m_oracleHomes = new Vector();
			ioe.printStackTrace();
			OiiolTextLogger.appendText(
				OiixResourceBundle.getString("S_LOG_INV_READ_HOMELIST_ERROR"));
		}
	}

	public void logInvToLogFile()
	{
		StringBuffer logBuf = new StringBuffer();
		String lstr = OiiolTextLogger.getLogLevelStr(OiiolTextLogger.LOG_BASIC);

		logBuf.append(OiixResourceBundle.getString("S_TL_CUR_INV"));


		/** Get list of all comps not dependent on Oracle homes */
		Vector compsVect = getAllCompsVect(0);
		if ( compsVect != null )
		{
			logBuf.append( lstr +
				OiixResourceBundle.getString("S_TL_IND_PRODS") );

			/** Iterate over all comps */
			int nNumComps = compsVect.size();
			for ( int i = 0; i < nNumComps; i++ ) 
			{
				OiiiCompInvEntry invEntry = (OiiiCompInvEntry)compsVect.elementAt(i);
				logBuf.append(	lstr + "\t\t" + 
								invEntry.getFullDisplayName() );
			}
		}

		/** Get oracle home info for all Oracle installs on this machine */
		Vector oracleHomes = getHomes();
		OiiiOracleHomeInfo currOHInfo;
		String homeLoc;
		for ( int i = 0; i < oracleHomes.size(); i++ )
		{
			currOHInfo = (OiiiOracleHomeInfo)oracleHomes.elementAt(i);
			homeLoc = currOHInfo.getName();

			// A home with a blank name is logged by its location.
			if (homeLoc == null || homeLoc.trim().length() == 0)
				homeLoc = currOHInfo.getLocation();

			/** Display this Oracle home */
			logBuf.append(	lstr + "\t" + 
				OiixResourceBundle.getString("S_TL_OHOME") + 
				homeLoc );

			// Unchanged homes are logged without their comps.
			if ( currOHInfo.isDirty() == false )
			{
				/** Only display message indicating no changes */
				logBuf.append( lstr + "\t\t" + 
					OiixResourceBundle.getString("S_TL_OH_NOT_CHANGED") );
			}
			else
			{

				/** Get list of applications in this Oracle home */
				Vector compsForHome = 
					getAllCompsVect(currOHInfo.getIndex());
 
				int nNumCompsForHome = 0;
				if ( compsForHome != null )
				{
					nNumCompsForHome = compsForHome.size();
				}

				/** Loop through applications in this Oracle home */
				for ( int a = 0; a < nNumCompsForHome; a++ )
				{
					OiiiCompInvEntry invEntry = 
						(OiiiCompInvEntry)compsForHome.elementAt(a);
							
					logBuf.append(	lstr + "\t\t" + 
									invEntry.getFullDisplayName() );

				} /** for all comps in this Oracle home */
			} // if OH has been changed
		} // for all Oracle Homes

		logBuf.append(OiiolTextLogger.NEW_LINE);
		OiiolTextLogger.appendText(
			new String(logBuf), 
			OiiolTextLogger.LOG_BASIC);
	}

	public void attachHome(
		String OHName, 
		String OHLoc, 
		int HomeType, 
		int[] dependees
	) throws OiiiMissingDependeeException, IOException
	{
		/** Create a new home entry */
		OiiiOracleHomeInfo newOH = addHome(OHName, OHLoc, HomeType);
		newOH.setDirty(true);
		int nHomeIndex = newOH.getIndex();

		/** Remove the referencers & dependees for all comps in comp vector */
		disposeCompsList(nHomeIndex);
		Vector comps = getAllCompsVect(nHomeIndex);

		// The search list puts the new home first, then the dependee homes in the given order. For
		// example, dependees {2, 5} for new home 7 give {7, 2, 5}, and a dependee is taken from
		// the first of these homes that has it.
		int[] allHomes = new int[dependees.length + 1];
		allHomes[0] = nHomeIndex;
		System.arraycopy(dependees, 0, allHomes, 1, dependees.length);

		try
		{
		for ( int i = 0; i < comps.size(); i++ )
		{
			OiiiInstallCompInvEntry comp = 
				(OiiiInstallCompInvEntry)comps.elementAt(i);
			updateCompDependencies(comp, nHomeIndex, allHomes);
		}
		}
		catch ( OiiiMissingDependeeException mde )
		{
			// On a missing dependee the new home is removed. The loaded lists of the dependee
			// homes and of index 0 are dropped too, since referencers may already have been added
			// to them. They are then read again on next access.
			removeHome(nHomeIndex);
			for ( int i = 0; i < dependees.length; i++ )
			{
				disposeCompsList(dependees[i]);
			}
			disposeCompsList(0); // disposes indep comps vector
			throw mde;
		}
	}


	private void updateCompDependencies(
		OiiiInstallCompInvEntry comp,
		int compOH, 
		int[] OHs)
	throws OiiiMissingDependeeException
	{
		OiiiCompInstallID parentID = comp.getCompInstallID();

		////////////////////////////////////////////////////
		//    Set comp as referencer of each of the 
		//    dependees
		////////////////////////////////////////////////////
		Vector deps = comp.getDependees();
		
		for ( int di = 0; di < deps.size(); di++ )
		{
			OiiiCompIdOhPair copDep = (OiiiCompIdOhPair)deps.elementAt(di);
			OiiiCompInstallID dep = copDep.getCompID();
			int depOH = -1;
			OiiiCompInvEntry depCie = null;

			/////////////////////////////////////////////////////////
			//    for each of the OH (comp OH & all dependee homes)
			/////////////////////////////////////////////////////////
			OiiiOracleHomeInfo ohi;
			// The first home in OHs that holds the dependee wins, and the loop stops there.
			for ( int i = 0; i < OHs.length; i++ )
			{
				
					int ohIndex = OHs[i];
					depCie = (OiiiInstallCompInvEntry)
						getCompInvEntry(dep, ohIndex);
					if ( depCie != null )
					{
						//////////////////////////////////////////
						//    Add referencer
						//    Update the dependency of the parent
						//    component if this is a cross home
						//    component.  If it isn't, then change
						//    the oh index and homeType of the
						//    dependee to the oracle home index of
						//    the parent component 't' in the actual
						//    system.
						//////////////////////////////////////////
						depOH = ohIndex;

						OiiiCompIdOhPair copParent = new OiiiCompIdOhPair(parentID, compOH);
						// The referencer added to the dependee keeps the dependency type and group
						// of the original dependency.
						copParent.setDepType(copDep.getDepType());
						copParent.setDepGroup(copDep.getDepGroup());

						depCie.addReferencer(copParent);

						// Dependees not tied to an Oracle home always point at index 0, and their
						// home is not marked dirty.
						if ( dep.isNOHComp() )
						{
							copDep.setOHIndex(0);
						}
						else
						{
							copDep.setOHIndex(depOH);

							// Set dirty flag for homes containing dependees
							ohi = getHomeInfo(depOH);
							ohi.setDirty(true);

							/** Special case for comps in same OH */
							if ( depOH == compOH )
							{
								/** set home type to that of install area */
								copDep.getCompID().setHomeType(parentID.getHomeType());
							}
						}
						break;
					}
			}

			if ( depCie == null )
			{
				// If no searched home holds the dependee, the whole attach fails, and the caller
				// rolls back.
				throw new OiiiMissingDependeeException(comp, copDep);
			}
		}

		////////////////////////////////////////////////////
		//    set referencers between each of the 
		//    comps
		//////////////////////////////////////////////////
		Vector refs = comp.getReferencers();
		// The referencer list is rebuilt from empty. Referencers not found in the comp's own home
		// are dropped, and the ones kept are moved to that home with the parent's home type.
		comp.setReferencers(new Vector(refs.size()));
		OiiiInstallCompInvEntry refCie = null;
		for ( int ri = 0; ri < refs.size(); ri++ )
		{
			OiiiCompIdOhPair copRef = (OiiiCompIdOhPair)refs.elementAt(ri);
			OiiiCompInstallID ref = copRef.getCompID();

			/////////////////////////////////////////////////////////
			//    for the comp OH
			/////////////////////////////////////////////////////////
			refCie = (OiiiInstallCompInvEntry)getCompInvEntry(ref, compOH);
			if ( refCie != null )
			{
				//////////////////////////////////////////
				//    Keep the referencer, moved to the
				//    comp OH with the parent's home type
				//////////////////////////////////////////
				copRef.setOHIndex(compOH);
				copRef.getCompID().setHomeType(parentID.getHomeType());
				comp.addReferencer(copRef);
				
			}
		} // for all referencers in the old info
	}

	public Vector loadHomesFromStream(
		InputStream strm, 
		OiiiInstallInventoryStreamReader invReader) 
		throws IOException
	{
		m_oracleHomes = invReader.readHomes(strm);
		return m_oracleHomes;
	}

	public Vector loadCompsFromStream(
		int nOracleHomeIndex, 
		InputStream strm, 
		OiiiInstallInventoryStreamReader invReader)
	throws IOException
	{
		OiiiOracleHomeInfo oracleHomeInfo;
		// Home index 0 has no home info, so it keeps the default home type 2 instead of being
		// checked and looked up.
		int nHomeType = 2;

		// Any non-zero index must name a known home, or the read is refused before the stream is
		// touched.
		if ( nOracleHomeIndex != 0 )
		{
			/** Check home index */
			oracleHomeInfo = getHomeInfo(nOracleHomeIndex);
			if ( oracleHomeInfo == null )
			{
				String msg = 
					OiixResourceBundle.getString(
						"S_HOME_INDEX_NOT_FOUND",
						new Object[] { new Integer(nOracleHomeIndex) });
				throw new OiiiInstallInventoryReadException(msg);
			}
				
			/** get Home Type for home */
			nHomeType = oracleHomeInfo.getHomeType();
		}
			
		/** Read Comps from stream */
		OiiiInvHomeInfo ohinfo = 
			invReader.readComps(strm, nOracleHomeIndex, nHomeType, m_nPlatform);
		Vector compsVect = ohinfo.getCompsVect();

		/** Set Home Info */
		setInvHomeInfo(nOracleHomeIndex, ohinfo);
    
		/** Set references within each install inventory entry */
		setupRefsForVect(nOracleHomeIndex);

		/** Set the index of this Oracle Home for each inventory entry */
		int nNumCompEntries = compsVect.size();
    	// Unlike the lazy load in getCompOHListElement, entries read from a stream get only their
    	// home index, not the area control.
    	for ( int i = 0; i < nNumCompEntries; i++ ) {
			OiiiInstallCompInvEntry cie = (OiiiInstallCompInvEntry)compsVect.elementAt(i);
			cie.setOHIndex(nOracleHomeIndex);
		}

		return getAllCompsVect(nOracleHomeIndex);
	}
	
	public OiiiLibrariesInfo loadLibsFromStream(
		int nOracleHomeIndex, 
		InputStream strm, 
		OiiiInstallInventoryStreamReader invReader)
	throws IOException
	{
		/** Check home index */
		if ( (nOracleHomeIndex != 0) && (getHomeInfo(nOracleHomeIndex) == null) )
		{
			String msg = 
				OiixResourceBundle.getString(
					"S_HOME_INDEX_NOT_FOUND",
					new Object[] { new Integer(nOracleHomeIndex) });
			throw new OiiiInstallInventoryReadException(msg);
		}

		/** Read Libs from stream */
		OiiiLibrariesInfo libsInfo = 
			invReader.readLibs(strm, nOracleHomeIndex, m_nPlatform);

		setAllCompsLibsInfo(nOracleHomeIndex, libsInfo);
		
		return libsInfo;
	}

	/**
	* Internal helper functions
	*/
	private void disposeCompsList (int nOracleHomeIndex )
	{
		setAllCompsVect(nOracleHomeIndex, null);
	}
    
	private void disposeLibsInfo (int nOracleHomeIndex ) { }

	//////////////////////////////////////////////////
	//     Internal helper methods to determine home
	//////////////////////////////////////////////////
	OiiiOracleHomeInfo getHomeWithLocation(String location)
	{
		OiiiOracleHomeInfo result = null;
		int nOHIndex = OiiiOracleHomeInfo.getOHIndex( m_oracleHomes, location);
		if ( nOHIndex != -1 )
		{
			result = getHomeInfo(nOHIndex);
		}
		return result;
	}

	private OiiiOracleHomeInfo getHomeWithName(String name)
	{
		// Name is case-insensitive
		OiiiOracleHomeInfo result = null;

		for ( int i = 0; i < m_oracleHomes.size(); i++ )
		{
			OiiiOracleHomeInfo testInfo = (OiiiOracleHomeInfo)m_oracleHomes.elementAt(i);
			if (name.equalsIgnoreCase(testInfo.getName()))
			{
				result = testInfo;
				break;
			}
		}
		return result;
	}

	void setXMLHLUnknownElement(XMLElement xmlHLUnknownElement)
	{
		m_xmlHLUnknownElement = xmlHLUnknownElement;
	}

	void setXMLInvUnknownElement(XMLElement xmlInvUnknownElement)
	{
		m_xmlInvUnknownElement = xmlInvUnknownElement;
	}

	XMLElement getXMLInvUnknownElement() { return m_xmlInvUnknownElement; }
	XMLElement getXMLHLUnknownElement()  { return m_xmlHLUnknownElement;  }

	////////////////////////////////////////////////////////////////
	// Private method to get installation area control
	///////////////////////////////////////////////////////////////
	private OiiiInstallAreaControl getInstallAreaControl()
	{
		OiiiInstallAreaControl iac = 
					(OiiiInstallAreaControl)getAreaControl();
		return iac;
	}
	
	//////////////////////////////////////
	//     Oneoff inventory related
	//////////////////////////////////////
	public OiiiInstallOneoffInvEntry createOneoffInvEntry(
		String oneoffID, 
		Vector bugs,
		boolean bAutomatic,
		String homeIdentifier)
		throws OiiiOneoffException
	{
		int nOHIndex = getOneoffHomeIndex(homeIdentifier);
		Vector filesPatched = new Vector();
		return createOneoffInvEntry(
			oneoffID, bugs, filesPatched, bAutomatic, nOHIndex);
	}

	public OiiiInstallOneoffInvEntry createOneoffInvEntry(
		String oneoffID, 
		Vector bugs,
		boolean bAutomatic,
		int home)
		throws OiiiOneoffException
	{
		Vector filesPatched = new Vector();
		return createOneoffInvEntry(oneoffID, bugs, filesPatched,
									bAutomatic, home);
	}

	public OiiiInstallOneoffInvEntry createOneoffInvEntry(
		String oneoffID, 
		Vector bugs,
		Vector filesPatched,
		boolean bAutomatic,
		String homeIdentifier)
		throws OiiiOneoffException
	{
		int nOHIndex = getOneoffHomeIndex(homeIdentifier);
		return  createOneoffInvEntry(
			oneoffID, bugs, filesPatched, bAutomatic, nOHIndex);
	}

	public OiiiInstallOneoffInvEntry createOneoffInvEntry(
		String oneoffID, 
		Vector bugs,
		Vector filesPatched,
		boolean bAutomatic,
		int home)
		throws OiiiOneoffException
	{
		// The duplicate check is per home: the same oneoff ID may exist in different homes. The
		// returned entry is not added to the inventory; addOneoffInvEntry does that.
		OiiiInstallOneoffInvEntry result = null;

		/** Check for duplicate oneoffs IDs in same home */
		String homeStr = "";

		OiiiOneoffInvEntry existingEntry = getOneoffInvEntry(oneoffID, home);
		if (  existingEntry != null )
		{
			if ( home == 0 )
			{
				homeStr = INDEPENDENT_PRODUCTS;
			}
			else
			{
				homeStr = getHomeInfo(home).getName();
			}
			
			throw new OiiiOneoffException(
				"S_ONEOFF_DUPLICATE_ENTRY_IN_HOME",
				new Object[] {oneoffID, homeStr});
		}
		else
		{
			result = 
				new OiiiInstallOneoffInvEntry(
					oneoffID, bugs, filesPatched, bAutomatic, home, "");
		}

		return result;
	}

	public void addOneoffInvEntry(
		OiiiInstallOneoffInvEntry toAdd,
		String homeIdentifier)
		throws OiiiOneoffException
	{
		int nOHIndex = getOneoffHomeIndex(homeIdentifier);
		addOneoffInvEntry(toAdd, nOHIndex);
	}
    
	public void addOneoffInvEntry(
		OiiiInstallOneoffInvEntry toAdd,
		int home)
		throws OiiiOneoffException
	{
		/** Validate base comps */
		Vector baseComps = toAdd.getBaseComps();
		// A oneoff must have at least one base comp, or it is refused.
		if ( (baseComps != null) && (baseComps.size() != 0) )
		{
			/** Check for existence of base comps in inventory */
			OiiiInvHomeInfo inv = getCompOHListInfo(home);

			OiiiCompIdOhPair baseCompOhPair;
			OiiiCompInstallID baseCompKey;
			// Every base comp must exist in the target home before anything is changed. Together
			// with the duplicate and bug checks, any failure leaves the inventory untouched.
			for ( int b = 0; b < baseComps.size(); b++ )
			{
				baseCompOhPair = (OiiiCompIdOhPair)baseComps.elementAt(b);
				if ( getCompatCompEntry(baseCompKey = baseCompOhPair.getCompID(), home) == null )
				{
					throw new OiiiOneoffException(	"S_ONEOFF_BASECOMP_NOT_IN_INVENTORY",
						new Object[] {	toAdd.getID().getID(), 
										baseCompKey.getName(),
										baseCompKey.getVersion().toString() } );
				}
			}

			String oneoffID = toAdd.getID().getID();

			String homeStr = "";
			OiiiOneoffInvEntry oie;
			if (home == 0)
				homeStr = INDEPENDENT_PRODUCTS;
			else
				homeStr = getHomeInfo(home).getName();

			/** Iterate over oneoffs in this home and compare IDs */
			if( (oie = getOneoffInvEntry(oneoffID, home)) != null )
			{
				throw new OiiiOneoffException(
					"S_ONEOFF_DUPLICATE_ENTRY_IN_HOME",
					new Object[] { oneoffID, homeStr });
			}

			/** Make sure bug fixed does not conflict with that of other oneoffs */
			Vector conflictingOneoffs = new Vector(5);
			// The home is passed by name, or as Independent Products for index 0, and
			// getOneoffHomeIndex resolves it back to the index.
			if ( this.bugsHaveConflicts(	homeStr, 
											toAdd.getBugs(), 
											conflictingOneoffs) )
			{
				// Found that some bugs lie in intersection
				// with that for other Oneoffs
				OiiiOneoffException ooex =
					new OiiiOneoffException(
						"S_ONEOFF_BUGS_CONFLICTING", 
						new Object[] { oneoffID } );
				ooex.setOneoffConflicts(conflictingOneoffs);
				throw ooex;
			}

			/** Add the specified oneoff to the linked list for this oracle home */
			Vector oneoffsVect = inv.getOneoffsVect();
			oneoffsVect.addElement(toAdd);
    
			// Ensure XML for Oneoff is real
			File xmlInvLoc = new File(toAdd.getXMLInvLocation());
			// The directory for the oneoff's XML location is created when the oneoff is added.
			xmlInvLoc.mkdirs();


			/** Store a reference to this oneoff in each of these comps */
			for ( int b = 0; b < baseComps.size(); b++ )
			{
				OiiiInstallCompInvEntry bcie = 
					(OiiiInstallCompInvEntry)getCompatCompEntry(
						((OiiiCompIdOhPair)baseComps.elementAt(b)).getCompID(),
						home
						);
				// No null check is needed here, because the loop above already proved every base
				// comp exists.
				bcie.addOneoff(toAdd);
			}

			/** Mark the parent home index of oneoff as dirty */
			if ( home != 0 )
			{
				OiiiOracleHomeInfo ohi = getHomeInfo(home);
				if ( ohi != null ) ohi.setDirty(true);
			}
		}
		else
		{
			throw new OiiiOneoffException(
				"S_ONEOFF_HAS_NO_BASECOMPS",
				new Object[] { toAdd.getID().getID() } );
		}
	}

	public OiiiInstallOneoffInvEntry getOneoffInvEntry(String oneoffID)
		throws OiiiOneoffException
	{
		OiiiInstallOneoffInvEntry result = null;

		/** Search all Oracle homes for oneoffs with such ID */
		Vector homes = getHomes();
		int nNumHomes = homes.size();
		// Homes are searched in list order and then the independent products. The first oneoff
		// with a matching ID is returned.
		for ( int i = 0; i < nNumHomes; i++ )
		{
			OiiiOracleHomeInfo ohi =
				(OiiiOracleHomeInfo)homes.elementAt(i);
			result = getOneoffInvEntry(oneoffID, ohi.getIndex());
			if ( result != null )
			{
				return result;
			}
		}

		/** Search all independent products */
		result = getOneoffInvEntry(oneoffID, 0);

		return result;
	}

	// A remove method provided to ensure correct upstream processing and updating
	public void removeOneoffInvEntry(OiiiInstallOneoffInvEntry delete) 
		throws OiiiOneoffException
	{
		int nHomeIndex = delete.getHomeIndex();

		// Index 0 is always accepted. Any other index must still name a known home.
		if ((nHomeIndex == 0) || (getHomeInfo(nHomeIndex) != null ))
		{
			Vector oneoffs = getCompOHListInfo(nHomeIndex).getOneoffsVect();
			if ( (oneoffs != null) && (oneoffs.size() != 0) )
			{
				// Incoming delete entry, better be in inventory, one way or another.
				if ( oneoffs.contains(delete) )
				{
					// We found the oneoff, have to clear off its references
					Vector map = delete.getFilesPatched();
					// Clean-up order is: file map referencers, the home's oneoff list, the base
					// comps' lists, the XML location on disk, and finally the dirty flag.
					for ( int m = 0; m < map.size(); m++ )
					{
						OiiiFileMapFileEntry filemapEntry = 
							((OiiiFileMapFileEntry)map.elementAt(m));
						filemapEntry.removeReferencer(delete.getID());
					}

					// And its base comps of course...
					oneoffs.remove(delete);

					/** Remove this oneoff from the components list */
					Vector baseComps = delete.getBaseComps();
					for ( int b = 0; b < baseComps.size(); b++ )
					{
						OiiiInstallCompInvEntry bcie = (OiiiInstallCompInvEntry)getCompatCompEntry(
										((OiiiCompIdOhPair)baseComps.elementAt(b)).getCompID(),
										nHomeIndex);
						// Base comps that cannot be found are skipped, so removal still completes.
						if (bcie != null)
						{
							Vector bcOneoffsVec = bcie.getOneoffsVect();
							if ( bcOneoffsVec != null )
							{
								bcOneoffsVec.remove(delete);
							}
						}
					}

					// And remove the corresponding xml file for it
					String str = delete.getXMLInvLocation();
					OixiFileOpsRecdelete(str);

					/** Mark the parent home index of oneoff as dirty */
					if ( nHomeIndex != 0 )
					{
						OiiiOracleHomeInfo ohi = getHomeInfo(nHomeIndex);
						if ( ohi != null ) ohi.setDirty(true);
					}
				}
				else
				{
					throw new OiiiOneoffException(
						"S_ONEOFF_ENTRY_NOT_PRESENT_IN_HOME",
						new Object[] { delete.getID().getID() });
				}
			}
			else
			{
				throw new OiiiOneoffException(
					"S_ONEOFF_ENTRY_NOT_PRESENT_IN_HOME",
					new Object[] { delete.getID().getID() });
			}
		}
		else // homeIndex != 0 && getHomeInfo == null
		{
			throw new OiiiOneoffException(
				"S_ONEOFF_ENTRY_WITH_INVALID_HOME",
				new Object[] { delete.getID().getID() });
		}
	}

	private static void OixiFileOpsRecdelete(String path)
	{
		OiixFileOps.recdelete ( new File(path) );
	}

	public Vector getAllOneoffInvEntries(String homeIdentifier)
	{
		Vector result = null;
		int nHomeIndex;

		try 
		{
			nHomeIndex = getOneoffHomeIndex(homeIdentifier);
		}
		catch (Exception ex)
		{
			// An unknown home identifier yields null rather than an exception.
			return null;
		}
		result = getAllOneoffInvEntries(nHomeIndex);

		return result;
	}
	
	public Vector getAllOneoffInvEntries(OiiiOracleHomeInfo home) 
	{
		if (home == null)
		{
			return null;
		}
		return getAllOneoffInvEntries(home.getIndex());
	}

	public Vector getAllOneoffInvEntries(int homeIndex)
	{
		OiiiInvHomeInfo inv = null;

		try 
		{
			inv = getCompOHListInfo(homeIndex);
			if (inv == null)
				return null;
		}
		catch (Exception ex)
		{
			ex.getMessage();
			if (inv == null)
				return null;
		}
		return inv.getOneoffsVect();
	}

	public boolean filesHaveConflicts(
		String homeIdentifier,
		Vector filesPatched,
		Vector conflictingOneoffs)
	{
		boolean bResult = false;

		int nHomeIdx;
		try
		{
			nHomeIdx = getOneoffHomeIndex(homeIdentifier);
		}
		catch (Exception ex)
		{
			return bResult;
		}
		OiiiFileMapFileEntry tmpFMFInfo;
		OiiiFileMapEntry oFMFInfo;
		OiiiFileMapEntry oDirEntry;
		Vector refOneoffs;

		String strHomeLoc = null;
		// Index 0 uses the inventory location kept for the independent products, since it has no
		// home location.
		if ( nHomeIdx == 0 )
		{
			strHomeLoc = getInstallAreaControl().getInventoryLocForHome(0);
		}
		else
		{
			strHomeLoc = getHomeLocation(nHomeIdx);
		}

		int nNumFiles = filesPatched.size();
		for ( int i = 0; i < nNumFiles; i++ )
		{
			tmpFMFInfo = (OiiiFileMapFileEntry)filesPatched.elementAt(i);
			String rootDirPath = tmpFMFInfo.getOwnerFileName();
			String filePath = tmpFMFInfo.getFileName();

			oDirEntry = null;
			oFMFInfo = null;

			if (rootDirPath != null)
			{
				oDirEntry = 
					getInstallAreaControl().getFileMapFileEntry(strHomeLoc, rootDirPath);
			}

			if (oDirEntry != null)
			{
				// The path is first resolved against its owner directory entry. A rooted path that
				// is not found there is also tried on its own.
				oFMFInfo = oDirEntry.getFileEntry(filePath);
				if (oFMFInfo == null && OiiiFileMapEntry.pathStartsFromRoot(filePath))
				{
					oFMFInfo = 
						getInstallAreaControl().getFileMapFileEntry(strHomeLoc, filePath);
				}
			}
			else
			{
				oFMFInfo = 
					getInstallAreaControl().getFileMapFileEntry(strHomeLoc, filePath);
			}

			if ( oFMFInfo != null )
			{
				refOneoffs = oFMFInfo.getReferencerOneoffs();
				// Any file already referenced by a oneoff counts as a conflict. Each referencing
				// oneoff is collected once.
				if ( (refOneoffs != null) && (refOneoffs.size() > 0) )
				{
					bResult = true;
					int nNumRef = refOneoffs.size();
					for ( int j = 0; j < nNumRef; j++ )
					{
						OiiiOneoffInstallID oieid =
							(OiiiOneoffInstallID)refOneoffs.elementAt(j);
						if ( ! conflictingOneoffs.contains(oieid) )
						{
							conflictingOneoffs.addElement(oieid);
						}
					}
				}
			}
		}
		return bResult;
	}

	public boolean anyBugsPatched(
		String homeIdentifier,
		Vector bugsFixed,
		Vector patchedOneoffs)
	{
		boolean bResult = false;
		Vector allOneoffs = getAllOneoffInvEntries(homeIdentifier);
		// With no oneoffs, or an unknown home, no bug counts as patched.
		if ( (allOneoffs == null) || (allOneoffs.size() == 0) )
		{
			return false;
		}
		int nNumOneoffs = allOneoffs.size();
		OiiiOneoffInvEntry oie;
		for ( int i = 0; i < nNumOneoffs; i++ )
		{
			oie = (OiiiInstallOneoffInvEntry)allOneoffs.elementAt(i);
			if ( oie.anyBugsPatched(bugsFixed) )
			{
				bResult = true;
				if ( ! patchedOneoffs.contains(oie.getID() ) )
				{
					patchedOneoffs.addElement(oie.getID());
				}
			}
		}
		return bResult;
	}

	public boolean isBugsSuperset(
		String homeIdentifier,
		Vector bugsFixed,
		Vector subsetOneoffs)
	{
		boolean bResult = true;
		Vector allOneoffs = getAllOneoffInvEntries(homeIdentifier);
		// With no oneoffs, or an unknown home, the new bug list counts as a superset.
		if ( (allOneoffs == null) || (allOneoffs.size() == 0) )
		{
			return true;
		}
		int nNumOneoffs = allOneoffs.size();
		OiiiOneoffInvEntry oie;
		for ( int i = 0; i < nNumOneoffs; i++ )
		{
			oie = (OiiiInstallOneoffInvEntry)allOneoffs.elementAt(i);
			if ( oie.isBugsSuperset(bugsFixed) == false )
			{
				bResult = false;
				if ( ! subsetOneoffs.contains(oie.getID()) )
				{
					subsetOneoffs.addElement(oie.getID());
				}
			}
		}
		return bResult;
	}

	public boolean bugsHaveConflicts(
		String homeIdentifier,
		Vector bugsFixed,
		Vector conflictingOneoffs)
	{
		boolean bResult = false;

		Vector allOneoffs = getAllOneoffInvEntries(homeIdentifier);
		// With no oneoffs, or an unknown home, no conflict is reported.
		if ( (allOneoffs == null) || (allOneoffs.size() == 0) )
		{
			return false;
		}
		int nNumOneoffs = allOneoffs.size();
		OiiiInstallOneoffInvEntry oie;
		for ( int i = 0; i < nNumOneoffs; i++ )
		{
			oie = (OiiiInstallOneoffInvEntry)allOneoffs.elementAt(i);
			if ( oie.bugsHaveConflicts(bugsFixed) )
			{
				bResult = true;
				if ( ! conflictingOneoffs.contains(oie.getID()) )
				{
					conflictingOneoffs.addElement(oie.getID());
				}
			}
		}
		
		return bResult;
	}

	public OiiiInstallOneoffInvEntry getOneoffInvEntry(
		String oneoffID, 
		String homeIdentifier)
		throws OiiiOneoffException
	{
		int nHomeIndex = getOneoffHomeIndex(homeIdentifier);
		return getOneoffInvEntry(oneoffID, nHomeIndex);
	}

	public OiiiInstallOneoffInvEntry getOneoffInvEntry(
		String oneoffID, 
		int homeIndex)
		throws OiiiOneoffException
	{
		OiiiInvHomeInfo inv = null;
		OiiiInstallOneoffInvEntry result = null;

		try 
		{
			// Loads the home on demand. If its info still cannot be obtained, this throws instead
			// of returning null.
			inv = getCompOHListInfo(homeIndex);
			if (inv == null)
			{
				throw new OiiiOneoffException(
					OiixResourceBundle.getString("S_ONEOFF_COMPS_NOT_LOADED"));
			}
		}
		catch (Exception ex)
		{
			ex.getMessage();
			if (inv == null)
			{
				throw new OiiiOneoffException(
					OiixResourceBundle.getString("S_ONEOFF_COMPS_NOT_LOADED"));
			}
		}

		Vector v = inv.getOneoffsVect();
		if ( v != null )
		{
			OiiiInstallOneoffInvEntry oie;
			for ( int i = 0; i < v.size(); i++ )
			{
				oie = (OiiiInstallOneoffInvEntry)v.elementAt(i);
				// IDs are compared exactly, including case.
				if ( oneoffID.equals(oie.getID().getID()) )
				{
					result = oie;
					break;
				}
			}
		}
		return result;
	}

	void writeOneoffs (
		int oracleHomeIndex, 
		PrintWriter out,
		boolean writeHeader ) throws IOException
	{
		if (writeHeader)
		{
			out.println(OixsXMLOps.createXMLDirective(true));
			out.println(OixsXMLOps.getStandardHeader());
		}

		Vector oneoffsVect = getCompOHListInfo(oracleHomeIndex).getOneoffsVect();
		Hashtable htbl = getCompOHUnknownElementsTable(oracleHomeIndex);
		// A ONEOFF_LIST element kept from the read supplies the start tag and its unknown
		// children, so that content is written back. Otherwise a bare element is used.
		XMLElement xmlE = (XMLElement)(htbl.get("ONEOFF_LIST"));
		if ( xmlE == null )
			xmlE = new XMLElement("ONEOFF_LIST");
		out.println(OixsXMLOps.getStartTag(xmlE));
		// Write out unknown child elements kept from the read
		NodeList nodesForUE = xmlE.getChildNodes();
		XMLElement xelUE;
		if (nodesForUE != null)
		{
			int lenForUE = nodesForUE.getLength();
			for (int idxForUE = 0; idxForUE < lenForUE; ++idxForUE)
			{
				xelUE = (XMLElement)nodesForUE.item(idxForUE);
				xelUE.print(out);
			}
		}

		int nNumOneoffs = oneoffsVect.size();
		OiiiOneoffInvEntry oie;
		for ( int i = 0; i < nNumOneoffs; i++ )
		{
			oie = (OiiiOneoffInvEntry)oneoffsVect.elementAt(i);
			((OixsXMLizable)oneoffsVect.elementAt(i)).writeXML(out);
		}
		// The closing tag is written literally to match the start tag above.
		out.println("</ONEOFF_LIST>");
	}

	private int getOneoffHomeIndex(String homeIdentifier)
		throws OiiiOneoffException
	{
		int nOHIndex = -1;

		// Independent Products matches case-insensitively and maps to index 0. This is checked
		// before home names, so a home with that name cannot be reached by name.
		if ( homeIdentifier.equalsIgnoreCase(INDEPENDENT_PRODUCTS) )
		{
			nOHIndex = 0;
		}
		else
		{
			OiiiOracleHomeInfo homeInfo = getHomeWithName(homeIdentifier);
			if ( homeInfo != null )
			{
				nOHIndex = homeInfo.getIndex();
			}
		}
		// An identifier matching neither the independent products nor any home name fails instead
		// of returning -1.
		if ( nOHIndex == -1 )
		{
			throw new OiiiOneoffException(
				"S_ONEOFF_INVALID_HOME",
				new Object[] { homeIdentifier });
		}
		return nOHIndex;
	}
	
	////////////////////////////////////////////////////  
	//
	// This inventory's main method is used to display
	// the contents of a serialized inventory file body.
	//
	////////////////////////////////////////////////////
	public static void main ( String[] args )
	{
		try
		{
			if ( args.length != 1 )
			{
				System.err.println("Usage : OiiiInstallInventory <inv file>");
			}
			else
			{
				// Get previous inventory
				String invFile = args[0];
				// Reads one serialized inventory from the given file and prints its string form.
				FileInputStream input = new FileInputStream(invFile);
				ObjectInputStream oiStream = new ObjectInputStream(input);
				OiiiAreaInventory ai = 
					(OiiiInstallInventory) oiStream.readObject();
				System.out.println(ai.toString());
				oiStream.close();
				input.close();
			}
		}
		catch ( Exception e )
		{
			System.err.println ("Exception " + e + " occurred");
			e.printStackTrace();
		}
	}
}
