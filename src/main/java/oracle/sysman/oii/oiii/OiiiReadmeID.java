package oracle.sysman.oii.oiii;

import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;

/**
 * Identity of a readme (release notes) file of a component: its internal name.
 */
public class OiiiReadmeID extends OiiiConfigToolID
{
  static final long serialVersionUID = -8125360475183964425L;

  /**
   * @param internalName internal name of the readme
   */
  public OiiiReadmeID(String internalName)
  {
    super(internalName);
  }

  /**
   * Rebuilds the id from its version independent representation.
   */
  public OiiiReadmeID(OiivVerIndObjectRep rep)
  {
    super(rep);
  }
}
