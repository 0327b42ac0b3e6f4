package oracle.sysman.oii.oiis;

/**
 * The installation of a staged patch set: its component jar, properties and the patch
 * dependencies it brings.
 */
public class OiisPatchSetInstallation extends OiisStagedCompRep
{

  public OiisPatchSetInstallation()
  {
    super();
  }

}
