package oracle.sysman.oii.oiil;

import java.io.Serializable;
import java.util.MissingResourceException;

import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Describes one argument of an action: resource keys for its name and description, its type, and
 * the platforms it applies to. The bundle is transient, so setBundle must be called again after
 * deserialization before getName or getDescription.
 */
public class OiilActionArg implements Serializable
{

  public OiilActionArg()
    {
      m_implicit = false;
    }

  public OiilActionArg(String internalName, String descID)
    {
      this();
      m_internalName = internalName;
      // The descID given here is the resource key of the name; getName looks it up, not
      // getDescription.
      m_name = descID;
    }

  public OiilActionArg(String internalName, Class type, String descID, String longDescID, boolean isOptional)
    {
      this(internalName, descID);
      m_type = type;
      // The long description key goes to m_descID and is read by getDescription.
      m_descID = longDescID;
      m_optional = isOptional;
    }

  public OiilActionArg(String internalName, Class type, String descID, String longDescID)
    {
      this(internalName, type, descID, longDescID, false);
    }

  public void setBundle(OiixJarResourceBundle pRB)
    {
      m_resBundle = pRB;
    }

  public void setImplicit(boolean implicit)
    {
      m_implicit = implicit;
    }

  public boolean isImplicit()
    {
      return(m_implicit);
    }

  public void setOptional(boolean isOptional)
    {
      m_optional = isOptional;
    }

  public boolean isOptional()
    {
      return(m_optional);
    }

  public String getName()
    throws MissingResourceException      
    {
      // Throws NullPointerException while no bundle is set, for instance right after
      // deserialization.
      return(m_resBundle.getString(m_name));
    }

  public String getInternalName()
    {
      return(m_internalName);
    }

  public Class getType()
    {
      return(m_type);
    }

  public String getDescription()
    throws MissingResourceException
    {
      return(m_resBundle.getString(m_descID));
    }

  private int getSupportedOnPlatforms()
    {
      return(m_supportedOnPlatforms);
    }

  public boolean isArgumentSupportedOnPlatform(int whichPlatform)
    {  
      // Requires m_platforms to be set when the mode is OiTHESE_PLATFORMS, or m_platforms.length
      // throws NullPointerException. Any mode other than the two tested, including
      // OiNOT_THESE_PLATFORMS, answers false for every platform.
      if(getSupportedOnPlatforms() == OiTHESE_PLATFORMS)
        {
	  int sizeOfPlatforms = m_platforms.length;
          for(int CurrentPlatform = 0; CurrentPlatform < sizeOfPlatforms; ++CurrentPlatform)
            {      	                                                                                                                    
              if(whichPlatform == m_platforms[CurrentPlatform])
                {
                  
	          return(true);
                }               
            }
          return(false);
	}
      else if(getSupportedOnPlatforms() == OiALL_PLATFORMS)
        {

	  return(true);
	}
      else
        {
       
	  return(false);
	}
    }

  public boolean isArgumentSupportedOnAllPlatforms()
    {
      if(getSupportedOnPlatforms() == OiALL_PLATFORMS)
        {
	  return(true);
	}
      else
        {
	  return(false);
	}
    }

  /**
   * Gets platform information to which argument supports.
   * If the argument supports all the platforms it will get platforms
   * from Platform class; if it supports only the given platforms it will
   * return those, otherwise an empty array.
   * @return platforms array to which this argument supports.
   */
  public int[] getPlatforms()
    {
      if(m_supportedOnPlatforms == OiALL_PLATFORMS)
      {
	return(OiixPlatform.getPlatforms());
      }
      else if(m_supportedOnPlatforms == OiTHESE_PLATFORMS)
      {
	// Returns the stored array itself, so changes by the caller affect this argument.
	return(m_platforms);
      }
      else
      {
	// OiNOT_THESE_PLATFORMS and unknown modes give an empty array, not the excluded list.
	return (new int[0]);
      }
    }

  public void setName(String name)
    {
      m_name = name;
    }

  public void setType(Class argType)
    {
      m_type = argType;
    }

  public void setDescription(String descID)
    {
      m_descID = descID;
    }

   public void setSupportedOnPlatforms(int value)
    {
      m_supportedOnPlatforms = value;
    }

  public void setPlatforms(int[] platforms)
    {
      m_platforms = platforms;
      // Always switches the mode to OiTHESE_PLATFORMS, replacing any value set earlier through
      // setSupportedOnPlatforms.
      m_supportedOnPlatforms = OiTHESE_PLATFORMS;
    }

  /**
   * Identifies information related to the argument
   */
  String m_name,      // resource key of the argument's name
         m_internalName;

  Class  m_type;      // class-type of the argument

  String m_descID;

  /**
   * Not serialized; null after deserialization until setBundle is called.
   */
  public transient OiixJarResourceBundle m_resBundle;

  public static int OiINT                   = 10;
  public static int OiSTRING                = 11;
  public static int OiBOOLEAN               = 12;

  /**
   * Contains the set of platforms to which argument supports
   */
  int   m_platforms[];
  /**
   * Keep fixed so that serialized instances remain readable.
   */
  static final long serialVersionUID = 5934544505526475614L;


  /**
    * Identifies whether the argument is implicit or not.
    * By default it is set to false.
    */
  boolean  m_implicit;

 /**
    * Marks the argument as optional (true) or required (false).
    */
  private boolean m_optional;

  /**
   * Contains information about the platforms to which given argument supports.
   * One of the values OiALL_PLATFORMS, OiTHESE_PLATFORMS,
   * OiNOT_THESE_PLATFORMS.
   */
  int m_supportedOnPlatforms = OiALL_PLATFORMS;
  public static int OiALL_PLATFORMS         = 100;
  public static int OiTHESE_PLATFORMS       = 101;
  public static int OiNOT_THESE_PLATFORMS   = 102;
}
