package oracle.sysman.oii.oiif.oiifc;

import oracle.ewt.grid.hGrid.HDataObject;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.sysman.oii.oiii.OiiiVersion;

/**
 * Paints the patch level chosen for a patch row of the component tree.
 */
public class OiifcCTVersionPainter extends TruncatingTextPainter
{
  public OiifcCTVersionPainter()
  {
    super();
  }

  /**
   * The selected patch level of the row's patch; nothing for other rows.
   */
  protected String getStringData(PaintContext pc)
  {
    Object data = getData(pc);
    if (data instanceof HDataObject)
      data = ((HDataObject)data).getData();
    if (data instanceof OiifcCompTreeObject)
    {
      OiifcIDepBaseObject node = ((OiifcCompTreeObject)data).getInterfaceObject();
      if (node instanceof OiifcIDepPatchObject)
      {
        OiiiVersion level = ((OiifcIDepPatchObject)node).getSelectedPatchLevel();
        return (level == null) ? "" : level.toString();
      }
    }
    return "";
  }
}
