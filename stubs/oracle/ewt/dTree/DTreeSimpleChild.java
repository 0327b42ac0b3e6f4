// Stand-in for the outside UI toolkit's simple tree leaf, built on java.awt.
package oracle.ewt.dTree;

import java.awt.Image;

/**
 * Tree item with a fixed label and icon.
 */
public class DTreeSimpleChild extends DTreeBaseItem
{
  public DTreeSimpleChild(String label, Image icon)
  {
    _label = label;
    _icon = icon;
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    _label = label;
    _changed();
  }

  public Image getIcon()
  {
    return _icon;
  }

  private String _label;
  private Image _icon;
}
