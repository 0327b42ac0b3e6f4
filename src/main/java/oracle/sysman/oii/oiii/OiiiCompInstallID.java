package oracle.sysman.oii.oiii;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixEnumException;
import oracle.sysman.oii.oiix.OiixOraparam;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.xml.parser.v2.XMLElement;

/**
 * A ComponentInstallID is used as the unique identifier for a component
 * <p><code>
 *<pre>
 * <b>The properties of the ComponentInstallID are as follows:</b>
 * <ul>
 *  <li>name              Component Name
 *  <li>installVersion    Version of the component
 *  <li>replaceVersion    Oldest version that this release can replace
 *  <li>platform          vector of INTEGER which specifies the platforms of
 *                          the component
 *  <li>compType          Type of Component. If no comp type is specified the
 *                        default type is used
 *  <li>isOracleHomeComp  Whether the component is oracle home component. If not
 *                        set, default is true which class as oracle home component.
 *  <li>releaseLevel      As specified in OiiiReleaseLevels
 * </ul>
 * </pre>
 * <p>
 * The equals method is concerned only with the component name, version and the platforms.
 * </code>
 */
 public class OiiiCompInstallID implements Serializable, OiiiVersioned
{
  /**
   * Keep this value fixed while the serialized form must stay readable; a changed value makes
   * previously serialized ids fail to deserialize.
   */
  static final long serialVersionUID = -9065560263812660771L;
  private static final boolean s_debug = false;
  private static final int s_debugCategory = 4096;

  private String m_name;              // Component Name
  private OiiiVersion m_version;             // Version of the component
  private OiiiVersion m_replaceVer;          // previous version of the component to be replaced
  private int m_releaseLevel;         // release level
  private Vector m_platforms;         // vector of integers (platform ids)
  private int m_compType;              // type of the component
  /**
   * The constructor and setHomeType set this from the home type: false only for S_NON_ORACLE_HOME.
   * isOracleHomeComp does not read this field.
   */
  private boolean m_oracleHomeComp = true;       // whether the comp. is oracle home component, default true

  // home types
  public static final int S_NON_ORACLE_HOME = 0;
  public static final int S_SINGLE_ORACLE_HOME = 1;
  public static final int S_MULTIPLE_ORACLE_HOME = 2;
  public static final int S_APPLTOP = 3;
  public static final int S_COMPONENT_TYPES = 4;

  /**
   * The four home types are 0 to 3. setHomeType rejects any other value, but the constructors
   * store their argument unchecked.
   */
  private int m_oracleHomeType = S_MULTIPLE_ORACLE_HOME; // by default is multiple oracle home

  // whether optimizePlatList should reduce the platform list
  private static transient boolean s_bShouldOptimize = false;

  // this is just a plain XMLElement that is read but not otherwise interpreted
  private transient XMLElement m_unknownXMLElement;

  /**
   * Constructor.
   *
   * @param name            name of the component
   * @param version         version of the component
   * @param platforms       Vector of Integers
   * @param replaceVersion  previous version number of the component to be replaced
   * @param compType        Type of Component
   * @param oracleHomeType  home type of the component
   * @param oracleHomeComp  Whether the comp. is oracle home component, optional(unused)
   * @param releaseLevel    Values are defined in OiiiReleaseLevels.
   * @param stdizeVersion   whether to standardize versions
   *
   */
  public OiiiCompInstallID(String name,
        OiiiVersion version,
        Vector platforms,
        OiiiVersion replaceVersion,
        int compType,
        int oracleHomeType,
        boolean oracleHomeComp,
        int releaseLevel,
        boolean stdizeVersion
  )
  {
    // The oracleHomeComp argument is dropped; the flag is derived from oracleHomeType instead.
    this(name, version, platforms, replaceVersion,
      compType, oracleHomeType, releaseLevel, stdizeVersion
    );
  }


  /**
   * Constructor. Versions are standardized.
   *
   * @param name            name of the component
   * @param version         version of the component
   * @param platforms       Vector of Integers
   * @param replaceVersion  previous version number of the component to be replaced
   * @param compType        Type of Component
   * @param oracleHomeType  home type of the component
   * @param releaseLevel    Values are defined in OiiiReleaseLevels.
   *
   */
  public OiiiCompInstallID(String name,
        OiiiVersion version,
        Vector platforms,
        OiiiVersion replaceVersion,
        int compType,
        int oracleHomeType,
        int releaseLevel
  )
  {
    this(name, version, platforms, replaceVersion,
      compType, oracleHomeType, releaseLevel, true
    );
  }

  /**
   * Constructor.
   *
   * @param name        name of the component
   * @param version     version of the component
   * @param platforms   Vector of Integers
   * @param replaceVersion  previous version number of the component to be replaced
   * @param compType        Type of Component
   * @param oracleHomeType  home type of the component
   * @param releaseLevel    Values are defined in OiiiReleaseLevels.
   * @param stdizeVersion   whether to standardize versions
   *
   */
  public OiiiCompInstallID(String name,
        OiiiVersion version,
        Vector platforms,
        OiiiVersion replaceVersion,
        int compType,
        int oracleHomeType,
        int releaseLevel,
        boolean stdizeVersion
  )
  {
    m_name = name;
    m_version   = version;
    // The caller's Vector is kept by reference, not copied. Later changes by the caller alter this
    // id's platforms, and getPlatforms hands out this same vector.
    m_platforms = platforms;
    m_replaceVer = replaceVersion;
    // An invalid non-zero type leaves m_compType at its default 0, which getCompType then reports
    // as 1.
    setCompType(compType);
    // Stored without the range check that setHomeType applies.
    m_oracleHomeType = oracleHomeType;
    m_releaseLevel = releaseLevel;

    if (stdizeVersion)
    {
      // Both the version and the replace version are put in standard form. setVersion and
      // setReplaceVersion always do this.
      m_version = OiiiVersion.getStandardForm(m_version);
      m_replaceVer = OiiiVersion.getStandardForm(m_replaceVer);
    }
    // keep m_oracleHomeComp in sync with the home type
    if (m_oracleHomeType == S_NON_ORACLE_HOME)
      m_oracleHomeComp = false;
    else
      m_oracleHomeComp = true;
  }

  /**
   * Constructor.
   *
   * @param name name of the component
   * @param version    version of the component
   * @param platforms  Vector of Integers
   */
  public OiiiCompInstallID( String name, OiiiVersion version, Vector platforms)
  {
    // Defaults are replace version 0.0.0.0.0, comp type 1, release level 0 and home type 0. Home
    // type 0 is S_NON_ORACLE_HOME, so this id is not an Oracle home component. Versions are
    // standardized.
    this( name, version, platforms, new OiiiVersion("0.0.0.0.0"), 1, 0,0, true);
  }

  /**
   * Constructor.
   *
   * @param idl an OiiiCompInstallIDIDL
   */
  public OiiiCompInstallID(OiiiCompInstallIDIDL idl)
  {
    // The IDL carries neither home type nor release level. They come back as
    // S_MULTIPLE_ORACLE_HOME and the default release level, whatever they were when toIDL was
    // called.
    this(idl.m_name,
        new OiiiVersion(idl.m_version),
        OiixVectorOps.intArr2Vect(idl.m_platforms),
        new OiiiVersion(idl.m_replaceVer),
        idl.m_compType,
        S_MULTIPLE_ORACLE_HOME,
        OiiiReleaseLevels.DefaultReleaseLevel(),
        true);
  }

  /**
   * @return the object cast as IDL
   */
  public Object toIDL()
  {
    // Home type and release level are not written. Only the boolean from isOracleHomeComp is, and
    // the IDL constructor ignores it. A non-Oracle-home or APPLTOP id therefore returns as a
    // multiple Oracle home id.
    return new OiiiCompInstallIDIDL(m_name, (OiiiVersionIDL)m_version.toIDL(),
                                    (OiiiVersionIDL)m_replaceVer.toIDL(),
                                    OiixVectorOps.vect2IntArr(m_platforms),
                                    m_compType, isOracleHomeComp());
  }

  public void setName(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * This method sets the component version of this component id.  The version
   * parameter is stored in its standard format.
   *
   * @param version set component version of this component.
   */
  public void setVersion(OiiiVersion version)
  {
    m_version = OiiiVersion.getStandardForm(version);
  }

  /**
   * Returns a Version object representing the component version
   * of this component.
   *
   * @return version of this component install id.
   */
  public OiiiVersion getVersion()
  {
    return m_version;
  }

  public int getReleaseLevel()
  {
    return m_releaseLevel;
  }

  public int getCompType()
  {
    // A stored 0 is reported as type 1 and also stored as 1. A 0 remains when the constructor was
    // given an invalid type, or after deserializing a 0.
    if (m_compType == 0)
    {
      m_compType = 1;
    }

    return m_compType;
  }

  /**
   * Helper method for non-developers
   * return true if comp. is associated with Oracle Home
   */
  public boolean isOracleHomeComp()
  {
    // Reads the home type, not m_oracleHomeComp. An APPLTOP id gives false here although
    // m_oracleHomeComp is true.
    return((m_oracleHomeType == S_SINGLE_ORACLE_HOME) ||
        (m_oracleHomeType == S_MULTIPLE_ORACLE_HOME));
  }

  /**
   * Helper method for non-developers
   * return true if comp. is NOT OH type
   */
  public boolean isNOHComp()
  {
    if (m_oracleHomeType == S_NON_ORACLE_HOME) return true;
    return false;
 }

  /**
   * Helper method for non-developers
   * return true if comp. is Appltop type
   */
  public boolean isAppltopComponent()
  {
    if (m_oracleHomeType == S_APPLTOP) return true;
    return false;
  }

  /**
   * Helper method for non-developers
   */
  public int getOracleHomeType()
  {
    return getHomeType();
  }

  public int getHomeType()
  {
    return m_oracleHomeType;
  }

  /**
   * Helper method for non-developers
   */
  public void setOracleHomeType(int oracleHomeType)
  {
    setHomeType(oracleHomeType);
  }

  public void setHomeType(int homeType)
  {
    // Accepts exactly the four home type constants. Anything else throws and leaves both fields
    // unchanged.
    if (  (homeType == S_MULTIPLE_ORACLE_HOME) ||
          (homeType == S_NON_ORACLE_HOME) ||
          (homeType == S_SINGLE_ORACLE_HOME)||
          (homeType == S_APPLTOP)
      )
    {
      m_oracleHomeType = homeType;
    }
    else
    {
      throw new IllegalArgumentException("Unknown Home type: " + homeType);
    }

    // keep m_oracleHomeComp in sync with the home type
    if (m_oracleHomeType == S_NON_ORACLE_HOME)
      m_oracleHomeComp = false;
    else
      m_oracleHomeComp = true;
  }

  public void setReleaseLevel(int releaseLevel) throws OiixEnumException
  {
    // Validated first, so a rejected value leaves the old release level in place.
    OiiiReleaseLevels.validateReleaseLevel(releaseLevel);
    m_releaseLevel = releaseLevel;
  }

  public void setCompType(int compType)
  {
    // 0 is treated as unset and mapped to 1. A non-zero invalid type is ignored silently, keeping
    // the previous type.
    if (compType == 0)
    {
      m_compType = 1;
    }
    else
    {
      // only do this if value is valid
      if (OiiiCompType.validType(compType))
      {
        m_compType = compType;
      }
    }
  }

  /**
   * Returns a Version object representing the previous component
   * version number to that replaced by this component.
   *
   * @return version of this component install id.
   */
  public OiiiVersion getReplaceVersion()
  {
    return m_replaceVer;
  }

  /**
   * This method sets the replaceVer parameter of this component id.  The
   * version parameter is stored in its standard format.
   *
   * @param version set replaceVer of this component.
   */
  public void setReplaceVersion(OiiiVersion version)
  {
    m_replaceVer = OiiiVersion.getStandardForm(version);
  }

  public Vector getPlatforms()
  {
    return m_platforms;
  }

  public void setPlatforms(Vector m_platforms)
  {
    this.m_platforms = m_platforms;
  }

  public boolean forPlatform( String plat )
  {
    // plat is a platform's common name; the list holds Integer platform ids
    Vector ids = OiixPlatform.commonNamesToPlatIDs(new String[] { plat });
    return !ids.isEmpty() && m_platforms.contains(ids.firstElement());
  }

  // replaces the platform list with its optimized form when enabled
  public void optimizePlatList()
  {
    // Does nothing unless setShouldOptimize(true) was called.
    if (s_bShouldOptimize)
    {
      setPlatforms( OiixPlatform.getOptimizedPlatformVector(getPlatforms()));
    }
  }

  public static void setShouldOptimize(boolean b)
  {
    s_bShouldOptimize = b;
  }

  /**
   * Retrieve an vector of addtional info objects
   */
  public Vector getAdditionalInfo()
  {
    // empty implemetation
    // override in compoenent specific OiiiCompinstallID class
    return new Vector();
  }

  /**
   * In this cass, we just retunr "this". But derived classes
   * might want to override to return only the ID info part
   */
  public OiiiCompInstallID getIDAsCompID()
  {
    // empty implemetation
    // override in compoenent specific OiiiCompinstallID class
    return this;
  }

  /**
   * Determines if two component install ids can coexist in the same environment.
   * Returns true if the names match, the given version is not older than the
   * replace version, this version is equal to or later than the given version
   * and the platforms intersect.
   *
   * @param compInstallId component to check the compatibility with
   */
  public boolean isCompatible(OiiiCompInstallID compInstallId)
  {
    return isCompatible(compInstallId, true);
  }

  /**
   * Determines if two component install ids can coexist in the same environment.
   * Returns true if the names match, the given version is not older than the
   * replace version, this version is equal to or later than the given version
   * and the platforms intersect.
   *
   * @param compInstallId        component to check the compatibility with
   * @param includeBuildNumber  boolean flag to indicate whether build
   *                            number should be considered when comparing versions.
   *                            'true' compares build numbers whereas 'false' does not.
   */
  public boolean isCompatible(OiiiCompInstallID compInstallId,
                              boolean includeBuildNumber)
  {
    if (compInstallId != null)
    {
      if(compInstallId == this)
        return true;
    }
    else
    {
      // cannot check compatibility for nulls
       // force evaluation to false
       return false;
    }

       // Names compare ignoring case; m_name must be non-null here.
       if ( m_name.equalsIgnoreCase(compInstallId.getName()) )
              {
                // Two conditions must hold: the replace version is not later than the other's
                // version, and this version equals or is later than it. For example, this id at
                // 2.0 replacing from 1.0 accepts another id at 1.5. It rejects one at 0.9 (1.0 is
                // later) and one at 2.1. includeBuildNumber applies only to the two checks on
                // m_version.
                if(!m_replaceVer.laterThan(compInstallId.getVersion()) &&
                      (m_version.equals(compInstallId.getVersion(), includeBuildNumber) ||
                       m_version.laterThan(compInstallId.getVersion(), includeBuildNumber)))
                {
                   // Comp type 4 skips the platform test. Otherwise at least one platform id must
                   // be shared.
                   if (this.getCompType() == 4)
      return true;  // comp type 4 matches regardless of platform
                   if (OiixVectorOps.checkIntersection(m_platforms, compInstallId.getPlatforms()))
                       return true;
                }
              }
    return false;
  }

  public boolean inSameVersionRange(OiiiCompInstallID compInstallId)
  {
    // do not really care about plat info
    //    if you want to specifcy plat info, do plat check before this call
    if (compInstallId == this)
    {
      return true;
    }
    else if (compInstallId != null)
    {
      // Requires the same name, ignoring case. The replace versions must then be equal, or each
      // version must be not older than the other's replace version. From main: <1.0,0.5> and
      // <2.0,0.0> match, since 0.5 is not later than 2.0 and 0.0 is not later than 1.0. <1.0,0.0>
      // and <2.0,1.1> do not match, as 1.1 is later than 1.0. Both tests read the same in either
      // direction.
      if ( m_name.equalsIgnoreCase(compInstallId.getName()) )
      {
        // same replace version
        if ( compInstallId.getReplaceVersion().equals(m_replaceVer))
          return true;
        // each version lies within the other's replace range
        if ( !m_replaceVer.laterThan(compInstallId.getVersion()) &&
       !compInstallId.getReplaceVersion().laterThan(m_version))
          return true;
      }
    }
    return false;
  }

  /**
   * Checks if the component ID can replace a component with the same name.
   */
  public boolean canReplace(OiiiCompInstallID compInstallId, int platformId)
  {
    return canReplace(compInstallId, platformId, true);
  }

  /**
   * Checks if the the component ID can replace a component with the same name.
   * The 'includeBuildNumber' flag specifies whether to include or ignore
   * the build number when doing comparisons.
   *
   */
  public boolean canReplace(OiiiCompInstallID compInstallId, int platformId, boolean includeBuildNumber)
  {
    if (compInstallId != null)
    {
      if(compInstallId == this)
        return true;

      if (m_name.equalsIgnoreCase(compInstallId.getName()))
      {
                if(!m_replaceVer.laterThan(compInstallId.getVersion()) &&
                      (m_version.equals(compInstallId.getVersion(), includeBuildNumber) ||
                       m_version.laterThan(compInstallId.getVersion(), includeBuildNumber)))
                {
                   if (this.getCompType() == 4)
                       return true;  // comp type 4 matches regardless of platform
                   // Unlike isCompatible, this checks only that the given platform id is in this
                   // id's own list. The other id's platforms are not consulted.
                   if (OiixVectorOps.vectIndexOf(m_platforms, new Integer(platformId)) != -1)
                       return true;
                }
      }
    }
    return false;
  }

  /**
   * Checks if the component ID can replace a component with the same name.
   */
  public boolean canReplace(OiiiCompInstallID compInstallId)
  {
    // Uses the platform that OiixPlatform reports as current.
    return canReplace(compInstallId, OiixPlatform.getCurrentPlatform());
  }

  /**
   * Checks if two component ids are the same except platform intersection.
   */
  public boolean equalsWithPlatInt(OiiiCompInstallID compInstallId)
  {
    return equalsWithPlatInt(compInstallId, true);
  }

  /**
   * Checks if two component ids are the same except platform intersection.
   * The 'includeBuildNumber' flag specifies whether to include or ignore
   * the build number when doing comparisons.
   */
  public boolean equalsWithPlatInt(OiiiCompInstallID compInstallId, boolean includeBuildNumber)
  {
    if (compInstallId != null)
    {
      if(compInstallId == this)
        return true;

       // Compares name and version only; the replace version is not compared.
       if ( m_name.equalsIgnoreCase(compInstallId.getName()) &&
                 m_version.equals(compInstallId.getVersion(), includeBuildNumber) )
 {
   if (this.getCompType() == 4)
         return true; // comp type 4 matches regardless of platform
   if (OiixVectorOps.checkIntersection(m_platforms, compInstallId.getPlatforms()))
       return true;
 }
    }
    return false;
  }

  /**
   * Checks if two component ids are the same except platform belonging.
   *
   */
  public boolean equalsNoPlat(OiiiCompInstallID compInstallId, int platformId)
  {
    return equalsNoPlat(compInstallId, platformId, true);
  }

  /**
   * Checks if two component ids are the same except platform belonging.
   * The 'includeBuildNumber' flag specifies whether to include or ignore
   * the build number when doing comparisons.
   *
   */
  public boolean equalsNoPlat(OiiiCompInstallID compInstallId, int platformId, boolean includeBuildNumber)
  {
    if (compInstallId != null)
    {
      if(compInstallId == this)
        return true;

       if ( m_name.equalsIgnoreCase(compInstallId.getName()) &&
                 m_version.equals(compInstallId.getVersion(), includeBuildNumber) )
       {
                   // A platformId of 0 matches any platform, as does comp type 4.
                   if ((this.getCompType() == 4) ||
                       (platformId == 0) ||
                       (OiixVectorOps.vectIndexOf(m_platforms,
                        new Integer(platformId)) != -1))
                       return true;
       }
    }
    return false;
  }

  public boolean equals(String str)
  {
    // Compares the name only, ignoring case.
    return m_name.equalsIgnoreCase(str);
  }

  public boolean equals(OiiiCompInstallID compInstallId)
  {
    return equals(compInstallId, true);
  }

  /**
   * Checks if two component ids are the same.
   * The 'includeBuildNumber' flag specifies whether to include or ignore
   * the build number when doing comparisons.
   *
   */
  public boolean equals(OiiiCompInstallID compInstallId, boolean includeBuildNumber)
  {
    if(compInstallId == this)
      return(true);
    if (compInstallId != null)
    {
        // Ignores replace version, home type, comp type and release level. The platform vectors
        // must be equal as OiixVectorOps.vectorsEqual defines it.
        return(      m_name.equalsIgnoreCase(compInstallId.getName()) &&
              m_version.equals(compInstallId.getVersion(), includeBuildNumber) &&
              OiixVectorOps.vectorsEqual(m_platforms, compInstallId.getPlatforms())
             );
    }
    else
    {
      // cannot check compatibility for nulls... force evaluation to false
      return(false);
    }
  }

  public boolean equals(Object obj)
  {
    if(obj == null)
     return false;  // null objs never equal

    // bypass other checks if same objects
    if (obj == this) return true;

    // A String argument is compared with the name only, so an id can equal a plain name string.
    if(obj instanceof String)
     return equals((String)obj);
    else if(obj instanceof OiiiCompInstallID)
     return equals((OiiiCompInstallID)obj);
    else
     return super.equals(obj);
  }

  public String toString()
  {
    // Format is "name, version, >replaceVersion, [ ids ][OH:homeType]". For example, platforms 912
    // and 46 with home type 2 end in "[ 912 46 ][OH:2]". Every platform element must be an Integer
    // or the cast throws.
    StringBuffer plats = new StringBuffer();

    // platform ids separated by spaces
    Integer homeType = new Integer(m_oracleHomeType);

    Enumeration enumPlat = m_platforms.elements();
    while (enumPlat.hasMoreElements())
    {
       Integer plat = (Integer)enumPlat.nextElement();
       plats.append(plat + " ");
    }

    // Whether the build number is shown depends on OiixOraparam.canIgnoreBuildNumber.
    return (m_name + ", " + m_version.getVerString(OiixOraparam.canIgnoreBuildNumber()) + ", >" + m_replaceVer.toString() +
            ", [ " + plats + "]" + "[OH:" + homeType.toString() + "]");
  }


  private String toHashCode()
  {
    StringBuffer plats = new StringBuffer();

    // platform ids separated by spaces
    Integer homeType = new Integer(m_oracleHomeType);

    Enumeration enumPlat = m_platforms.elements();
    while (enumPlat.hasMoreElements())
    {
       Integer plat = (Integer)enumPlat.nextElement();
       plats.append(plat + " ");
    }

    // Same layout as toString, but uses the versions' toHashCode forms, so the result does not
    // depend on OiixOraparam.
    return (m_name + ", " + m_version.toHashCode() + ", >" + m_replaceVer.toHashCode() +
            ", [ " + plats + "]" + "[OH:" + homeType.toString() + "]");
  }

  public int hashCode()
  {
      // Derived from the name alone, case folded, so ids that equals treats as equal share a hash.
      return(String.valueOf(m_name).toUpperCase().toLowerCase().hashCode());
  }

  void setUnknownXMLElement(XMLElement el)
  {
    m_unknownXMLElement = el;
  }

  XMLElement getUnknownXMLElement()
  {
    return m_unknownXMLElement;
  }

  /**
  * Test driver.
  *
  */
  public static void main(String[] argv)
  {
    // Test driver: prints inSameVersionRange for pairs of <version, replace version>, checking
    // each pair in both directions. All ids share platform 912.
    Vector tempPlatform = new Vector();
    Integer intObj = new Integer(912);
    tempPlatform.addElement(intObj);

    OiiiVersion version = new OiiiVersion("1.0");
    OiiiVersion replaceVer = new OiiiVersion("0.0");

    OiiiCompInstallID id1 = new OiiiCompInstallID("Comp A", version, tempPlatform, replaceVer,
                                                    1, S_MULTIPLE_ORACLE_HOME, 0);
    version = new OiiiVersion("2.0");
    OiiiCompInstallID id2 = new OiiiCompInstallID("Comp A", version, tempPlatform, replaceVer,
                                                    1, S_MULTIPLE_ORACLE_HOME, 0);
    System.out.println("case 1 id1 <1.0,0.0>, id2 <2.0, 0.0> : " + id1.inSameVersionRange(id2));

    // ******************************************************************

    System.out.println("case 2 id1 <2.0,0.0>, id2 <1.0, 0.0> : " + id2.inSameVersionRange(id1));

    version = new OiiiVersion("1.0");
    replaceVer = new OiiiVersion("0.5");
    id1 = new OiiiCompInstallID("Comp A", version, tempPlatform, replaceVer,
                                                    1, S_MULTIPLE_ORACLE_HOME, 0);

    System.out.println("case 3 id1 <1.0,0.5>, id2 <2.0, 0.0> : " + id1.inSameVersionRange(id2));

    // ******************************************************************

    System.out.println("case 4 id1 <2.0,0.0>, id2 <1.0, 0.5> : " + id2.inSameVersionRange(id1));

    version = new OiiiVersion("1.0");
    replaceVer = new OiiiVersion("0.0");
    id1 = new OiiiCompInstallID("Comp A", version, tempPlatform, replaceVer,
                                                    1, S_MULTIPLE_ORACLE_HOME, 0);
    version = new OiiiVersion("2.0");
    replaceVer = new OiiiVersion("1.0");
    id2 = new OiiiCompInstallID("Comp A", version, tempPlatform, replaceVer,
                                                    1, S_MULTIPLE_ORACLE_HOME, 0);
    System.out.println("case 5 id1 <1.0,0.0>, id2 <2.0, 1.0> : " + id1.inSameVersionRange(id2));

    // ******************************************************************

    System.out.println("case 6 id1 <2.0,1.0>, id2 <1.0, 0.0> : " + id2.inSameVersionRange(id1));

    version = new OiiiVersion("2.0");
    replaceVer = new OiiiVersion("1.1");
    id2 = new OiiiCompInstallID("Comp A", version, tempPlatform, replaceVer,
                                                    1, S_MULTIPLE_ORACLE_HOME, 0);
    System.out.println("case 7 id1 <1.0,0.0>, id2 <2.0, 1.0> : " + id1.inSameVersionRange(id2));

    // ******************************************************************

    System.out.println("case 8 id1 <2.0,1.0>, id2 <1.0, 0.0> : " + id2.inSameVersionRange(id1));

  }
}
