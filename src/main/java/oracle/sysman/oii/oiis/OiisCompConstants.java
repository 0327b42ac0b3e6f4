package oracle.sysman.oii.oiis;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;

import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixPlatform;

public class OiisCompConstants
{
    // Constants keyed by their upper-cased name.
    private Hashtable m_vConstants;
    protected OiixJarResourceBundle m_oResourceBundle;
    private static final int DEFAULT_SIZE = 10;

    /**
     * Constructs an <code>OiisCompConstants</code> object, with a
     * specified size.
     *
     * @param p_nConstants the number of constants that 
     *        this <code>OiisCompConstants</code> object stores.
     */
    public OiisCompConstants(int p_nConstants) {
        m_vConstants = new Hashtable(p_nConstants);
    }

    /**
     * Constructs a new <code>OiisCompConstants</code> object, with a 
     * default size.
     */
    public OiisCompConstants() {
        m_vConstants = new Hashtable(DEFAULT_SIZE);
    }

    /**
     * Inserts a constant into this <code>OiisCompConstants</code> object.
     * A constant already stored under the same name is replaced.
     *
     * @param p_oConstant the constant to be stored.
     *
     * @see OiisGenericConstant
     */
    public void addConstant(OiisGenericConstant p_oConstant) {
        if(p_oConstant.isTranslatable()) {
            p_oConstant.setResourceBundle(m_oResourceBundle);
        }
        // Names differing only in case share one slot, so adding "Foo" replaces a stored "FOO". A
        // null name throws NullPointerException.
        m_vConstants.put(p_oConstant.getName().toUpperCase(), p_oConstant);
    }

    /**
     * Returns the constant corresponding to the name specified. If the given name
     * is not found, this method returns <code>null</code>.
     *
     * @param p_sConstantName the name of the constant to return.
     *
     * @return the constant with the name <code>p_sConstantName</code>.
     * @see OiisGenericConstant
     */
    public OiisGenericConstant getConstant(String p_sConstantName) {
        // The lookup name is upper-cased too, so any casing finds the constant. A null name throws
        // instead of returning null.
        return (OiisGenericConstant)m_vConstants.get(p_sConstantName.toUpperCase());
    }
    
    /**
     * Returns an <code>Enumeration</code> object enumerating the constants of this <code>OiisCompConstants</code> 
     * object.
     *
     * @return the enumeration of the constants of this <code>OiisCompConstants</code> object.
     * @see java.util.Hashtable#elements
     */
    public Enumeration getAllConstants() {
        // Elements come in Hashtable order, not insertion order.
        return m_vConstants.elements();
    }

    /**
     * Only translatable constants are included. Platform-specific ones contribute the value for
     * the current platform, under a key formed with that platform. A null value throws
     * NullPointerException at toString.
     */
    public Properties getConstantsAsProperties() {
        OiisGenericConstant oPropAttr;
        Properties oPropData = new Properties();
        int nPlatform = OiixPlatform.getCurrentPlatform();
        Enumeration oEnum = getAllConstants();
        while(oEnum.hasMoreElements()) {
            oPropAttr = (OiisGenericConstant)(oEnum.nextElement());
            if (oPropAttr.isTranslatable()) {
                if (oPropAttr instanceof OiisPlatformSpecificConstant) {
                    OiisPlatformSpecificConstant oPlatformPropAttr = (OiisPlatformSpecificConstant)oPropAttr;
                    oPropData.put(OiisPlatformSpecificConstant.formDefaultName(oPlatformPropAttr.getName(),  nPlatform), oPlatformPropAttr.getValue(nPlatform).toString());
                }
                else {
                    oPropData.put(OiisGenericConstant.formDefaultName(oPropAttr.getName()), oPropAttr.getValue().toString());
                }
            }
        }
        return oPropData;
    }

    /**
     * Uses the same keys as the other overload, but takes each value from the given bundle. A key
     * missing from the bundle makes getString throw MissingResourceException.
     */
    public Properties getConstantsAsProperties(ResourceBundle p_oResourceBundle) {
        OiisGenericConstant oPropAttr;
        Properties oPropData = new Properties();
        String sPropertyKey;
        int nPlatform = OiixPlatform.getCurrentPlatform();
        Enumeration oEnum = getAllConstants();
        while(oEnum.hasMoreElements()) {
            oPropAttr = (OiisGenericConstant)(oEnum.nextElement());
            if (oPropAttr instanceof OiisPlatformSpecificConstant) {
                oPropAttr = (OiisPlatformSpecificConstant)oPropAttr;
                if (oPropAttr.isTranslatable()) {
                    sPropertyKey = OiisPlatformSpecificConstant.formDefaultName(((OiisPlatformSpecificConstant)oPropAttr).getName(), nPlatform);
                    oPropData.put(sPropertyKey, p_oResourceBundle.getString(sPropertyKey));
                }
            }
            else {
                if (oPropAttr.isTranslatable()) {
                    sPropertyKey = OiisGenericConstant.formDefaultName(oPropAttr.getName());
                    oPropData.put(sPropertyKey, p_oResourceBundle.getString(sPropertyKey));
                }
            }
        }
        return oPropData;
    }

    /**
     * Returns the number of constants that are stored in this 
     * <code>OiisCompConstants</code> object.
     * 
     * @return the number of constants in this <code>OiisCompConstants</code> object.
     */
    public int size() {
        return m_vConstants.size();
    }

    /**
     * Does nothing.
     */
    public void initConstants(boolean fMergeUpgrade) {
    }

    /**
     * Stores the bundle and also hands it to every translatable constant already held. The
     * one-argument overload skips that second step.
     */
    public void setResourceBundle(OiixJarResourceBundle p_oResourceBundle, boolean p_fMergeUpdate) {
        setResourceBundle(p_oResourceBundle);
        OiisGenericConstant oConst;
        Enumeration oEnum = getAllConstants();
        while(oEnum.hasMoreElements()) {
            oConst = (OiisGenericConstant)(oEnum.nextElement());
            if (oConst.isTranslatable()) {
                oConst.setResourceBundle(p_oResourceBundle);
            }
        }
    }

    /**
     * Only constants added afterwards pick this bundle up. Constants already stored keep the
     * bundle they were given.
     */
    public void setResourceBundle(OiixJarResourceBundle p_oResourceBundle) {
        m_oResourceBundle = p_oResourceBundle;
    }

    public void dispose() {
        // The object stays usable afterwards, but translatable constants added later get a null
        // bundle until a new one is set.
        m_vConstants.clear();
        m_oResourceBundle = null;
    }
}
