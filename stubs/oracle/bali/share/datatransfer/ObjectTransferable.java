// Stand-in for the outside shared library's object transferable, built on the JDK.
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Transferable of one object within this JVM, offered under the flavor of
 * its class (and as text when it is a String); any flavor of a class the
 * object belongs to can take it.
 */
public class ObjectTransferable implements Transferable
{
  private ObjectTransferable(Object data)
  {
    _data = data;
    _flavor = TransferUtils.getDataFlavor(data.getClass());
  }

  public static Transferable createTransferable(Object data)
  {
    return new ObjectTransferable(data);
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    if (_data instanceof String)
      return new DataFlavor[] { _flavor, DataFlavor.stringFlavor };
    return new DataFlavor[] { _flavor };
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    if (DataFlavor.stringFlavor.equals(flavor))
      return _data instanceof String;
    return _flavor.getPrimaryType().equals(flavor.getPrimaryType())
           && _flavor.getSubType().equals(flavor.getSubType())
           && flavor.getRepresentationClass().isInstance(_data);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
  {
    if (!isDataFlavorSupported(flavor))
      throw new UnsupportedFlavorException(flavor);
    return _data;
  }

  private final Object _data;
  private final DataFlavor _flavor;
}
