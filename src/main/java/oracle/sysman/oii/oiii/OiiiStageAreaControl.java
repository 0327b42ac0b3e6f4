package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.IOException;

import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * Control of a stage used as the target of a stage session: the stage root
 * holds products.jar (the stage inventory, see OiiiStageInventory), the
 * component directories and the library jars.
 */
public class OiiiStageAreaControl extends OiiiTargetAreaControl
{
  public static final String PRODUCTS_JAR = "products.jar";

  /**
   * Opens a stage, reading its products.jar if it has one; a new stage starts
   * with an empty inventory.
   *
   * @param stageLoc the root directory of the stage, or its products.jar (a
   *        path ending in .jar, as the File Locations page of a stage session
   *        gives it)
   * @exception IOException if the stage cannot be created or its products.jar read
   */
  public OiiiStageAreaControl(String stageLoc) throws IOException
  {
    super(stageLoc.endsWith(".jar") ? new File(stageLoc).getParent() : stageLoc);
    File jar = new File(OiixPathOps.getNativeForm(getProductsJarLoc()));
    if (jar.isFile())
      setAreaInventory(new OiiiStageInventory(jar.getPath()));
    else
      setAreaInventory(new OiiiStageInventory());
  }

  /**
   * @return the path of the stage's products.jar
   */
  public String getProductsJarLoc()
  {
    return genFileSysLoc(PRODUCTS_JAR);
  }

  public OiiiStageInventory getStageInventory()
  {
    return (OiiiStageInventory)getAreaInventory();
  }

  /**
   * Writes the stage inventory to the stage's products.jar.
   */
  public void saveStageInventory() throws IOException
  {
    getStageInventory().save(getProductsJarLoc());
  }
}
