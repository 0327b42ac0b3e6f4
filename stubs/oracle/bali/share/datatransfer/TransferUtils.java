// Stand-in for the outside shared library's data transfer helpers, built on the JDK.
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;

/**
 * Data flavors for objects passed within this JVM.
 */
public class TransferUtils
{
  private TransferUtils()
  {
  }

  /**
   * Returns the JVM-local object flavor of a class.
   */
  public static DataFlavor getDataFlavor(Class c)
  {
    try
    {
      return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + c.getName(),
                            c.getName(), c.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalArgumentException(e.toString());
    }
  }

  /**
   * Tells whether data offered as flavor "offered" can be taken as "wanted":
   * the same MIME type and a representation class that is a "wanted" one.
   */
  public static boolean supportsDataFlavor(DataFlavor offered, DataFlavor wanted)
  {
    return offered.getPrimaryType().equals(wanted.getPrimaryType())
           && offered.getSubType().equals(wanted.getSubType())
           && wanted.getRepresentationClass().isAssignableFrom(offered.getRepresentationClass());
  }
}
