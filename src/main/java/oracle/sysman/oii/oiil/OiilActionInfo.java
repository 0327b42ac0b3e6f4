/*
 * Describes one action of a library table: whether it is visible, a description key looked up in
 * the resource bundle, its return type, its ordered arguments and exceptions, and which class
 * implements it on each platform. The class name comes either from one generic name or from
 * per-platform records that are searched in insertion order. Platform support is kept as a mode
 * (all, these, not these) together with a platform array. setBundle passes the bundle only to
 * arguments and exceptions already added, so arguments added after that call do not receive it.
 */
package oracle.sysman.oii.oiil;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixPlatform;

public class OiilActionInfo extends OiilLibElemInfo implements Serializable
{

  /**
   * Visibility is stored inverted, so a field left at false means visible.
   */
  public OiilActionInfo(String internalName, boolean bVisible)
    {
      super(internalName);
      m_invisible = !bVisible;
    }

  public OiilActionInfo(String actionName)
    {
	this(actionName, true);
    }

  public Class getReturnType()
    {
      return(m_returnType);
    }

  public void setReturnType(Class retType)
    {
      m_returnType = retType;
    }

  public boolean isVisible()
    {
      return(!m_invisible);
    }

  public void setVisible(boolean bVisible)
    {
      m_invisible = !bVisible;
    }

  public void setDescription(String descID)
    {
      m_descID = descID;
    }

  public String getDescription()
    throws MissingResourceException
    {
      // Uses the bundle held by the superclass, so setBundle must run before this lookup; a
      // missing key can raise MissingResourceException.
      return(getBundle().getString(m_descID));
    }

  /**
   * Returns the same result as getActionClassName: the generic name if one was set, otherwise the
   * name from the first record for that platform, or null.
   */
  public String getInternalActionClassName(int platform)
    {
      if(m_bGenericName)
	{
	  return(m_genericClassName);
	}
      else
	{
	  // The first matching record wins, so a later duplicate entry for the same platform is never
	  // returned.
	  int size = m_platSpecInfo.size();
	  for(int i=0; i<size; ++i)
	    {
	      OiilPlatInfo el = (OiilPlatInfo)m_platSpecInfo.elementAt(i);
	      if(el.getPlatform() == platform)
		{
		  return(el.getMethodName());
		}
	    }
	}
      return(null);
    }

  public String getActionClassName(int platform)
    {
      if(m_bGenericName)
	{
	  return(m_genericClassName);
	}
      else
	{
	  int size = m_platSpecInfo.size();
	  for(int i=0; i<size; ++i)
	    {
	      OiilPlatInfo el = (OiilPlatInfo)m_platSpecInfo.elementAt(i);
	      if(el.getPlatform() == platform)
		{
		  return(el.getMethodName());
		}
	    }
	}
      return(null);
    }

  /**
   * Ignores the generic-name flag and returns null when no per-platform record exists.
   */
  public String[] getNativeLibraryNames(int platform)
    {
      int size = m_platSpecInfo.size();
      for(int i=0; i<size; ++i)
	{
	  OiilPlatInfo el = (OiilPlatInfo)m_platSpecInfo.elementAt(i);
	  if(el.getPlatform() == platform)
	    {
	      return(el.getNativeLibraryNames());
	    }
	}
      return(null);
    }

  public String[] getNativeClassNames(int platform)
    {
      int size = m_platSpecInfo.size();
      for(int i=0; i<size; ++i)
	{
	  OiilPlatInfo el = (OiilPlatInfo)m_platSpecInfo.elementAt(i);
	  if(el.getPlatform() == platform)
	    {
	      return(el.getNativeClassNames());
	    }
	}
      return(null);
    }

  /**
   * Once this is set, the per-platform records are ignored by both class-name getters, and no
   * shown code clears the flag.
   */
  public void setActionClassName(String className)
    {
      m_bGenericName = true;
      m_genericClassName = className;
    }

  /**
   * Appends a record and sets the mode to OiTHESE_PLATFORMS; the platform is not added to
   * m_platforms.
   */
  public void setActionClassName(String actionClassName, int platform, String nativeLibraryNames[], String nativeClassNames[])
    {
      OiilPlatInfo el = new OiilPlatInfo (actionClassName, platform, nativeLibraryNames, nativeClassNames);
      m_platSpecInfo.addElement(el);
      m_supportedOnPlatforms = OiTHESE_PLATFORMS;
    }

  /**
   * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
   * getNumberOfArguments()-1.
   */
  public OiilActionArg getArgument(int i)
    {
      return((OiilActionArg)m_arguments.elementAt(i));
    }

  public void addArgument(OiilActionArg theArg)
    {
      m_arguments.addElement(theArg);
    }

  public void addException(OiilExceptionInfo theEx)
    {
      m_exceptions.addElement(theEx);
    }

  public Enumeration getAllArguments()
    {
      return(m_arguments.elements());
    }

  public Enumeration getAllExceptions()
    {
      return(m_exceptions.elements());
    }

  public int getNumberOfArguments()
    {
      return(m_arguments.size());
    }
  
  public int getNumberOfExceptions()
    {
      return(m_exceptions.size());
    }
  
  public OiilExceptionInfo getException(int whichException)
    {
      return(( OiilExceptionInfo )(m_exceptions.elementAt(whichException)));
    }

  private int getSupportedOnPlatforms()
    {
      return(m_supportedOnPlatforms);
    }

  /**
   * Only the all-platforms mode counts; a not-these mode with an empty list still returns false.
   */
  public boolean isActionSupportedOnAllPlatforms()
    {
      if (m_supportedOnPlatforms == OiALL_PLATFORMS)
	{
	  return (true);
	}
      else
	{
	  return (false);
	}
    }

  /**
   * Example: in these mode with {2, 3}, platform 3 returns true. In not-these mode with {2},
   * platform 3 returns true and platform 2 returns false. Any other mode value returns false.
   */
  public boolean isActionSupportedOnPlatform(int whichPlatform)
    {
      if(getSupportedOnPlatforms() == OiTHESE_PLATFORMS)
	{
	  int sizeOfPlatforms = m_platforms.length;
	  for(int CurrentPlatform = 0; CurrentPlatform < sizeOfPlatforms; ++CurrentPlatform)
	    {
	      if(m_platforms[CurrentPlatform] == whichPlatform)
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
      else if(getSupportedOnPlatforms() == OiNOT_THESE_PLATFORMS)
	{
	  if(m_platforms != null)
	    {
	      for(int CurrentPlatform = 0; CurrentPlatform < m_platforms.length; ++CurrentPlatform)
		{
		  if(m_platforms[CurrentPlatform] == whichPlatform)
		    {
		      return(false);
		    }
		}
	    }
	  return(true);
	}
      else
	{
	  return(false);
	}
    }

  /**
   * In not-these mode this returns an empty array, not the complement. In these mode it returns
   * the stored array itself, so a caller that writes into it changes this action.
   */
  public int[] getPlatforms()
    {
      if(m_supportedOnPlatforms == OiALL_PLATFORMS)
	{
	  return(OiixPlatform.getPlatforms());
	}
      else if(m_supportedOnPlatforms == OiTHESE_PLATFORMS)
	{
	  return(m_platforms);
	}
      else
	{
	  return(new int[0]);
	}
    }

  public void setSupportedOnPlatforms(int value)
    {
      m_supportedOnPlatforms = value;
    }

  /**
   * This always switches the mode to OiTHESE_PLATFORMS, which overrides any earlier
   * setSupportedOnPlatforms call.
   */
  public void setPlatforms(int[] platforms)
    {
      m_platforms = platforms;
      m_supportedOnPlatforms = OiTHESE_PLATFORMS;
    }

  public void setBundle(OiixJarResourceBundle pRB)
    {
      // Stores the bundle first, so getDescription works. The loops below then hand the same
      // bundle to each argument and each exception.
      super.setBundle(pRB);
      // Set the resource bundles in the arguments
      Enumeration arguments = getAllArguments();
      while (arguments.hasMoreElements())
	{
	  OiilActionArg arg = (OiilActionArg)arguments.nextElement();
	  arg.setBundle (pRB);
	}
      // Set the resource bundles in the exceptions
      Enumeration exceptions = getAllExceptions();
      while (exceptions.hasMoreElements ())
	{
	  OiilExceptionInfo ex = (OiilExceptionInfo)exceptions.nextElement();
	  ex.setBundle (pRB);
	}
    }

  /**
   * Each Vector starts with capacity 2 and grows by 2. Elements keep insertion order, which is the
   * order used by the index getters.
   */
  Vector m_arguments = new Vector(2, 2);   // all the arguments to this operation
  Vector m_exceptions = new Vector(2, 2);  // the exceptions that this method can throw
  Class  m_returnType;  // Return type of the value from the Action
  private boolean m_invisible;
  String m_descID;

  Vector m_platSpecInfo = new Vector(2, 2);  // Platform specific information
  boolean m_bGenericName = false; // Whether the class names are generic or not
  String m_genericClassName; // The generic class name

  /**
   * Contains information about the platforms to which given Action supports.
   * One of the values OiALL_PLATFORMS, OiTHESE_PLATFORMS,
   * OiNOT_THESE_PLATFORMS.
   */
  int m_supportedOnPlatforms = OiALL_PLATFORMS;

  /**
   * Contains the set of platforms to which action supports
   */
  int   m_platforms[];

  /**
   * These are the same values as OiilActionArg's constants, so a mode number means the same thing
   * on both classes.
   */
  public static int OiALL_PLATFORMS         = 100;
  public static int OiTHESE_PLATFORMS       = 101;
  public static int OiNOT_THESE_PLATFORMS   = 102;

  static final long serialVersionUID = -5473066474625915216L;

}
