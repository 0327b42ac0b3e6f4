package oracle.sysman.oii.oiic;

import java.util.ResourceBundle;

import oracle.sysman.oii.oiii.OiiiVersion;

/**
 Class to access the Oracle Universal Installer Com Version.
 The version of the Oracle Installer Core is available in 
 the OUIVersion resource bundle.

*/
public class OiicInstVersion
{ 
  /**
   * Cached values, all filled by a single loadVersion call on first access through any getter.
   */
  private static OiiiVersion     s_oInstVersion        = null;
  private static OiiiVersion     s_oDeInstVersion      = null;
  private static OiiiVersion     s_oInvMinInstVersion  =null;
  private static String          s_sReleaseLevel       = null;
  private static OiiiVersion     s_oCompatibleInstVer  = null;

  /**
   * get Oracle Installer Core version
   *
   * @return object representing Oracle Installer Core version
   */ 
  public static final OiiiVersion getInstallerVersion()
  {
    if ( s_oInstVersion == null )
    {
      loadVersion();
    }
    return s_oInstVersion;

  }

  /**
   * get Oracle Installer Core version
   *
   * @return object representing Oracle Installer Core version needed for DeInstall
   */ 
  public static final OiiiVersion getInstallerVersionForDeInstall()
  {
    if ( s_oDeInstVersion == null )
    {
      loadVersion();
    }
    return s_oDeInstVersion;

  }

  /**
   * get release level of OUI
   *
   * @return Release Level of OUI
   */ 
  public static final String getReleaseLevel()
  {
    if ( s_sReleaseLevel == null )
    {
      loadVersion();
    }
    return s_sReleaseLevel;

  }

  /**
   * get minimum Oracle Installer Core version when inventory started using OUI
   *
   * @return object representing minimum Oracle Installer Core version when inventory started using OUI
   */ 
  public static final OiiiVersion getInventoryMinInstVersion()
  {
    if ( s_oInvMinInstVersion == null )
    {
      loadVersion();
    }
    return s_oInvMinInstVersion;

  }
  
  /**
   * Returns the current compatible Installer version.
   * 
   * @return Currently compatible Installer version
   */
  public static OiiiVersion getCompatibleInstallerVersion()
  {
    if (s_oCompatibleInstVer == null)
    {
      loadVersion();
    }
    
    return s_oCompatibleInstVer;
  }

  /**
   * Load version from Com version property file
   */
  private static void loadVersion()
  {

    // Throws MissingResourceException if no OUIVersion bundle is found, so every getter can fail
    // on first use.
    ResourceBundle propResource = ResourceBundle.getBundle("OUIVersion");

    // A missing key makes getString throw here, so fields assigned before it stay set and later
    // ones stay null; a getter whose field is still null reloads on its next call.
    s_oInstVersion       = new OiiiVersion( propResource.getString("INSTALLER_VERSION") );
    s_oDeInstVersion     = new OiiiVersion( propResource.getString("MIN_INSTALLER_VERSION_FOR_DEINSTALL") );
    s_oInvMinInstVersion = new OiiiVersion( propResource.getString("INVENTORY_MIN_OUI_VERSION") );
    s_oCompatibleInstVer = new OiiiVersion( propResource.getString("COMPATIBLE_OUI_VERSION") );
    s_sReleaseLevel      = propResource.getString("RELEASE_LEVEL");
  }

}
