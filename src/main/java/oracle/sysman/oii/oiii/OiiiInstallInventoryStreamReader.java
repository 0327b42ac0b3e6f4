package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Reads the parts of an install inventory from streams instead of the files
 * of the active area.
 */
public interface OiiiInstallInventoryStreamReader
{
  /**
   * @return Vector of OiiiOracleHomeInfo
   */
  public Vector readHomes(InputStream in) throws IOException;

  /**
   * @return the components and oneoffs of the home
   */
  public OiiiInvHomeInfo readComps(InputStream in, int ohIndex, int homeType, int platform)
    throws IOException;

  /**
   * @return the libraries of the home
   */
  public OiiiLibrariesInfo readLibs(InputStream in, int ohIndex, int platform)
    throws IOException;
}
