package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads the parts of the install inventory of the active area.
 */
public interface OiiiInstallInventoryReader
{
  /**
   * @return Vector of OiiiOracleHomeInfo
   */
  public Vector readHomes() throws IOException;

  /**
   * @return the components and oneoffs of a home
   */
  public OiiiInvHomeInfo readComps(int ohIndex) throws IOException;

  /**
   * @return the library entries of a home, one vector per library type
   */
  public Vector[] readLibs(int ohIndex) throws IOException;
}
