package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompIDCreator;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiConfigToolID;
import oracle.sysman.oii.oiii.OiiiLibType;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiReadmeID;
import oracle.sysman.oii.oiiv.OiivVerIndMergeCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;

/**
 * This is a Java object representation of a component in an OracleInstall Packaging (.ini) file. It contains getter and
 * setter methods for accessing individual fields of a component. It also contains
 * methods to aid in packaging tasks.
 *
 */

public class OiisCompProperties extends Object implements Serializable, OiivVerIndMergeCapable {

    static final long serialVersionUID = 2266961441150486794L;


    private OiiiCompInstallID m_cID;            // Unique Component ID
    /**
     * Transient fields are skipped by Java serialization, and no constructor runs on
     * deserialization. So this vector, the bundle, the jar info and m_storedInInv come back as
     * null or false.
     */
    private transient Vector m_languages;               // List of Languages staged with Component
    private Vector m_supLangs;                  // List of Languages supported by the Component
    private Locale m_defLang = null;            // Default Language
    private transient OiixJarResourceBundle m_resBundle;                // Resource Bundle

    private String m_location;                     // Location (relative to iniLocation)
    private Vector[] m_libDeps;                    // Libraries (jar) upon which this Component depends
    private boolean m_bNoProdHome = false;        // Is there no new ProdHome
    private boolean m_bNoPreReq = false;          // Is there no Prerequisite check

    private Vector m_configToolDetails = new Vector();    // Vector of Config Tool Details
    private Vector m_configToolsToSuppress = new Vector();// Vector of Config Tool IDs to suppress

    private Vector m_readmeDetails = new Vector();        // Vector of Readme Details
    private Vector m_readmesToSuppress = new Vector();    // Vector of Readme IDs to suppress
    private String m_bookName;                    // Help Book Name

    private transient boolean m_storedInInv = false;            // not stored in Inv by default
    private transient OiisCompJarInfo m_compJarInfo;

    // Component Phase Requirements, bit flags that can be combined
    public static final int INTERVIEW_PHASE = 1;
    public static final int INSTALL_PHASE_1 = 2;
    public static final int INSTALL_PHASE_2 = 4;
    public static final int LINK_PHASE = 8;
    public static final int PRE_REQ_CALC = 16;
    public static final int PROD_HOME_CALC = 32;
    public static final int VAR_CALC = 64;
    /**
     * 96 is PROD_HOME_CALC | VAR_CALC (32 | 64).
     */
    public static final int VAR_VALIDATION = 96; // Derived

    /**
     * 255 sets all eight low bits, including 128, which has no named flag. The named flags alone
     * add up to 127.
     */
    public static final int ALL_PHASES = 255;
    public static final int NONE_PHASES = 0;

    /**
     * These keys are shared by getVerIndRep, the rep constructor, compareKeyValue and
     * mergeVerIndRep. Renaming one stops previously stored reps from being read back.
     */
    private static final String CID = "cid";
    private static final String CIDMOREINFO = "cidMoreInfo";
    private static final String SUPLANGVECT = "supLangVect";
    private static final String COMPJARINFO = "compJarInfo";
    private static final String DEFLOCALE = "defLocale";
    private static final String LOCATION = "location";
    private static final String NOPRODHOME = "noProdHome";
    private static final String NOPREREQ = "noPreReq";
    private static final String LIBDEPS = "libDeps";
    private static final String CONFIGTOOLDETAILS = "configToolDetails";
    private static final String CONFIGTOOLSTOSUPPRESS = "configToolsToSuppress";
    private static final String READMEDETAILS = "readmeDetails";
    private static final String READMESTOSUPPRESS = "readmesToSuppress";
    private static final String BOOKNAME = "bookName";


    /**
     * Sets the Component install ID and calls local init().
     *
     * @param cID OiiiCompInstallID for this Component.
     */
    public OiisCompProperties(OiiiCompInstallID cID) {
        m_cID = cID;
        init();
    }

    /**
     * Performs the initialization of the Component
     */
    private void init() {
        m_languages = new Vector();
        m_supLangs = new Vector();
        m_resBundle = null;

        m_location = null;
        // One vector per library type, indexed by libType. convertLibDepsVector and
        // getDefaultPhaseMap assume exactly three slots.
        m_libDeps = new Vector[3];
        for (int i = 0; i < 3; i++)
            m_libDeps[i] = new Vector();

        m_compJarInfo = null;
    }

    // For OiivVerIndObjectRep
    public OiisCompProperties(OiivVerIndObjectRep rep) {
        // Set before init(), which leaves this flag alone, so wasCreatedInThisSession() returns
        // false for rebuilt components.
        m_storedInInv = true;
        init();

        // init() has already set defaults. Each value read below overrides its default only where
        // the code assigns it.
        m_cID = OiiiCompIDCreator.getInstallID(rep, CID, CIDMOREINFO);
        // Assigned without a null check, so whatever the rep holds replaces the empty vector from
        // init().
        m_supLangs = (Vector) rep.getObjectForName(SUPLANGVECT);
        Properties j = (Properties) rep.getObjectForName(COMPJARINFO);
        // After this constructor m_compJarInfo is never null. An empty info object stands in when
        // no jar properties were stored.
        if (j != null)
            m_compJarInfo = new OiisCompJarInfo(j);
        else
            m_compJarInfo = new OiisCompJarInfo();
        m_defLang = (Locale) rep.getObjectForName(DEFLOCALE);
        m_location = (String) rep.getObjectForName(LOCATION);
        // Auto-unboxing throws NullPointerException if either flag is missing from the rep.
        // getVerIndRep and mergeVerIndRep always write both flags.
        m_bNoProdHome = (Boolean) rep.getObjectForName(NOPRODHOME);
        m_bNoPreReq = (Boolean) rep.getObjectForName(NOPREREQ);
        Vector configToolDetailsRep = (Vector) rep.getObjectForName(CONFIGTOOLDETAILS);
        if (configToolDetailsRep != null) {
            // Keys absent from the rep keep the empty vectors from the field initializers.
            m_configToolDetails = OiivVerIndObjectRep.getVerDepFormOfVect(configToolDetailsRep);
        }
        Vector configToolsToSuppressRep = (Vector) rep.getObjectForName(CONFIGTOOLSTOSUPPRESS);
        if (configToolsToSuppressRep != null) {
            m_configToolsToSuppress = OiivVerIndObjectRep.getVerDepFormOfVect(configToolsToSuppressRep);
        }
        Vector readmeDetailsRep = (Vector) rep.getObjectForName(READMEDETAILS);
        if (readmeDetailsRep != null) {
            m_readmeDetails = OiivVerIndObjectRep.getVerDepFormOfVect(readmeDetailsRep);
        }
        Vector readmesToSuppressRep = (Vector) rep.getObjectForName(READMESTOSUPPRESS);
        if (readmesToSuppressRep != null) {
            m_readmesToSuppress = OiivVerIndObjectRep.getVerDepFormOfVect(readmesToSuppressRep);
        }
        Vector[] libDepsRep = (Vector[]) rep.getObjectForName(LIBDEPS);
        if (libDepsRep != null) {
            // The array length follows the stored rep, not the three slots created by init().
            m_libDeps = new Vector[libDepsRep.length];
            for (int i = 0; i < libDepsRep.length; i++) {
                m_libDeps[i] = OiivVerIndObjectRep.getVerDepFormOfVect(libDepsRep[i]);
            }
        }

        Object bookNameRep = rep.getObjectForName(BOOKNAME);
        if (bookNameRep != null) {
            m_bookName = (String) bookNameRep;
        }

    }

    // Builds the version independent representation of this object
    public OiivVerIndObjectRep getVerIndRep() {
        OiivVerIndObjectRep or = null;
        OiivVerIndObjectRep rep = new OiivVerIndObjectRep();
        rep.setClassName(this.getClass().getName());

        // The ID is stored as two keys. The rep constructor rebuilds it from the same pair through
        // OiiiCompIDCreator.getInstallID.
        if (m_cID != null) {
            rep.addNVPair(CID, m_cID.getIDAsCompID());
            rep.addNVPair(CIDMOREINFO, OiivVerIndObjectRep.getVerIndepFormOfVect(m_cID.getAdditionalInfo()));
        }
        // Null fields are left out rather than stored, so the reading side finds the key absent.
        if (m_supLangs != null) {
            rep.addNVPair(SUPLANGVECT, m_supLangs);
        }
        if (m_compJarInfo != null) {
            rep.addNVPair(COMPJARINFO, m_compJarInfo.getProperties());
        }
        if (m_defLang != null) {
            rep.addNVPair(DEFLOCALE, m_defLang);
        }
        if (m_location != null) {
            rep.addNVPair(LOCATION, m_location);
        }
        rep.addNVPair(NOPRODHOME, new Boolean(m_bNoProdHome));
        rep.addNVPair(NOPREREQ, new Boolean(m_bNoPreReq));
        if (m_configToolDetails != null) {
            rep.addNVPair(CONFIGTOOLDETAILS, OiivVerIndObjectRep.getVerIndepFormOfVect(m_configToolDetails));
        }
        if (m_configToolsToSuppress != null) {
            rep.addNVPair(CONFIGTOOLSTOSUPPRESS, OiivVerIndObjectRep.getVerIndepFormOfVect(m_configToolsToSuppress));
        }
        if (m_readmeDetails != null) {
            rep.addNVPair(READMEDETAILS, OiivVerIndObjectRep.getVerIndepFormOfVect(m_readmeDetails));
        }
        if (m_readmesToSuppress != null) {
            rep.addNVPair(READMESTOSUPPRESS, OiivVerIndObjectRep.getVerIndepFormOfVect(m_readmesToSuppress));
        }
        if (m_libDeps != null) {
            // Each type's vector is converted into a new array, leaving m_libDeps itself
            // unchanged.
            Vector[] libDeps = new Vector[m_libDeps.length];
            for (int i = 0; i < m_libDeps.length; i++) {
                libDeps[i] = OiivVerIndObjectRep.getVerIndepFormOfVect(m_libDeps[i]);
            }
            rep.addNVPair(LIBDEPS, libDeps);
        }

        if (m_bookName != null) {
            rep.addNVPair(BOOKNAME, m_bookName);
        }
        return rep;
    }

    /**
     * This method is used for pre inventory component checking
     */
    public boolean compareKeyValue(String key, Object cmpObj) {
        // Compares against the raw field values, not the version-independent forms that
        // getVerIndRep stores. Unknown keys, including CIDMOREINFO, yield false. A null key
        // throws.
        if (key.equals(CID)) {
            return (m_cID == null ? cmpObj == null : m_cID.equals(cmpObj));
        } else if (key.equals(SUPLANGVECT)) {
            return (m_supLangs == null ? cmpObj == null : m_supLangs.equals(cmpObj));
        } else if (key.equals(COMPJARINFO)) {
            return (m_compJarInfo == null ? cmpObj == null : m_compJarInfo.equals(cmpObj));
        } else if (key.equals(DEFLOCALE)) {
            return (m_defLang == null ? cmpObj == null : m_defLang.equals(cmpObj));
        } else if (key.equals(LOCATION)) {
            return (m_location == null ? cmpObj == null : m_location.equals(cmpObj));
        } else if (key.equals(NOPRODHOME)) {
            // cmpObj must be a Boolean here. A null or another type throws instead of returning
            // false.
            return (m_bNoProdHome == ((Boolean) cmpObj).booleanValue());
        } else if (key.equals(NOPREREQ)) {
            return (m_bNoPreReq == ((Boolean) cmpObj).booleanValue());
        } else if (key.equals(LIBDEPS)) {
            return (m_libDeps == null ? cmpObj == null
                    : (cmpObj instanceof Object[] && Arrays.equals(m_libDeps, (Object[]) cmpObj)));
        } else if (key.equals(CONFIGTOOLDETAILS)) {
            return (m_configToolDetails == null ? cmpObj == null : m_configToolDetails.equals(cmpObj));
        } else if (key.equals(CONFIGTOOLSTOSUPPRESS)) {
            return (m_configToolsToSuppress == null ? cmpObj == null : m_configToolsToSuppress.equals(cmpObj));
        } else if (key.equals(READMEDETAILS)) {
            return (m_readmeDetails == null ? cmpObj == null : m_readmeDetails.equals(cmpObj));
        } else if (key.equals(READMESTOSUPPRESS)) {
            return (m_readmesToSuppress == null ? cmpObj == null : m_readmesToSuppress.equals(cmpObj));
        } else if (key.equals(BOOKNAME)) {
            return (m_bookName == null ? cmpObj == null : m_bookName.equals(cmpObj));
        }


        return false;
    }

    /**
     * This method is used for overriding or adding component information.
     */
    public OiivVerIndObjectRep mergeVerIndRep(OiivVerIndObjectRep oiivVerIndRep) {
        // Writes into the caller's rep and returns that same object. Unlike getVerIndRep, null
        // fields are written through as well, except the component ID and the book name, which are
        // only set when non-null.
        OiivVerIndObjectRep rep = oiivVerIndRep;

        if (m_cID != null) {
            rep.setNVPair(CID, m_cID.getIDAsCompID());
            rep.setNVPair(CIDMOREINFO, OiivVerIndObjectRep.getVerIndepFormOfVect(m_cID.getAdditionalInfo()));
        }

        rep.setNVPair(SUPLANGVECT, m_supLangs);
        Properties myProp = null;
        if (m_compJarInfo != null) {
            myProp = m_compJarInfo.getProperties();
        }
        rep.setNVPair(COMPJARINFO, myProp);
        rep.setNVPair(DEFLOCALE, m_defLang);
        rep.setNVPair(LOCATION, m_location);
        rep.setNVPair(NOPRODHOME, new Boolean(m_bNoProdHome));
        rep.setNVPair(NOPREREQ, new Boolean(m_bNoPreReq));
        rep.setNVPair(CONFIGTOOLDETAILS, OiivVerIndObjectRep.getVerIndepFormOfVect(m_configToolDetails));
        rep.setNVPair(CONFIGTOOLSTOSUPPRESS, OiivVerIndObjectRep.getVerIndepFormOfVect(m_configToolsToSuppress));
        rep.setNVPair(READMEDETAILS, OiivVerIndObjectRep.getVerIndepFormOfVect(m_readmeDetails));
        rep.setNVPair(READMESTOSUPPRESS, OiivVerIndObjectRep.getVerIndepFormOfVect(m_readmesToSuppress));

        // Needs m_libDeps non-null, unlike getVerIndRep, which checks first.
        Vector[] libDeps = new Vector[m_libDeps.length];
        for (int i = 0; i < m_libDeps.length; i++) {
            libDeps[i] = OiivVerIndObjectRep.getVerIndepFormOfVect(m_libDeps[i]);
        }

        rep.setNVPair(LIBDEPS, libDeps);

        if (m_bookName != null)
            rep.setNVPair(BOOKNAME, m_bookName);

        return rep;
    }


    /**
     * Returns if the OracleInstall installer had created this component or not
     *
     * @return true if the OracleInstall installer had created this component
     */
    public boolean wasCreatedInThisSession() {
        // True for components built from an install ID, and also for deserialized ones, since the
        // flag is transient. False only for components built from a rep.
        return !m_storedInInv;
    }

    /**
     * Sets the component install ID of this Component
     *
     * @param cID the component install ID
     */
    void setCompInstallID(OiiiCompInstallID cID) {
        m_cID = cID;
    }


    /**
     * Sets the jar info object for this component.
     */
    public void setCompJarInfo(OiisCompJarInfo compJarInfo) {
        m_compJarInfo = compJarInfo;
    }

    public OiisCompJarInfo getCompJarInfo() {
        return m_compJarInfo;
    }

    /**
     * Converts the library ID vectors into vectors of OiisLibDeps objects
     * carrying the default phase map of each library type
     */
    public void convertLibDepsVector() {
        int phaseMap;
        // Call this at most once, and only while every slot still holds OiiiLibraryID elements.
        // Afterwards the slots hold OiisLibDeps, which getLibraryDeps, getPhaseMap, setLibraryDeps
        // and clearLibraryDepMap cast to. A second call would fail with ClassCastException. The
        // loop assumes exactly three slots.
        for (int i = 0; i < 3; i++) {
            int libDepsSize = m_libDeps[i].size();
            Vector libDeps = new Vector(libDepsSize);
            // Get default phase dependency map
            phaseMap = getDefaultPhaseMap(i);
            // create a new Vector containing the libs and convert each of the
            // old vector elements into an OiisLibDeps object. Start with the
            // defaults and update accordingly.
            for (int j = 0; j < libDepsSize; j++) {
                OiiiLibraryID libID = (OiiiLibraryID) m_libDeps[i].elementAt(j);
                libDeps.addElement(new OiisLibDeps(libID, phaseMap));
            }
            // switch to the new vector
            m_libDeps[i] = libDeps;
        }
    }

    /**
     * Creates a phase dependency map for a library type
     *
     * @param libType
     * @return phaseMap
     */
    private int getDefaultPhaseMap(int libType) {
        // Unknown types fall through to ALL_PHASES. For example, type 0 gives 2 | 4 = 6.
        int phaseMap = ALL_PHASES;

        switch (libType) {
            case 0:
                // Install Phase 1 and 2
                phaseMap = (INSTALL_PHASE_1 | INSTALL_PHASE_2);
                break;
            case 1:
                // All Phases
                phaseMap = ALL_PHASES;
                break;
            case 2:
                // Interview Phase
                phaseMap = INTERVIEW_PHASE;
                break;
            default:
                // Unknown type. Use ALL_PHASES.
        }//end switch
        return phaseMap;
    }

    /**
     * Gets a Vector of the library dependencies as specified by the libType
     * parameter
     *
     * @param libType the library type
     * @return Vector of the libraries on which the component depends
     */
    public Vector getLibraryDeps(int libType) {
        // Returns a fresh vector of library IDs, so changing it does not alter the dependencies.
        // An invalid type gives an empty vector.
        if (OiiiLibType.validType(libType)) {
            int libDepsSize = m_libDeps[libType].size();
            Vector deps = new Vector(libDepsSize);
            for (int j = 0; j < libDepsSize; j++) {
                OiisLibDeps currDep = (OiisLibDeps) m_libDeps[libType].elementAt(j);
                deps.addElement(currDep.getLibID());
            }
            return deps;
        }
        return new Vector();
    }//end getLibraryDeps

    /**
     * Gets the library's Dependency Mapping... Returns NONE_PHASES if none found
     *
     * @param libID   the library ID object
     * @param libType the library type
     * @return the phase map
     */
    public int getPhaseMap(OiiiLibraryID libID, int libType) {
        // NONE_PHASES covers an invalid type, a library not found, and a library whose map was
        // cleared. Callers cannot tell these cases apart.
        int phaseMap = 0;
        if (OiiiLibType.validType(libType)) {
            boolean foundLib = false;
            // Iterate through the vector to find the lib specified
            int libDepsSize = m_libDeps[libType].size();
            OiisLibDeps currDeps = null;
            for (int j = 0; j < libDepsSize; j++) {
                currDeps = (OiisLibDeps) m_libDeps[libType].elementAt(j);
                if (currDeps.getLibID().equals(libID)) {
                    foundLib = true;
                    break;
                }
            }
            // Without the flag, currDeps would still point at the last element after a failed
            // search.
            if (foundLib)
                phaseMap = currDeps.getDepMap();
            return phaseMap;
        }
        return phaseMap;
    }//end getPhaseMap

    /**
     * Adds list of libraries to list of those on which the component depends.
     * If the library doesn't exist, it gets added.  If the library exists,
     * the phase map gets adjusted.
     *
     * @param depsVect the library dependencies vector
     * @param libType  the library type
     * @param phaseMap the phase map
     */
    public void setLibraryDeps(Vector depsVect, int libType, int phaseMap) {
        // An invalid libType is ignored silently, and a null vector is treated as empty.
        if (OiiiLibType.validType(libType)) {
            if (depsVect == null)
                depsVect = new Vector();
            OiiiLibraryID currLibID;
            OiisLibDeps currDeps;
            for (Enumeration libs = depsVect.elements(); libs.hasMoreElements();) {
                currLibID = (OiiiLibraryID) libs.nextElement();
                currDeps = null;
                boolean foundLib = false;
                // Iterate through the vector to see if the lib has been added
                int libDepsSize = m_libDeps[libType].size();
                for (int j = 0; j < libDepsSize; j++) {
                    currDeps = (OiisLibDeps) m_libDeps[libType].elementAt(j);
                    // The search is linear for every input ID. A duplicate within depsVect finds
                    // the entry added earlier in the same call, so it goes through addDep.
                    if (currDeps.getLibID().equals(currLibID)) {
                        foundLib = true;
                        break;
                    }
                }//end for j
                // Add the phase map for an existing lib... or add to end of vector
                if (foundLib == true) {
                    // An existing entry is kept, and the new map goes through addDep rather than
                    // replacing the old one.
                    currDeps.addDep(phaseMap);
                } else {
                    currDeps = new OiisLibDeps(currLibID, phaseMap);
                    m_libDeps[libType].addElement(currDeps);
                }
            }//end for - loading through all input libs
        }
    }//end setLibraryDeps

    /**
     * Sets list of libraries as list of those on which the component depends;
     * defaults to ALL_PHASES
     *
     * @param depsVect the library dependencies vector
     * @param libType  the library type
     */
    public void setLibraryDeps(Vector depsVect, int libType) {
        setLibraryDeps(depsVect, libType, ALL_PHASES);
    }

    /**
     * Clears the dependency map of the given library
     *
     * @param libID   the library ID object
     * @param libType the library type
     */
    public void clearLibraryDepMap(OiiiLibraryID libID, int libType) {
        if (OiiiLibType.validType(libType)) {
            boolean foundLib = false;
            // Iterate through the vector to find the lib specified
            int libDepsSize = m_libDeps[libType].size();
            OiisLibDeps currDeps = null;

            for (int j = 0; j < libDepsSize; j++) {
                currDeps = (OiisLibDeps) m_libDeps[libType].elementAt(j);
                if (currDeps.getLibID().equals(libID)) {
                    foundLib = true;
                    break;
                }
            }

            if (foundLib) {
                // Clear the dependency map category
                currDeps.setDepMap(NONE_PHASES);
            }
        }//end if
    }//end clearLibraryDepMap

    /**
     * Gets the component install ID of this Component
     *
     * @return the component install ID
     */
    public OiiiCompInstallID getCompInstallID() {
        return m_cID;
    }


    /**
     * Sets the language list for this Component
     *
     * @param languages the languages list for this component
     */
    public void setLanguages(Vector languages) {
        // Keeps the caller's vector itself. A null here makes addLanguage throw.
        m_languages = languages;
    }

    /**
     * Sets the Component's Resource Bundle Object for later use
     *
     * @param resBundle the installer object's resource bundle
     */
    public void setResBundle(OiixJarResourceBundle resBundle) {
        // Also pushes the bundle to every readme and config tool detail present now. Details added
        // later do not receive it automatically. Every element must be of the cast type.
        m_resBundle = resBundle;

        if (m_readmeDetails != null) {
            Enumeration readmesEnum = m_readmeDetails.elements();
            int readmeDetailsSize = m_readmeDetails.size();

            for (int i = 0; i < readmeDetailsSize; i++) {
                OiisReadmeDetails currRD = (OiisReadmeDetails) readmesEnum.nextElement();
                currRD.setBundle(resBundle);
            }
        }

        if (m_configToolDetails != null) {
            Enumeration configToolsEnum = m_configToolDetails.elements();
            int configToolDetailsSize = m_configToolDetails.size();

            for (int i = 0; i < configToolDetailsSize; i++) {
                OiisConfigToolDetails currCT = (OiisConfigToolDetails) configToolsEnum.nextElement();
                currCT.setBundle(resBundle);
            }
        }
    }


    /**
     * Returns a Vector of the Languages associated with this Component
     */
    public Vector getLanguages() {
        return m_languages;
    }


    /**
     * Add a single Language to this Component object
     *
     * @param lang the language to add
     */
    public void addLanguage(Locale lang) {
        // Throws after Java deserialization until setLanguages supplies a vector, because
        // m_languages is transient.
        m_languages.addElement(lang);
    }

    /**
     * Remove a specific Language from this Component object
     *
     * @param lang language to remove
     */
    public void removeLanguage(Locale lang) {
        if (lang != null)
            m_languages.removeElement(lang);
    }

    /**
     * Sets the supported languages list for this Component
     *
     * @param languages languages list
     */
    public void setSupportedLangs(Vector languages) {
        m_supLangs = languages;
        // The first supported language becomes the default only when none is set. For example,
        // [fr, de] with no default gives fr. A null vector throws.
        if (m_defLang == null && !m_supLangs.isEmpty())
            m_defLang = (Locale) m_supLangs.firstElement();
    }

    /**
     * Returns a Vector of the supported Languages associated with this Component
     */
    public Vector getSupportedLangs() {
        return m_supLangs;
    }

    /**
     * Add a supported Language to this Component object
     *
     * @param lang language to add
     */
    public void addSupportedLang(Locale lang) {
        m_supLangs.addElement(lang);
    }

    /**
     * Remove a specific supported Language from this Component object
     *
     * @param lang language to remove
     */
    public void removeSupportedLang(Locale lang) {
        if (lang != null)
            m_supLangs.removeElement(lang);
    }


    /**
     * Sets the default Language for this Component
     *
     * @param lang the default language to set
     */
    public void setDefaultLang(Locale lang) {
        m_defLang = lang;
    }

    /**
     * Returns the Component's Default Language
     */
    public Locale getDefaultLang() {
        return m_defLang;
    }


    /**
     * Returns the location property of this Component
     */
    public String getLocation() {
        return m_location;
    }


    /**
     * Sets the path to the this Component, relative to the location of the
     * install properties file
     *
     * @param path location to the component
     */
    public void setLocation(String path) {
        m_location = path;
    }


    /**
     * Indicates if the prodHome for this Component is valid.
     *
     * @return true/false
     */
    public boolean isNoProdHomeAvailable() {
        return m_bNoProdHome;
    }


    /**
     * Sets the prodHome flag for this Component, indicating true/false as to
     * whether this component provides a unique prodHome in order to identify
     * itself during install/deinstall actions.
     *
     * @param prodHome true/false
     */
    public void setNoProdHomeAvailable(boolean prodHome) {
        m_bNoProdHome = prodHome;
    }


    /**
     * Indicates if a pre-requisite check for this Component exists.
     *
     * @return true/false
     */
    public boolean isNoPreReqAvailable() {
        return m_bNoPreReq;
    }


    /**
     * Sets the preReq flag for this Component, indicating true/false as to
     * whether this component provides a pre-requisite checker.
     *
     * @param preReq true/false
     */
    public void setNoPreReqAvailable(boolean preReq) {
        m_bNoPreReq = preReq;
    }


    /**
     * Returns the localized displayName of this Component
     */
    public String getDisplayName() {
        // Requires setResBundle to have run first. The bundle starts null and is not serialized.
        return m_resBundle.getString("Name");
    }


    /**
     * Returns the localized displayDescription of this Component
     */
    public String getDisplayDescription() {
        return m_resBundle.getString("Description");
    }

    /**
     * Returns the library dependencies vectors
     */
    public Vector[] getLibDeps() {
        // Returns the internal array, so changes made through it alter this component.
        return m_libDeps;
    }

    /**
     * Returns the resource bundle
     */
    public OiixJarResourceBundle getResBundle() {
        return m_resBundle;
    }

    /**
     * Returns the vector of Readme Details
     *
     * @return the vector of Readme Details
     */
    public Vector getReadmeDetails() {
        // Created lazily because the setters accept null.
        if (m_readmeDetails == null) {
            m_readmeDetails = new Vector();
        }

        return m_readmeDetails;
    }

    /**
     * Returns the vector of Readme IDs to suppress
     *
     * @return the vector of Readme IDs to suppress
     */
    public Vector getReadmesToSuppress() {
        if (m_readmesToSuppress == null) {
            m_readmesToSuppress = new Vector();
        }

        return m_readmesToSuppress;
    }


    /**
     * Add the given readme detail to the existing Vector of this Component's Readme Details
     *
     * @param rd the readme detail to add
     */
    public void addReadmeDetails(OiisReadmeDetails rd) {
        if (m_readmeDetails == null) {
            m_readmeDetails = new Vector();
        }

        m_readmeDetails.addElement(rd);
    }

    /**
     * Set this Component's Readme Details to the given rdVect
     *
     * @param rdVect the vector of Readme Details
     */
    public void setReadmeDetails(Vector rdVect) {
        m_readmeDetails = rdVect;
    }

    /**
     * Set the Vector of Readme IDs to suppress for this Component
     *
     * @param rdVect the vector of Readme IDs
     */
    public void setReadmesToSuppress(Vector rdVect) {
        m_readmesToSuppress = rdVect;
    }

    /**
     * Adds to the Vector of readmes to suppress
     *
     * @param readmeID of the readme to omit
     * @see oracle.sysman.oii.oiii.OiiiReadmeID
     */
    public void addReadmeToSuppress(OiiiReadmeID readmeID) {
        if (m_readmesToSuppress == null) {
            m_readmesToSuppress = new Vector();
        }

        m_readmesToSuppress.addElement(readmeID);
    }


    /**
     * Adds to the Vector of config tool details
     *
     * @param cfgToolDet to the internal list
     */
    public void addConfigToolDetails(OiisConfigToolDetails cfgToolDet) {
        if (m_configToolDetails == null) {
            m_configToolDetails = new Vector();
        }

        m_configToolDetails.addElement(cfgToolDet);
    }

    /**
     * sets the Vector of config tool details to the passed vector
     *
     * @param cfgToolsVect Vector of configtool details
     */
    public void setConfigToolDetails(Vector cfgToolsVect) {
        m_configToolDetails = cfgToolsVect;
    }

    /**
     * Gets the Vector of config tool details
     *
     * @return Vector of configtool details
     */
    public Vector getConfigToolDetails() {
        if (m_configToolDetails == null) {
            m_configToolDetails = new Vector();
        }

        return m_configToolDetails;
    }

    /**
     * Gets the Vector of configtools IDs to suppress
     *
     * @return the vector of configtools IDs to suppress
     */
    public Vector getConfigToolsToSuppress() {
        if (m_configToolsToSuppress == null) {
            m_configToolsToSuppress = new Vector();
        }

        return m_configToolsToSuppress;
    }

    /**
     * sets the Vector of configtools IDs to omit to the passed vector
     *
     * @param cfgToolsVect Vector of configtools IDs to suppress
     */
    public void setConfigToolsToSuppress(Vector cfgToolsVect) {
        m_configToolsToSuppress = cfgToolsVect;
    }

    /**
     * Adds to the list of configtool IDs to omit.
     *
     * @param configToolID of the configuration tool to omit
     * @see oracle.sysman.oii.oiii.OiiiConfigToolID
     */
    public void addConfigToolToSuppress(OiiiConfigToolID configToolID) {
        if (m_configToolsToSuppress == null) {
            m_configToolsToSuppress = new Vector();
        }

        m_configToolsToSuppress.addElement(configToolID);
    }


    /**
     * Sets the help book name
     *
     * @param bookName The help book name
     */
    public void setHelpBookName(String bookName) {
        m_bookName = bookName;
    }

    /**
     * Returns the help book name
     *
     * @return bookName
     */
    public String getHelpBookName() {
        return m_bookName;
    }
}
