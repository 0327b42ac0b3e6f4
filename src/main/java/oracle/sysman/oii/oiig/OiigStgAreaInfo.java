package oracle.sysman.oii.oiig;

import java.io.IOException;
import java.io.PrintWriter;

import oracle.sysman.oix.oixp.OixpIElement;
import oracle.sysman.oix.oixw.OixwIXmlWriter;
import oracle.sysman.oix.oixw.OixwXmlWriterOps;

/**
 * <p>Class OiigStgAreaInfo.</p>
 *
 *  This object contains info about staging area
 *
 *
 */
/*---------------------------------------------------------------
 | BEGIN CLASS DEFINITION
 +--------------------------------------------------------------*/

public class OiigStgAreaInfo
implements OixwIXmlWriter
{
	
	// DECLARATIONS FOR INSTANCE VARIABLES
	private String        m_url     =       null;
	/**
	 * <code>tagName</code> <p>Staging area tag.</p> 
	 */
	public static final String    STGAREA_TAG = "StgArea";
	/**
	 * The element constructor and writeXmlForm both use this name, so a saved file reads back into
	 * the same URL.
	 */
	private static final String   URL_ATTR    = "URL";

	/**
	 *
	 * Constructor with v_url
	 *
	 */  
	public OiigStgAreaInfo(String v_url)
	{
		super();
		m_url     = v_url;
	}
	
	/**
	 *
	 * Constructor with v_elem
	 *
	 */  
	public OiigStgAreaInfo(OixpIElement v_elem)
	{
		this(v_elem.getAttribValue(URL_ATTR));
	}
	
	/**
	 *
	 * Gets the URL 
	 * 
	 * @return String the URL of the staging area 
	 */  
	public String getURL()
	{
		return m_url;
	}

	/**
	 *
	 * Sets the URL 
	 *
	 */  
	public void setURL(String v_url)
	{
		m_url = v_url;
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
		
		res.append("[StgArea : ").append(m_url).append("] \n");
		
		return res.toString();
	}
	
    /**
     *
     * Compares URLS
     * 
     * @return boolean true if the URL equals v_url 
     */  
	public boolean equals(String v_url)
	{
		// Throws NullPointerException when this object's URL is null.
		return m_url.equals(v_url);
	}
	
	/**
	 *
	 * equality comparison
	 * 
	 * @return boolean true if equal 
	 */  
	public boolean equals(Object v_obj)
	{
		// A String argument is compared against the URL. Any other object falls back to identity
		// comparison.
		if (v_obj != null && v_obj instanceof String)
		{
			return this.equals((String) v_obj);
		}
		else
		{
			return super.equals(v_obj);
		}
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
		// Writes one self-closing element per staging area. The URL goes through encodeSplChars
		// before it is placed inside the quoted attribute.
		v_pw.println("<"+ STGAREA_TAG +" "+ URL_ATTR + "=\""+
		   OixwXmlWriterOps.encodeSplChars(m_url) + "\" />");
	}
	
}
/*---------------------------------------------------------------
 | END CLASS DEFINITION
 +--------------------------------------------------------------*/
