/*
 * Carries one CBCompArray through drag and drop under a single flavor built from that class.
 * Readers get back the same array object that was passed to the constructor.
 */
package oracle.bali.dbUI.constraintBuilder;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import oracle.bali.share.datatransfer.TransferUtils;

/**
 * Transferable of nodes dragged within a ConstraintBuilder.
 */
class CBCompTransfer implements Transferable
{
  /**
   * The flavor of a CBCompArray.
   */
  static final DataFlavor FLAVOR = TransferUtils.getDataFlavor(CBCompArray.class);

  public CBCompTransfer(CBCompArray array)
  {
    _array = array;
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    // Returns a new array on each call.
    return new DataFlavor[] { FLAVOR };
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return FLAVOR.equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
  {
    // Any other flavor is refused with UnsupportedFlavorException, as Transferable requires.
    if (!isDataFlavorSupported(flavor))
      throw new UnsupportedFlavorException(flavor);
    return _array;
  }

  private CBCompArray _array;
}
