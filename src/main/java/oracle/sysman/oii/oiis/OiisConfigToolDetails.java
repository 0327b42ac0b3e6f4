/*
 * Holds the description of one configuration tool: its ID, display-name and description keys,
 * launch location and parameters, the tools it waits for, and the platforms it applies to. An
 * instance is built in Java, inflated from a version-independent inventory representation, or made
 * empty by the no-argument constructor. getVerIndRep and mergeVerIndRep write back the same named
 * pairs the inflating constructor reads, so the key constants tie reading and writing together.
 * The post-install tool, the resource bundle and the inventory flag are transient and are not
 * carried by Java serialization. The name and description are translated through the bundle only
 * once setBundle has been called.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiConfigToolID;
import oracle.sysman.oii.oiiv.OiivVerIndMergeCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;

public class OiisConfigToolDetails implements Serializable, OiivVerIndMergeCapable
{
    OiiiConfigToolID  m_toolID;
    String    m_externalName;
    String    m_description;
    String    m_location;
    String    m_parameters;
    Vector   m_waitingForTools;
    /**
     * Defaults to true; the inflating constructor overwrites it from the rep, while the Java
     * constructors leave it true.
     */
    boolean m_applicableOnAllPlatforms = true;
    /* Set only when the object is inflated from the inventory representation. */
    private transient boolean   m_storedInInv = false;
    /**
     * Platform codes scanned by isCurrentPlatSupported; stays null until setPlatforms or inflation
     * supplies an array.
     */
    int[]   m_setOfPlatforms;
    String  m_className;
    transient OiisPostInstallTool m_pTool;
    String m_visibilityCheckVariable;
    /**
     * When set, m_externalName and m_description are used as keys into this bundle by their
     * getters.
     */
    transient OiixJarResourceBundle   m_resBundle;

    //Keys of the NVPairs in the version independent representation.
    private static final String TOOLID    = "toolID";
    private static final String NAME    = "name";
    private static final String DESCRIPTION    = "description";
    private static final String LOCATION    = "location";
    private static final String PARAMETERS    = "parameters";
    private static final String WAITINGFORTOOLS    = "waitingForTools";
    private static final String ALL_PLATFORMS = "allPlatforms";
    private static final String PLATFORMS = "platforms";
    private static final String CLASSNAME = "className";
    private static final String VISIBILITYCHECKVARIABLE = "visibilityCheckVariable";

    /**
     * Fixed serialization ID; changing it makes instances serialized with the current value
     * unreadable.
     */
    static final long serialVersionUID = 4165211835903929401L;

    public OiisConfigToolDetails(OiiiConfigToolID p_toolID, String p_externalName, String p_description)
    {
        // Delegates with a null location and null parameters.
        this(p_toolID, p_externalName, p_description, null, null);
    }

//Used for creating in Java
    public OiisConfigToolDetails(OiiiConfigToolID p_toolID, String p_externalName, String p_description,
                                  String p_location, String p_parameters)
    {
        m_toolID = p_toolID;
        m_externalName = p_externalName;
        m_description = p_description;
        m_location = p_location;
        m_parameters = p_parameters;
    }

//Inflates the object from its version independent representation
    public OiisConfigToolDetails(OiivVerIndObjectRep p_rep)
    {
        // Marks inflated objects so that wasCreatedInThisSession returns false for them.
        m_storedInInv = true;
        // The tool ID is stored as a nested rep; if the key is absent, m_toolID stays null.
        OiivVerIndObjectRep l_rep = (OiivVerIndObjectRep) p_rep.getObjectForName(TOOLID);
        if (l_rep != null)
            m_toolID = new OiiiConfigToolID(l_rep);
        m_externalName = (String)p_rep.getObjectForName(NAME);
        m_description = (String)p_rep.getObjectForName(DESCRIPTION);
        m_location = (String)p_rep.getObjectForName(LOCATION);
        m_parameters = (String)p_rep.getObjectForName(PARAMETERS);
        Vector l_allTools = (Vector) p_rep.getObjectForName(WAITINGFORTOOLS);
        if (l_allTools != null)
            m_waitingForTools = OiivVerIndObjectRep.getVerDepFormOfVect(l_allTools);
        // The ALL_PLATFORMS pair must be present and hold a Boolean, or the cast and unboxing
        // throw.
        m_applicableOnAllPlatforms = ((Boolean) p_rep.getObjectForName(ALL_PLATFORMS)).booleanValue();
        m_setOfPlatforms = (int[]) p_rep.getObjectForName(PLATFORMS);
        m_className = (String)p_rep.getObjectForName(CLASSNAME);
        m_visibilityCheckVariable = (String)p_rep.getObjectForName(VISIBILITYCHECKVARIABLE);
    }

    public OiivVerIndObjectRep getVerIndRep()
    {
        OiivVerIndObjectRep l_rep = new OiivVerIndObjectRep();
        l_rep.setClassName(getClass().getName());
        // m_toolID must be non-null here, since its own rep is nested under TOOLID.
        l_rep.addNVPair(TOOLID,m_toolID.getVerIndRep());
        l_rep.addNVPair(NAME,m_externalName);
        l_rep.addNVPair(DESCRIPTION,m_description);
        l_rep.addNVPair(LOCATION,m_location);
        l_rep.addNVPair(PARAMETERS,m_parameters);
        // A null waiting list is left out entirely, so inflating this rep leaves the field null
        // again.
        if (m_waitingForTools != null)
            l_rep.addNVPair(WAITINGFORTOOLS, OiivVerIndObjectRep.getVerIndepFormOfVect(m_waitingForTools));
        l_rep.addNVPair(ALL_PLATFORMS, new Boolean(m_applicableOnAllPlatforms));
        l_rep.addNVPair(PLATFORMS,m_setOfPlatforms);
        l_rep.addNVPair(CLASSNAME,m_className);
        l_rep.addNVPair(VISIBILITYCHECKVARIABLE,m_visibilityCheckVariable);
        return l_rep;
    }

    /** Returns true if this object was not inflated from the inventory
    */
    public boolean wasCreatedInThisSession()
    {
        return (m_storedInInv==false);
    }

    /**
     * Compares one named field with a value, using the same keys as the rep. Strings and the
     * vector use null-safe equals and the platform array compares contents, so key "platforms"
     * with {1,2} is true when the field holds 1 then 2. An unknown key yields false.
     */
    public boolean compareKeyValue(String p_key, Object p_value)
    {
        boolean l_ret = false;

        if (p_key.equals(TOOLID))
            l_ret = m_toolID.equals(p_value);
        else if (p_key.equals(NAME))
            l_ret = (m_externalName == null ? p_value == null : m_externalName.equals(p_value));
        else if (p_key.equals(DESCRIPTION))
            l_ret = (m_description== null ? p_value== null : m_description.equals(p_value));
        else if (p_key.equals(LOCATION))
            l_ret = (m_location == null ? p_value == null : m_location.equals(p_value));
        else if (p_key.equals(PARAMETERS))
            l_ret = (m_parameters == null ? p_value == null : m_parameters.equals(p_value));
        else if (p_key.equals(WAITINGFORTOOLS))
            l_ret = (m_waitingForTools == null ? p_value == null : m_waitingForTools.equals(p_value));
        else if (p_key.equals(ALL_PLATFORMS))
            l_ret = (m_applicableOnAllPlatforms == ((Boolean)p_value).booleanValue());
        else if (p_key.equals(PLATFORMS))
            l_ret = (m_setOfPlatforms == null ? p_value == null : (p_value instanceof int[] && Arrays.equals(m_setOfPlatforms, (int[]) p_value)));
        else if (p_key.equals(CLASSNAME))
            l_ret = (m_className == null ? p_value == null : m_className.equals(p_value));
        else if (p_key.equals(VISIBILITYCHECKVARIABLE))
            l_ret = (m_visibilityCheckVariable == null ? p_value == null : m_visibilityCheckVariable.equals(p_value));

        return l_ret;
    }

    /**
     * Overwrites this object's pairs inside p_rep itself and returns that same object, so pairs
     * stored under other keys survive; the nested tool ID rep is merged by the tool ID.
     */
    public OiivVerIndObjectRep mergeVerIndRep(OiivVerIndObjectRep p_rep)
    {
        OiivVerIndObjectRep l_rep = p_rep;

        l_rep.setNVPair(TOOLID,m_toolID.mergeVerIndRep((OiivVerIndObjectRep) l_rep.getObjectForName(TOOLID)));
        l_rep.setNVPair(NAME,m_externalName);
        l_rep.setNVPair(DESCRIPTION,m_description);
        l_rep.setNVPair(LOCATION,m_location);
        l_rep.setNVPair(PARAMETERS,m_parameters);
        // When the list is null, any WAITINGFORTOOLS pair already in p_rep is kept unchanged.
        if (m_waitingForTools != null)
            l_rep.setNVPair(WAITINGFORTOOLS, OiivVerIndObjectRep.getVerIndepFormOfVect(m_waitingForTools));
        l_rep.setNVPair(ALL_PLATFORMS, new Boolean(m_applicableOnAllPlatforms));
        l_rep.setNVPair(PLATFORMS,m_setOfPlatforms);
        l_rep.setNVPair(CLASSNAME,m_className);
        l_rep.setNVPair(VISIBILITYCHECKVARIABLE,m_visibilityCheckVariable);

        return l_rep;
    }

    /**
     *  To check if the specified platform is included in the valid platform list for the config tool
     *  @param    p_platform    platform to check against
     *  @return    true if the specified platform is in the list
     */
    public boolean isCurrentPlatSupported(int p_platform)
    {
        // Linear scan for an exact match; m_setOfPlatforms must be non-null, and
        // m_applicableOnAllPlatforms is not consulted.
        int i_counter = 0;

        for(i_counter = 0; i_counter < m_setOfPlatforms.length; i_counter++)
        {
            if (m_setOfPlatforms[i_counter] == p_platform)
            {
                return true;
            }
        }

        return false;
    }

    public String toString()
    {
        String l_platformList="";
        int i_counter = 0;

        // Each code is preceded by a comma, so platforms {3, 7} give the tool ID followed by
        // "::,3,7"; a null array gives the ID followed by "::" alone.
        for(i_counter = 0; m_setOfPlatforms != null && i_counter < m_setOfPlatforms.length; i_counter++)
        {
            l_platformList +=","+m_setOfPlatforms[i_counter];
        }

        return m_toolID + "::" + l_platformList;
    }

    /**
    * Set the name of the class that implements this tool
    */
    public void setToolClassName(String p_className)
    {
        m_className = p_className;
    }

    /**
    * Get the name of the class that implements this tool
    */
    public String getToolClassName()
    {
        return m_className;
    }

    /**
    * Set the postinstall tool implementation. It is transient and
    * not saved in the inventory.
    */
    public void setPostInstallTool(OiisPostInstallTool p_pTool)
    {
        m_pTool = p_pTool;
    }

    /**
    * Get the postinstall tool implementation.
    */
    public OiisPostInstallTool getPostInstallTool()
    {
        return m_pTool;
    }


    /**
     * Sets the list of valid platforms for the configuration tool
     */
    public void setPlatforms(int[] p_platformsList)
    {
        int i_counter = 0;
        int i_length = p_platformsList.length;

        // The array is copied, so later changes to the caller's array do not affect this object;
        // getPlatforms, however, hands out this internal array itself.
        m_setOfPlatforms= new int[i_length];

        for(i_counter = 0; i_counter < i_length; i_counter++)
        {
            m_setOfPlatforms[i_counter] = p_platformsList[i_counter];
        }
    }

    /**
     * the list valid platforms for configuration tool
     * @return valid platform list
     */
    public int[] getPlatforms()
    {
        return m_setOfPlatforms;
    }

    public boolean isApplicableOnAllPlatforms()
    {
        return m_applicableOnAllPlatforms;
    }

    /**
    * Set visibility check variable
    */
    public void setVisibilityCheckVariable(String p_name)
    {
        m_visibilityCheckVariable = p_name;
    }

    /**
    * Get visibility check variable
    */
    public String getVisibilityCheckVariable()
    {
        return m_visibilityCheckVariable;
    }

    /**
    * Sets the JAR Resource Bundle
    */
    public void setBundle(OiixJarResourceBundle p_bundle)
    {
        m_resBundle = p_bundle;
    }

    public OiiiConfigToolID getConfigToolID()
    {
        return m_toolID;
    }

    public String getExternalName()
    {
        // The stored name is used as a bundle key; with no bundle, or when the key is missing, the
        // raw stored value is returned.
        if (m_resBundle == null)
            return m_externalName;
        try
        {
            return m_resBundle.getString(m_externalName);
        }
        catch (MissingResourceException p_ex)
        {
            return m_externalName;
        }
    }

    public String getExternalNameID()
    {
        return m_externalName;
    }

    public String getDescription()
    {
        // Same lookup and fallback as getExternalName, applied to the description key.
        if (m_resBundle == null)
            return m_description;
        try
        {
            return m_resBundle.getString(m_description);
        }
        catch (MissingResourceException p_ex)
        {
            return m_description;
        }
    }

    public String getDescriptionID()
    {
        return m_description;
    }

    public String getLocation()
    {
        return m_location;
    }

    public String getParameters()
    {
        return m_parameters;
    }

    public void setLocation(String p_location)
    {
        // Stores a copy; p_location must be non-null.
        m_location = new String(p_location);
    }

    public void setParameters(String p_parameters)
    {
        m_parameters = new String(p_parameters);
    }


    public void setWaitingForTools(Vector p_data)
    {
        m_waitingForTools = p_data;
    }

    public Vector getWaitingForTools()
    {
        return m_waitingForTools;
    }

    /**
     * Leaves every field null except m_applicableOnAllPlatforms, which stays true.
     */
    public OiisConfigToolDetails()
    {
    }

}
