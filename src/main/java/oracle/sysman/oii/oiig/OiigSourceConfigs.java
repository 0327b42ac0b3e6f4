package oracle.sysman.oii.oiig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.oix.oixp.OixpIElement;
import oracle.sysman.oix.oixp.OixpIXmlParser;
import oracle.sysman.oix.oixp.OixpXmlParserCreationException;
import oracle.sysman.oix.oixp.OixpXmlParserFactory;
import oracle.sysman.oix.oixw.OixwIXmlWriter;
import oracle.sysman.oix.oixw.OixwXmlWriterOps;

/**
 * <p>Class OiigSourceConfigs.</p>
 *
 *  This object contains the list of staging areas and 
 *  server configurations, persisted as XML.
 *
 *
 */
/*---------------------------------------------------------------
 | BEGIN CLASS DEFINITION
 +--------------------------------------------------------------*/
public class OiigSourceConfigs
implements OixwIXmlWriter
{
	// DECLARATIONS FOR INSTANCE VARIABLES
	private String m_persistLoc = null;
	/**
	 * <code>tagName</code> <p>Main                       tag of XML. </p> 
	 */
	public static final String    MAIN_TAG      = "SourceConfigs";
	/**
	 * <code>tagName</code> <p>Staging AREAS tag of XML .</p> 
	 */
	public static final String    STG_AREAS_TAG = "StagingAreas";
	/**
	 * <code>tagName</code> <p>Server configs tag of XML.</p> 
	 */
	public static final String    SVR_CFGS_TAG  = "ServerConfigs";
	/**
	 * <code>location</code> <p>Location under oracle central inventory. </p> 
	 */
	public static final String    LOC_UNDER_ORAINV  = "oui";
	/**
	 * <code>fileName</code> <p>File name of the persistent store file. </p> 
	 */
	public static final String    FILENAME      = "srcs.lst";
    
	/**
	 * Default cap for each list. insertStgArea and insertSvrConfig trim to the current cap, which
	 * setMaxStgs and setMaxSvrs may change at any time.
	 */
	private static final int DEF_MAX_STGS = 5;
	private static final int DEF_MAX_SVRS = 5;
	private int              m_maxStgs    = DEF_MAX_STGS;
	private int              m_maxSvrs    = DEF_MAX_SVRS;
	/**
	 * After an insert, the newest entry sits at index 0 and older ones follow it.
	 */
	private Vector           m_stgAreas;
	private Vector           m_serverConfigs;
	
	/**
	 *
	 * Default Constructor
	 *
	 */  
	public OiigSourceConfigs()
	{
		super();
		m_stgAreas      = new Vector();
		m_serverConfigs = new Vector();
	}
	
	/**
	 *
	 * Constructor with v_elem
	 *
	 */  
	public OiigSourceConfigs(OixpIElement v_elem)
	{
		this();
	}
	
	/**
	 *
	 * Sets the persist loc
	 *
	 */  
	public void setPersistLoc(String v_loc)
	{
		m_persistLoc = v_loc;
	}
	
	/**
	 *
	 * Gets the persist loc
	 *
	 */  
	public String getPersistLoc()
	{
		return m_persistLoc;
	}

	/**
	 *
	 * Sets the max stgs
	 *
	 */  
	public void setMaxStgs(int v_stgs)
	{
		m_maxStgs = v_stgs;
	}
	
	/**
	 *
	 * Gets the max stgs
	 *
	 */  
	public int getMaxStgs()
	{
		return m_maxStgs;
	}

	/**
	 *
	 * Sets the max svrs
	 *
	 */  
	public void setMaxSvrs(int v_svrs)
	{
		m_maxSvrs = v_svrs;
	}
	
	/**
	 *
	 * Gets the max svrs
	 *
	 */  
	public int getMaxSvrs()
	{
		return m_maxSvrs;
	}
	
	/**
	 *
	 * Adds a staging area
	 *
	 */  
	public void addStgArea(OiigStgAreaInfo v_stgAreaInfo)
	{
		// Appends at the end only while the list holds fewer than m_maxStgs entries. With the
		// default of 5, a sixth append is silently dropped. No duplicate URL check is made here.
		if (m_stgAreas.size() < m_maxStgs)
		{
			m_stgAreas.addElement(v_stgAreaInfo);
		}
	}
	
	/**
	 *
	 * Gets the staging area with the given URL
	 * 
	 * @return OiigStgAreaInfo the staging area, or null if not found 
	 */  
	public OiigStgAreaInfo getStgArea(String v_URL)
	{
		OiigStgAreaInfo res       = null;
		int             indexOfEl = -1;
		
		// The lookup passes the URL string itself. OiigStgAreaInfo.equals(Object) accepts a String
		// and compares it with its own URL.
		if ((indexOfEl = OiixVectorOps.vectIndexOf(m_stgAreas, 
		                   v_URL)) != -1)
		{
			res = (OiigStgAreaInfo) m_stgAreas.elementAt(indexOfEl);
		}
		
		return res;
	}
	
	/**
	 *
	 * inserts a staging area
	 *
	 */  
	public void insertStgArea(OiigStgAreaInfo v_stgAreaInfo)
	{
		int indexOfEl = -1;
		
		// An existing entry with the same URL is removed first, so each URL is kept once and moves
		// to the front.
		if ((indexOfEl = OiixVectorOps.vectIndexOf(m_stgAreas, 
		                   v_stgAreaInfo.getURL())) != -1)
		{
			m_stgAreas.removeElementAt(indexOfEl);
		}
		
		m_stgAreas.insertElementAt(v_stgAreaInfo, 0);
		
		int sz = m_stgAreas.size();
		// Elements shift down after each removal, so index m_maxStgs always holds the next surplus
		// entry. Example: with a cap of 5 and six entries, the loop runs once and drops the
		// oldest. With a cap of 0 the new entry itself is removed.
		for (int i=0 ; i < sz - m_maxStgs ; i++)
		{
			m_stgAreas.removeElementAt(m_maxStgs);
		}
	}

	/**
	 *
	 * Gets the staging area URLs
	 * 
	 * @return Vector the URLs of the staging areas 
	 */  
	public Vector getStgAreaURLs()
	{
		Vector res = new Vector();
		int sz = m_stgAreas.size();
		
		for (int i=0 ; i < sz ; i++)
		{
			res.addElement(((OiigStgAreaInfo) 
			                  m_stgAreas.elementAt(i)).getURL());
		}
		
		return res;
	}
	
	/**
	 *
	 * Gets the staging areas
	 * 
	 * @return Vector the staging areas 
	 */  
	public Vector getStgAreas()
	{
		// Returns the internal Vector itself. Changes made through it alter this object and bypass
		// the cap.
		return m_stgAreas;
	}

	/**
	 *
	 * Adds a svr config
	 *
	 */  
	public void addSvrConfig(OiigServerConfig v_svrConfig)
	{
		// Same rule as addStgArea: appends stop at m_maxSvrs entries.
		if (m_serverConfigs.size() < m_maxSvrs)
		{
			m_serverConfigs.addElement(v_svrConfig);
		}
	}
	
	/**
	 *
	 * Gets the svr config with the given URL
	 * 
	 * @return OiigServerConfig the server config, or null if not found 
	 */  
	public OiigServerConfig getSvrConfig(String v_URL)
	{
		OiigServerConfig res       = null;
		int              indexOfEl = -1;
		
		if ((indexOfEl = OiixVectorOps.vectIndexOf(m_serverConfigs, v_URL)) 
		       != -1)
		{
			res = (OiigServerConfig) m_serverConfigs.elementAt(indexOfEl);
		}
		
		return res;
	}
	
	/**
	 *
	 * inserts a svr config
	 *
	 */  
	public void insertSvrConfig(OiigServerConfig v_svrConfig)
	{
		int indexOfEl = -1;
		
		if ((indexOfEl = OiixVectorOps.vectIndexOf(m_serverConfigs, 
		                   v_svrConfig.getURL())) != -1)
		{
			m_serverConfigs.removeElementAt(indexOfEl);
		}
		
		m_serverConfigs.insertElementAt(v_svrConfig, 0);
		
		int sz = m_serverConfigs.size();
		// Same trimming as in insertStgArea, against m_maxSvrs.
		for (int i=0 ; i < sz - m_maxSvrs ; i++)
		{
			m_serverConfigs.removeElementAt(m_maxSvrs);
		}
	}

	/**
	 *
	 * Removes a svr config
	 *
	 */  
	public void removeSvrConfig(OiigServerConfig v_cfg)
	{
		// Removes only the first element equal to v_cfg, and does nothing if none matches.
		m_serverConfigs.removeElement(v_cfg);
	}
	
	/**
	 *
	 * Gets the server config URLs
	 * 
	 * @return Vector the URLs of the server configs 
	 */  
	public Vector getPubSvrURLs()
	{
		Vector res = new Vector();
		int sz = m_serverConfigs.size();
		
		for (int i=0 ; i < sz ; i++)
		{
			res.addElement(((OiigServerConfig) 
			                  m_serverConfigs.elementAt(i)).getURL());
		}
		
		return res;
	}
	
	/**
	 *
	 * Gets the svr configs
	 * 
	 * @return Vector the server configs 
	 */  
	public Vector getSvrConfigs()
	{
		return m_serverConfigs;
	}
	
	/**
	 *
	 * Clears lists
	 *
	 */  
	public void clearLists()
	{
		m_serverConfigs.removeAllElements();
		m_stgAreas.removeAllElements();
	}
	
	/**
	 *
	 * Converts the object to string this is 
	 * used for debugging
	 * 
	 * @return String the string form of this object 
	 */  
	public String toString()
	{
		StringBuffer res = new StringBuffer();
		
		res.append("SourceConfigs :: \n");
		res.append("Staging Areas :: \n");
		res.append(OiixVectorOps.objToString(m_stgAreas)).append("\n");
		res.append("Server Configs :: \n");
		res.append(OiixVectorOps.objToString(m_serverConfigs)).append("\n");
		
		return res.toString();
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
		v_pw.println("<"+ MAIN_TAG +">");
		v_pw.println("<"+ STG_AREAS_TAG +">");
		// Staging areas are written before server configs, each list inside its own tag.
		OixwXmlWriterOps.writeXmlForm(m_stgAreas, v_pw);
		v_pw.println("</"+ STG_AREAS_TAG +">");
		v_pw.println("<"+ SVR_CFGS_TAG +">");
		OixwXmlWriterOps.writeXmlForm(m_serverConfigs, v_pw);
		v_pw.println("</"+ SVR_CFGS_TAG +">");
		v_pw.println("</"+ MAIN_TAG +">");
	}
	
	/**
	*
	*  Calculates location of FULLY QUALIFIED persistent store file name
    *
	*/
	public String calcFileLoc(String v_oracleInvLoc)
	{
		String stdForm = OiixPathOps.getStandardForm(v_oracleInvLoc);
		// The result is the inventory location followed by oui/srcs.lst, in native form. The "/"
		// join happens before getNativeForm.
		return OiixPathOps.getNativeForm(OiixPathOps.concatPath(stdForm,
		    LOC_UNDER_ORAINV + "/" + FILENAME));
	}

	/**
	*
	*  Loads from a file
	*
	*/
	public void loadFromFile() 
	throws IOException
	{
		FileInputStream fis = null;
		
		try 
		{
		    OixpIXmlParser xmlParser = 
		      OixpXmlParserFactory.createXmlParser();
		    // If the file cannot be opened, the exception leaves before clearLists runs, so the
		    // current lists are kept. A null m_persistLoc throws NullPointerException here.
		    fis = new FileInputStream(m_persistLoc);
		    xmlParser.setInputStream(fis);
		    xmlParser.setHandler(new OiigConfigsXmlHandler(this));
		    // The lists are emptied only after the parser, the file and the handler are ready. The
		    // handler is given this object.
		    clearLists();
		    xmlParser.readXML();
		} 
		catch (OixpXmlParserCreationException v_exc) 
		{
		    v_exc.printStackTrace();
		    // A parser creation failure is rethrown as IOException, so callers deal with one
		    // exception type.
		    throw new IOException(v_exc.getMessage());
		} 
		finally 
		{
	   	    try 
		    {
				if (fis != null) 
				{
				    fis.close();
				}
		    } 
		    catch (IOException v_exc) 
		    {
				throw (v_exc);
		    }
		}
	}
	
	/**
	 *
	 * Saves to a file
	 *
	 */  
    public void saveToFile() 
    throws IOException
	{
		FileOutputStream fos = null;
		PrintWriter      pw  = null;
		
		try 
		{
	   	    // First create the directory structure if it doesn't exist
		    File loc   = new File(m_persistLoc);
		    // m_persistLoc must include a parent directory. Otherwise getParent returns null and
		    // new File(null) throws NullPointerException.
		    File locDr = new File(loc.getParent());
		    
		    if (!locDr.exists()) 
		    {
				locDr.mkdirs();
		    }
		    
		    fos = new FileOutputStream(m_persistLoc);
		    // Autoflush is on, so each println in writeXmlForm is flushed as it is written.
		    pw  = new PrintWriter(fos, true);
		    writeXmlForm(pw);
		} 
		finally 
		{
		    try 
		    {
				if (pw != null) 
				{
		    		// Closing the writer also closes fos, so the later close has no further
		    		// effect.
		    		pw.close();
				}
				if (fos != null)
				{
			    	fos.close();
				}
		    } 
		    catch (IOException v_exc)
		    {
		        throw (v_exc);
		    }
		}
        
    }
    
}
/*---------------------------------------------------------------
 | END CLASS DEFINITION
 +--------------------------------------------------------------*/
