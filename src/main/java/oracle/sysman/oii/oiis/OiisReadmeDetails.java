/*
 * Describes one readme of a component: its ID, name, description, location, type, preferred
 * display tool, the platforms it applies to and the variable that controls its visibility. Each
 * field is written to and read from the inventory's version-independent representation under the
 * string keys below. This happens as a new object, by merging into an existing one, or by matching
 * a single key. Name and description double as resource keys, resolved through a bundle that is
 * set separately and is not serialized. Objects rebuilt from the inventory are marked as stored
 * there, which wasCreatedInThisSession reports.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Arrays;
import java.util.MissingResourceException;

import oracle.sysman.oii.oiii.OiiiReadmeID;
import oracle.sysman.oii.oiiv.OiivVerIndMergeCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixPlatform;

public class OiisReadmeDetails  implements Serializable,
				OiivVerIndMergeCapable
{
    OiiiReadmeID m_readmeID;
    String       m_externalName;
    String       m_description;
    String       m_location;
    int          m_type;
    String       m_preferredDisplayTool;
    /**
     * Stays true until setPlatforms gives an explicit platform list.
     */
    boolean      m_applicableOnAllPlatforms = true;
    /**
     * Recomputed by each isApplicableOnThisPlatform call, so it is not serialized.
     */
    transient boolean      m_notApplicableOnThisPlatform = false;
    /**
     * Platform codes this readme applies to; only consulted when m_applicableOnAllPlatforms is
     * false.
     */
    int[]        m_setOfPlatforms;
    String	     m_visibilityCheckVariable;
    
    transient OiixJarResourceBundle m_resBundle;


    public static final int NATIVE_TOOL = 0;
    public static final int INSTALLER_GUI = 1;



	private transient boolean m_storedInInv = false; // is this object stored in the inventory

    // The following are external names for some data members in this class
    // for use in storing, extracting and matching in the OIIV layer.
    private static final String READMEID = "readmeID";
    private static final String NAME        = "name";
    private static final String DESCRIPTION = "description";
    private static final String LOCATION    = "location";
    private static final String TYPE        = "type";
    private static final String DISPLAYTOOL = "displayTool";
    private static final String ALL_PLATFORMS
                                            = "allPlatforms";
    private static final String PLATFORMS   = "platforms";
    private static final String VISIBILITYCHECKVARIABLE
    																				= "visibilityCheckVariable";

    /**
     * Fixed serialization ID; changing it makes earlier serialized readme objects unreadable.
     */
    final static long serialVersionUID = 810308377396792619L;


    public OiisReadmeDetails(OiiiReadmeID readmeID,
		            String       extName,
		            String       description,
		            String       location,
		            int          type)
    {
        // An empty string, not null, is used as the display tool when none is given.
        this(readmeID, extName, description, location, type, "");
    }



   /**
    * m_resBundle is transient and needs to be set separately via setBundle.
    */
    public OiisReadmeDetails(OiiiReadmeID readmeID,
		            String       extName,
		            String       description,
		            String       location,
		            int          type,
		            String       preferredDisplayTool)
    {
        m_readmeID = readmeID;
        m_externalName = extName;
        m_description = description;
        m_location = location;
        m_type = type;
        m_preferredDisplayTool = preferredDisplayTool;
		// A new readme applies everywhere until setPlatforms is called, and has no visibility
		// variable.
		m_applicableOnAllPlatforms = true;
		m_notApplicableOnThisPlatform = false;
    }


   /**
    * For getting the readme object out of the VerInd. representation.
    */
    public OiisReadmeDetails(OiivVerIndObjectRep readme){

    	// Marks the object as read from the inventory, so wasCreatedInThisSession returns false.
    	m_storedInInv=true;
    	
    	OiivVerIndObjectRep tmpreadmeid = (OiivVerIndObjectRep) readme.getObjectForName(READMEID);
    	// The ID entry is optional here; without it m_readmeID stays null.
    	if(tmpreadmeid != null)
    		m_readmeID = new OiiiReadmeID(tmpreadmeid);


        m_externalName = (String) readme.getObjectForName(NAME);
        m_description = (String)readme.getObjectForName(DESCRIPTION);
        m_location = (String)readme.getObjectForName(LOCATION);
        // TYPE and ALL_PLATFORMS must be present: the casts and unboxing throw on a missing entry.
        m_type = ((Integer)readme.getObjectForName(TYPE)).intValue();

        m_applicableOnAllPlatforms =
        	((Boolean)readme.getObjectForName(ALL_PLATFORMS)).booleanValue();

        m_setOfPlatforms = (int[])readme.getObjectForName(PLATFORMS);

        m_preferredDisplayTool = (String)readme.getObjectForName(DISPLAYTOOL);
        m_visibilityCheckVariable = (String)readme.getObjectForName(VISIBILITYCHECKVARIABLE);
    }


   /**
    * This is for storing a Readme object into the inventory
    */
    public OiivVerIndObjectRep getVerIndRep(){

        // Records the class name and each field under the same keys the inventory constructor
        // reads back.
        OiivVerIndObjectRep readmeobj = new OiivVerIndObjectRep();

        readmeobj.setClassName(getClass().getName());

        // m_readmeID must be set, since its own representation is nested under the ID key.
        readmeobj.addNVPair(READMEID,  m_readmeID.getVerIndRep());
        readmeobj.addNVPair(NAME       , m_externalName);
        readmeobj.addNVPair(DESCRIPTION, m_description);
        readmeobj.addNVPair(LOCATION   , m_location);
        readmeobj.addNVPair(TYPE       , new Integer(m_type));
        readmeobj.addNVPair(ALL_PLATFORMS, new Boolean(m_applicableOnAllPlatforms));
        readmeobj.addNVPair(PLATFORMS    , m_setOfPlatforms);
        readmeobj.addNVPair(DISPLAYTOOL , m_preferredDisplayTool);
        readmeobj.addNVPair(VISIBILITYCHECKVARIABLE, m_visibilityCheckVariable);

        return readmeobj;
    }

  /**
   *If the readme is created in this session during runtime, we return true,
   *otherwise false.
   */

    public boolean wasCreatedInThisSession(){

    	return !m_storedInInv;
    }

    /**
     * Compares one field against a value chosen by key; strings and the platform list treat two
     * nulls as equal, and unknown keys never match. TYPE and ALL_PLATFORMS need a non-null Integer
     * or Boolean value, else the cast or unboxing throws.
     */
    public boolean compareKeyValue(String key, Object value){

        if(key.equals(READMEID)){
            return (m_readmeID.equals(value));
        }
        else if(key.equals(NAME)){
            return ( m_externalName == null ? value == null :
                    m_externalName.equals(value));
        }
        else if(key.equals(DESCRIPTION)){
            return (m_description == null ? value == null :
                    m_description.equals(value));
        }
        else if (key.equals(LOCATION)){
            return (m_location == null? value == null :
                    m_location.equals(value));
        }
        else if (key.equals(TYPE)){
            return (m_type == ((Integer)value).intValue());
        }
        else if (key.equals(ALL_PLATFORMS)){
            return (m_applicableOnAllPlatforms ==
                    ((Boolean)value).booleanValue());
        }
        else if (key.equals(PLATFORMS)){
            // Platform lists match element by element and in order, so {1,2} matches {1,2} but not
            // {2,1}.
            return (m_setOfPlatforms == null? value == null :
                    (value instanceof int[] && Arrays.equals(m_setOfPlatforms, (int[])value)));
        }
        else if (key.equals(DISPLAYTOOL)){
            return (m_preferredDisplayTool == null? value == null:
                    m_preferredDisplayTool.equals(value));
        }
        else if (key.equals(VISIBILITYCHECKVARIABLE)){
            return (m_visibilityCheckVariable == null? value == null:
                    m_visibilityCheckVariable.equals(value));
        }
        else return false;
    }




    /**
     * Updates the given representation in place and returns it: the nested ID is merged by the ID
     * object itself, and every other field overwrites its stored entry.
     */
    public OiivVerIndObjectRep mergeVerIndRep(OiivVerIndObjectRep orig){

        OiivVerIndObjectRep readmeobj = orig;

        OiivVerIndObjectRep readmeid  =
            (OiivVerIndObjectRep)readmeobj.getObjectForName(READMEID);
        readmeid = m_readmeID.mergeVerIndRep(readmeid);
        readmeobj.setNVPair(READMEID, readmeid);

        readmeobj.setNVPair(NAME, m_externalName);
        readmeobj.setNVPair(DESCRIPTION, m_description);
        readmeobj.setNVPair(LOCATION, m_location);
        readmeobj.setNVPair(TYPE, new Integer(m_type));
        readmeobj.setNVPair(ALL_PLATFORMS, new Boolean(m_applicableOnAllPlatforms));
        readmeobj.setNVPair(PLATFORMS, m_setOfPlatforms);
        readmeobj.setNVPair(DISPLAYTOOL, m_preferredDisplayTool);
        readmeobj.setNVPair(VISIBILITYCHECKVARIABLE, m_visibilityCheckVariable);
        
        return readmeobj;
    }
    /**
     * Copies the array, so later changes to the caller's array do not affect this readme, and
     * marks the readme platform-specific; an empty array makes it apply nowhere, and null throws.
     */
    public void setPlatforms(int[] platforms){

        int size = platforms.length;
        m_setOfPlatforms = new int[size];
        m_applicableOnAllPlatforms = false;

        for(int i=0; i < size; i++){
            m_setOfPlatforms[i] = platforms[i];
        }
    }

    public int[] getPlatforms(){
        return m_setOfPlatforms;
    }

    public boolean isApplicableOnAllPlatforms(){
        return m_applicableOnAllPlatforms;
    }

	public boolean isApplicableOnThisPlatform(){

		// All-platform readmes apply everywhere; otherwise the list is scanned for the current
		// platform code.
		if(isApplicableOnAllPlatforms()){
			return true;
		}
		else{
			// Starts by assuming no match and clears the flag when one is found; for list {2, 46}
			// on platform 46 the result is true.
			m_notApplicableOnThisPlatform = true;
			int cPlatform = OiixPlatform.getCurrentPlatform();
	
			// Relies on m_setOfPlatforms being set whenever m_applicableOnAllPlatforms is false.
			int len = m_setOfPlatforms.length;
	
			for(int i=0;i<len;i++){
				if(cPlatform == m_setOfPlatforms[i]){
					m_notApplicableOnThisPlatform = false;
				}
			}
		}
		return !m_notApplicableOnThisPlatform;
	}



    public void setBundle(OiixJarResourceBundle resBundle){
	    m_resBundle = resBundle;
    }

    public int getType(){
        return m_type;
    }

    public OiiiReadmeID getReadmeID(){
        return m_readmeID;
    }

    /**
     * With a bundle, the stored name is a resource key; a key missing from the bundle falls back
     * to the key itself.
     */
    public String getExternalName(){
	    if(m_resBundle == null){
		    return m_externalName;
	    }

	    try{
		    return m_resBundle.getString(m_externalName);
	    }
	    catch(MissingResourceException ex){
		    return m_externalName;
	    }
    }

    /**
     * Returns the stored key without a bundle lookup, as it is written to the inventory.
     */
    public String getExternalNameID(){
	    return m_externalName;
    }

    /**
     * Uses the same lookup and fallback as getExternalName.
     */
    public String getDescription(){
	    if(m_resBundle == null){
		    return m_description;
	    }

	    try{
		    return m_resBundle.getString(m_description);
	    }
	    catch(MissingResourceException ex){
		    return m_description;
	    }
    }

    public String getDescriptionID(){
	    return m_description;
    }


    public String getLocation(){
        return m_location;
    }

    public void setLocation(String location){
        // Stores a fresh copy of the string; a null location throws.
        m_location = new String(location);
    } 


    public void setPreferredDisplayTool(String dTool){
        m_preferredDisplayTool = dTool;
    }

    public String getPreferredDisplayTool(){
        return m_preferredDisplayTool;
    }

    /** name of the variable whose value decides whether
     * the readme is visible
     */
     
    public void setVisibilityCheckVariable(String visibilityCheckVariable){
        m_visibilityCheckVariable = visibilityCheckVariable;
    }

    public String getVisibilityCheckVariable(){
        return m_visibilityCheckVariable;
    }
}
