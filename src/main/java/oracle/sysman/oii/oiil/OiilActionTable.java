/*
 * Builds an action table. Factory methods create OiilActionInfo objects with a description, return
 * type and platform settings. addArgument and addException attach OiilActionArg and
 * OiilExceptionInfo records to a given action. addActionInfoToTable stores the action in the
 * superclass table. The table's own bundle is only kept in a field and is not passed on to
 * actions.
 */
package oracle.sysman.oii.oiil;

import java.io.Serializable;
import java.util.Enumeration;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;

public class OiilActionTable extends OiilLibElemTable implements Serializable
{
    static final long serialVersionUID = -6445351221352605457L;
  /**
   * Unlike the two-argument constructor, this one does not call setLibType, so the library type
   * keeps whatever the superclass sets.
   */
  public OiilActionTable(OiiiLibraryID libID)
    {
      super(libID);
    }

  /**
   * bPublic selects library type 1, otherwise type 0.
   */
  public OiilActionTable(OiiiLibraryID libID, boolean bPublic)
    {
      super(libID);
      if(bPublic)
	{
	  setLibType(1);
	}
      else
	{
	  setLibType(0);
	}
    }

  /**
   * Does nothing here.
   */
  public void createTable()
    {
    }

  /**
   * Only stores the bundle; it does not call OiilActionInfo.setBundle, and the transient field is
   * lost on serialization.
   */
  public void setBundle(OiixJarResourceBundle pRB)
    {
      resBundle = pRB;
    }

  public OiilActionInfo createNewActionInfo(String intName)
    {
      return(new OiilActionInfo(intName));
    }

  /**
   * setPlatforms runs after setSupportedOnPlatforms and sets the mode to OiTHESE_PLATFORMS, so
   * that is the mode the returned action ends with.
   */
  public OiilActionInfo createNewActionInfo(String actionName, int suppOnPltfms, int[] platforms)
  {
    OiilActionInfo info = new OiilActionInfo(actionName);
    info.setSupportedOnPlatforms(suppOnPltfms);
    info.setPlatforms(platforms);
    return(info);
  }

  public OiilActionInfo createNewActionInfo(String intName, String descID)
  {
    OiilActionInfo info = new OiilActionInfo(intName);
    info.setDescription(descID);
    return(info);
  }

  public OiilActionInfo createNewActionInfo(String actionName, String descID, int suppOnPltfms, int[] platforms)
  {
    OiilActionInfo info = new OiilActionInfo(actionName);
    info.setSupportedOnPlatforms(suppOnPltfms);
    info.setPlatforms(platforms);
    info.setDescription(descID);
    return(info);
  }

  public OiilActionInfo createNewActionInfo(String intName, Class retType, String longDescID)
  {
    OiilActionInfo info = new OiilActionInfo(intName);
    info.setReturnType(retType);
    info.setDescription(longDescID);
    return(info);
  }

  public OiilActionInfo createNewActionInfo(String actionName, Class returnType, String longDescID, int suppOnPltfms, int[] platforms)
  {
    OiilActionInfo info = new OiilActionInfo(actionName);
    info.setSupportedOnPlatforms(suppOnPltfms);
    info.setPlatforms(platforms);
    info.setReturnType(returnType);
    info.setDescription(longDescID);
    return(info);
  }

  /**
   * Actions are not copied, so arguments and exceptions added to the info later still show up in
   * the table.
   */
  public void addActionInfoToTable(OiilActionInfo actElem)
    {
      addTableElement(actElem);
    }

  public void setPlatSpecificActionName(OiilActionInfo info, String actionClassName)
    {
      info.setActionClassName(actionClassName);
    }

  public void setPlatSpecificActionName(OiilActionInfo info, String actionClassName, int platform, String nativeLibNames[], String nativeClassNames[])
    {
      info.setActionClassName(actionClassName, platform, nativeLibNames, nativeClassNames);
    }

  /**
   * The two-argument constructor leaves the argument required and not implicit, with its platform
   * mode at the all-platforms default.
   */
  public void addArgument(OiilActionInfo theAction, String intName, Class argType, String descID, String longDescID)
  {
    // create the new action element representing this arg
    OiilActionArg theArg = new OiilActionArg(intName, descID);
    theArg.setType(argType);
    theArg.setDescription(longDescID);
    theAction.addArgument(theArg);
  }

  /**
   * Same as the five-value form, except that the optional flag is also set.
   */
  public void addArgument(OiilActionInfo theAction, String intName, Class argType, String descID, String longDescID, String category, boolean isOptional)
  {
    // create the new action element representing this arg
    OiilActionArg theArg = new OiilActionArg(intName, descID);
    theArg.setType(argType);
    theArg.setDescription(longDescID);
    theArg.setOptional(isOptional);
    theAction.addArgument(theArg);
  }

  /**
   * As with actions, setPlatforms runs last, so the argument ends in OiTHESE_PLATFORMS mode
   * whatever supportedOnPlatforms was.
   */
  public void addArgument(OiilActionInfo theAction, String intName, Class argType, String descID, String longDescID, int supportedOnPlatforms, int[] platforms)
  {
    // create the new action element representing this arg
    OiilActionArg theArg = new OiilActionArg(intName, descID);
    theArg.setType(argType);
    theArg.setDescription(longDescID);
    theArg.setSupportedOnPlatforms(supportedOnPlatforms);
    theArg.setPlatforms(platforms);
    theAction.addArgument(theArg);
  }
  
  public void addArgument(OiilActionInfo theAction, String intName, Class argType, String descID, String longDescID, boolean isImplicit)
  {
    // create the new action element representing this arg
    OiilActionArg theArg = new OiilActionArg(intName, descID);
    theArg.setType(argType);
    theArg.setDescription(longDescID);
    theArg.setImplicit(isImplicit);
    theAction.addArgument(theArg);
  }

  public void addArgument(OiilActionInfo theAction, String intName, Class argType, String descID, String longDescID, int supportedOnPlatforms, int[] platforms, boolean isImplicit, boolean isOptional)
  {
    // create the new action element representing this arg
    OiilActionArg theArg = new OiilActionArg(intName, argType, descID, longDescID, isOptional);
    theArg.setSupportedOnPlatforms(supportedOnPlatforms);
    theArg.setPlatforms(platforms);
    theArg.setImplicit(isImplicit);
    theAction.addArgument(theArg);
  }

  public void addArgument(OiilActionInfo theAction, String intName, Class argType, String descID, String longDescID, int supportedOnPlatforms, int[] platforms, boolean isImplicit)

  {
      // Delegates with isOptional false, so the argument is required.
      addArgument(theAction, intName, argType, descID, longDescID, supportedOnPlatforms, platforms, isImplicit, false);
  }

  /**
   * Builds the exception record with an explicit severity; the two-argument overloads below do not
   * pass one.
   */
  public void addException(OiilActionInfo theAction, String intName, String descID, int excepSev)
  {
    OiilExceptionInfo theEx = new OiilExceptionInfo(intName, descID, excepSev);
    theAction.addException(theEx);
  }

  public void addException(OiilActionInfo theAction, String intName, String descID)
  {
    OiilExceptionInfo theEx = new OiilExceptionInfo(intName, descID);
    theAction.addException(theEx);
  }
  public void addException(OiilActionInfo theAction, String intName, String descID, String runTimeExcpName)
  {
    OiilExceptionInfo theEx = new OiilExceptionInfo(intName, descID);
    // Records the name of the runtime exception that corresponds to this declared exception.
    theEx.setExceptionIntName(runTimeExcpName);
    theAction.addException(theEx);
  }

  public Enumeration getAllActionElements()
    {
      return(getAllElements());
    }

  /**
   * Transient, so a deserialized table has no bundle until setBundle is called again.
   */
  public transient  OiixJarResourceBundle resBundle;
}
