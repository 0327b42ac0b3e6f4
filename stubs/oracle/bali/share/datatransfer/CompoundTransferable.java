// Stand-in for the outside shared library's compound transferable, built on the JDK.
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

/**
 * Transferable offering the flavors of several transferables; a flavor is
 * answered by the first of them that supports it.
 */
public class CompoundTransferable implements Transferable
{
  public CompoundTransferable(Transferable[] parts)
  {
    _parts = parts;
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    Vector v = new Vector();
    for (int i = 0; i < _parts.length; i++)
    {
      DataFlavor[] f = _parts[i].getTransferDataFlavors();
      for (int j = 0; j < f.length; j++)
      {
        if (!v.contains(f[j]))
          v.addElement(f[j]);
      }
    }
    DataFlavor[] all = new DataFlavor[v.size()];
    v.copyInto(all);
    return all;
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return _find(flavor) != null;
  }

  public Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException
  {
    Transferable t = _find(flavor);
    if (t == null)
      throw new UnsupportedFlavorException(flavor);
    return t.getTransferData(flavor);
  }

  private Transferable _find(DataFlavor flavor)
  {
    for (int i = 0; i < _parts.length; i++)
    {
      if (_parts[i].isDataFlavorSupported(flavor))
        return _parts[i];
    }
    return null;
  }

  private final Transferable[] _parts;
}
