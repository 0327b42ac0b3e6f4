/*
 * Holds a label and icon, set once at construction, that tree nodes read to display one child.
 */
package oracle.sysman.oii.oiif.oiift;

import java.awt.Image;

public class OiiftTreeItemData
{
  private String  _label;
  private Image   _icon;

  public OiiftTreeItemData(String label,Image icon)
  {
    _label= label;
    _icon = icon;
  }

  public String getLabel()
  {
    return _label;
  }

  public Image getIcon()
  {
    return _icon;
  }
}
