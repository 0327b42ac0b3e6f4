package oracle.sysman.oii.oiii;

import java.io.IOException;

/**
 * Writes the parts of the install inventory of the active area.
 */
public interface OiiiInstallInventoryWriter
{
  public void writeHomes() throws IOException;

  public void writeComps(int ohIndex) throws IOException;

  public void writeLibs(int ohIndex) throws IOException;

  public void writeDirty() throws IOException;

  public void writeAll() throws IOException;
}
